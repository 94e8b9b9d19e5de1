// Stand-in for B4A's Colors keyword (Core library): only the members this app calls.
package anywheresoftware.b4a.keywords;

public class Colors {
	public final int Yellow = android.graphics.Color.YELLOW;
	public final int Red = android.graphics.Color.RED;

	public int RGB(int r, int g, int b) {
		return android.graphics.Color.rgb(r, g, b);
	}
}
