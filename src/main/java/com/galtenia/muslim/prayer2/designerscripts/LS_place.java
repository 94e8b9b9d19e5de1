/*
 * Lays out one row that is 50 scaled units tall: a full-width panel1, with distance taking the
 * left quarter and mosque_name taking the remaining three quarters to its right.
 */
package com.galtenia.muslim.prayer2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_place{
	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
			// The rate is set before scaleAll runs.
			LayoutBuilder.setScaleRate(0.3d);
			LayoutBuilder.scaleAll(views);
			views.get("panel1").vw.setWidth((int)(1d * width));
			views.get("panel1").vw.setHeight((int)(50d * scale));
			views.get("panel1").vw.setTop((int)(0 * scale));
			views.get("panel1").vw.setLeft((int)(0 * scale));
			views.get("distance").vw.setWidth((int)(1d * width / 4d));
			views.get("distance").vw.setHeight((int)(50d * scale));
			views.get("distance").vw.setTop((int)(0 * scale));
			views.get("distance").vw.setLeft((int)(0 * scale));
			views.get("mosque_name").vw.setWidth((int)(1d * width * 3d / 4d));
			views.get("mosque_name").vw.setHeight((int)(50d * scale));
			views.get("mosque_name").vw.setTop((int)(0 * scale));
			// This must run after distance is sized. For example, with width 400, distance spans 0
			// to 100, so mosque_name starts at 100 and fills 300.
			views.get("mosque_name").vw.setLeft((views.get("distance").vw.getLeft() + views.get("distance").vw.getWidth()));
	}
}
