// Stand-in for B4A's SpinnerWrapper (Core library) over a Spinner: only the members this app calls.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	@SuppressWarnings("unchecked")
	public void Add(String item) {
		ArrayAdapter<String> a = (ArrayAdapter<String>) getObject().getAdapter();
		if (a == null)
			getObject().setAdapter(a = new ArrayAdapter<String>(getObject().getContext(), android.R.layout.simple_spinner_item));
		a.add(item);
	}

	/** The index the code chose is kept as the tag: ItemClick is raised only for another choice. */
	public void setSelectedIndex(int index) {
		getObject().setTag(index);
		getObject().setSelection(index);
	}
}
