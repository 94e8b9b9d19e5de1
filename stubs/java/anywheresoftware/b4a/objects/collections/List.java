// Stand-in for B4A's List (Core library) over an ArrayList: only the members this app calls.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List {
	private java.util.List<Object> list;

	public void Initialize() {
		list = new ArrayList<Object>();
	}

	public int getSize() {
		return list.size();
	}

	public Object Get(int index) {
		return list.get(index);
	}

	public void Add(Object item) {
		list.add(item);
	}

	public java.util.List<Object> getObject() {
		return list;
	}

	@SuppressWarnings("unchecked")
	public void setObject(java.util.List<?> l) {
		list = (java.util.List<Object>) l;
	}
}
