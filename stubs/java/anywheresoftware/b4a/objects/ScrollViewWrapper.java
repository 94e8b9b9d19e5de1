// Stand-in for B4A's ScrollViewWrapper (Core library) over a ScrollView holding one panel: only what this app calls.
package anywheresoftware.b4a.objects;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	/** The inner panel, as tall as its Height whatever the ScrollView offers. */
	public PanelWrapper getPanel() {
		ScrollView s = getObject();
		if (s.getChildCount() == 0)
			s.addView(new BALayout(s.getContext()) {
				protected void onMeasure(int w, int h) {
					super.onMeasure(w, MeasureSpec.makeMeasureSpec(getLayoutParams().height, MeasureSpec.EXACTLY));
				}
			}, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
		PanelWrapper p = new PanelWrapper();
		p.setObject((BALayout) s.getChildAt(0));
		return p;
	}
}
