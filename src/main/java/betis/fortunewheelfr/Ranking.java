/*
 * Plain holder for a point total paired with a level label.
 */
package betis.fortunewheelfr;

public class Ranking {
	private int Points;
	private String Level;
	
	public Ranking(int points, String level){
		this.Points = points;
		this.Level = level;
	}
	public int getPoints(){
		return Points;
	}
	public void setPoints(int points){
		this.Points = points;
	}
	public String getLevel(){
		return Level;
	}
	public void setLevel(String level){
		this.Level = level;
	}
}
