// Stand-in for B4A's ToggleButtonWrapper (Core library) over a ToggleButton: only the members this app calls.
package anywheresoftware.b4a.objects;

import android.widget.ToggleButton;

public class ToggleButtonWrapper extends ViewWrapper<ToggleButton> {
	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}
}
