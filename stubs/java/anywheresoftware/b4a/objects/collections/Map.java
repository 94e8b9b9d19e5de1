// Stand-in for B4A's Map (Core library) over a LinkedHashMap: only the members this app calls.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

public class Map {
	private LinkedHashMap<Object, Object> map;

	public void Initialize() {
		map = new LinkedHashMap<Object, Object>();
	}

	public Object Get(Object key) {
		return map.get(key);
	}

	public void Put(Object key, Object value) {
		map.put(key, value);
	}

	public LinkedHashMap<Object, Object> getObject() {
		return map;
	}

	@SuppressWarnings("unchecked")
	public void setObject(java.util.Map<?, ?> m) {
		map = (LinkedHashMap<Object, Object>) m;
	}
}
