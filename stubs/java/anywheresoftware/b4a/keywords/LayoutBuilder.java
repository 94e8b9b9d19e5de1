// Stand-in for B4A's LayoutBuilder (Core library): loads a layout from res/layout, binds its views to the
// module's fields, wires their events and runs the layout's designer script. Only what this app calls.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<View> vw = new ViewWrapper<View>();
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales every view by the screen size against a 320x480 dip screen, at the scale rate. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double delta = (dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480) - 1;
		double f = 1 + scaleRate * delta;
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<View> w = v.vw;
			w.setLeft((int) (w.getLeft() * f));
			w.setTop((int) (w.getTop() * f));
			if (w.getWidth() > 0)
				w.setWidth((int) (w.getWidth() * f));
			if (w.getHeight() > 0)
				w.setHeight((int) (w.getHeight() * f));
			if (w.getObject() instanceof TextView) {
				TextView t = (TextView) w.getObject();
				t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * f));
			}
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void loadLayout(String name, final BA ba, BALayout parent) throws Exception {
		name = name.toLowerCase(BA.cul);
		int id = ba.context.getResources().getIdentifier(name, "layout", ba.packageName);
		int first = parent.getChildCount();
		LayoutInflater.from(ba.context).inflate(id, parent, true);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = first; i < parent.getChildCount(); i++)
			collect(parent.getChildAt(i), views);
		Class<?> module = Class.forName(ba.className);
		for (java.util.Map.Entry<String, ViewWrapperAndAnchor> e : views.entrySet()) {
			final String view = e.getKey();
			View v = e.getValue().vw.getObject();
			try {
				Field f = module.getField("_" + view);
				Object target = Modifier.isStatic(f.getModifiers()) ? null : ba.activity;
				if (ViewWrapper.class.isAssignableFrom(f.getType())) {
					ViewWrapper w = (ViewWrapper) f.get(target);
					if (w == null)
						f.set(target, w = (ViewWrapper) f.getType().getDeclaredConstructor().newInstance());
					w.setObject(v);
				}
			} catch (NoSuchFieldException notBound) {
			}
			wireEvents(ba, view, v);
		}
		ViewGroup.LayoutParams lp = parent.getLayoutParams();
		int width = parent.getWidth() > 0 ? parent.getWidth() : lp.width;
		int height = parent.getHeight() > 0 ? parent.getHeight() : lp.height;
		Class.forName(ba.packageName + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, Common.Density);
	}

	private static void collect(View v, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		if (v.getId() != View.NO_ID) {
			ViewWrapperAndAnchor w = new ViewWrapperAndAnchor();
			w.vw.setObject(v);
			views.put(v.getResources().getResourceEntryName(v.getId()), w);
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), views);
	}

	/** Events are named after the view, as the designer names them. */
	private static void wireEvents(final BA ba, final String view, final View v) {
		if (v instanceof SeekBar) {
			if (ba.subExists(view + "_valuechanged"))
				((SeekBar) v).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					public void onProgressChanged(SeekBar s, int value, boolean fromUser) {
						ba.raiseEvent(v, view + "_valuechanged", value, fromUser);
					}

					public void onStartTrackingTouch(SeekBar s) {
					}

					public void onStopTrackingTouch(SeekBar s) {
					}
				});
		} else if (v instanceof AdapterView) {
			if (ba.subExists(view + "_itemclick"))
				((AdapterView<?>) v).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View item, int position, long rowId) {
						// only the user's choice: the index the code set (SpinnerWrapper's tag) raises nothing
						if (Integer.valueOf(position).equals(v.getTag() == null ? 0 : v.getTag()))
							return;
						v.setTag(position);
						ba.raiseEvent(v, view + "_itemclick", position, parent.getItemAtPosition(position));
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		} else if (v instanceof CompoundButton && ba.subExists(view + "_checkedchange")) {
			((CompoundButton) v).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton b, boolean checked) {
					ba.raiseEvent(v, view + "_checkedchange", checked);
				}
			});
		} else if (ba.subExists(view + "_click")) {
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View clicked) {
					ba.raiseEvent(v, view + "_click");
				}
			});
		}
	}
}
