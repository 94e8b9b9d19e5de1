// Stand-in for the B4A runtime's Msgbox helper: keeps the open message box so a pausing activity can dismiss it.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.lang.ref.WeakReference;

public class Msgbox {
	public static boolean isDismissing;
	static WeakReference<Dialog> visibleDialog;

	public static void dismiss(boolean onlyMsgbox) {
		Dialog d = visibleDialog == null ? null : visibleDialog.get();
		if (d != null && d.isShowing()) {
			isDismissing = true;
			d.dismiss();
		}
		visibleDialog = null;
	}

	public static void show(Dialog d) {
		visibleDialog = new WeakReference<Dialog>(d);
		d.show();
	}
}
