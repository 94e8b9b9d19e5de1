// Stand-in for B4A's HttpUtils2 service module: this app only runs its process globals; httpjob does the work.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
	public static String _process_globals() throws Exception {
		return "";
	}
}
