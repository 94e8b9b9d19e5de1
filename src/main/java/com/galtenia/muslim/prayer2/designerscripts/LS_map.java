/*
 * Scales the map screen's views proportionally, then stretches the background across the full
 * width and down to 50 scaled units short of the full height.
 */
package com.galtenia.muslim.prayer2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_map {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
views.get("bg").vw.setTop((int)(((double)0)*scale));views.get("bg").vw.setLeft((int)(((double)0)*scale));views.get("bg").vw.setHeight((int)(((double)height*1.00)-(50.0*scale)));views.get("bg").vw.setWidth((int)((double)width*1.00));
    }
}
