/*
 * Plain mutable holder for a point value and two radius values. No checks are made on range or
 * sign.
 */
package betis.fortunewheelfr;

public class Money {
	private int Points;
	private int Radius1;
	private int Radius2;
	
	public Money(int points, int radius1, int radius2){
		this.Points = points;
		this.Radius1 = radius1;
		this.Radius2 = radius2;
	}
	public int getPoints(){
		return Points;
	}
	public void setPoints(int points){
		this.Points = points;
	}
	public int getRadius1(){
		return Radius1;
	}
	public void setRadius1(int radius1){
		this.Radius1 = radius1;
	}
	public int getRadius2(){
		return Radius2;
	}
	public void setRadius2(int radius2){
		this.Radius2 = radius2;
	}
}
