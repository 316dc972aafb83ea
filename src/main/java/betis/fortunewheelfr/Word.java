package betis.fortunewheelfr;

import java.util.ArrayList;

/**
 * A word category: the name shown to the player, and the file name that is both its preference key
 * and its phrase list in res/raw.
 */
public class Word {
	private String Name;
	private String FileName;

	public Word(String name, String fileName){
		this.Name = name;
		this.FileName = fileName;
	}
	public String getName(){
		return Name;
	}
	public String getFileName(){
		return FileName;
	}

	/**
	 * The six categories, in the order SettingsActivity lists them.
	 */
	public static ArrayList<Word> categories(){
		ArrayList<Word> words = new ArrayList<Word>();
		// Each Word pairs a label with the preference key that stores its on/off state. A category
		// never set counts as on.
		words.add(new Word("Énonciation", "cite"));
		words.add(new Word("Célébrités", "people"));
		words.add(new Word("Groupes musicaux", "music"));
		words.add(new Word("Sport", "sport"));
		words.add(new Word("Repas", "food"));
		words.add(new Word("Nation", "countries"));
		return words;
	}
}
