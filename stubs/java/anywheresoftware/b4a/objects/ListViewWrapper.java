// Stand-in for B4A's ListViewWrapper (Core library): only the members this app calls.
package anywheresoftware.b4a.objects;

import android.widget.ListView;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
	public void Initialize(BA ba, String eventName) {
		setObject(new ListView(ba.context));
	}
}
