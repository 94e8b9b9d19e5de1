// Stand-in for Andrew Graham's B4A Reflection library: only what this app calls.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
	public Object Target;

	/** Types are class names; no types means no arguments. */
	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		Class<?>[] classes = new Class<?>[types == null ? 0 : types.length];
		for (int i = 0; i < classes.length; i++)
			classes[i] = Class.forName(types[i]);
		return Class.forName(className).getMethod(method, classes).invoke(null, args);
	}
}
