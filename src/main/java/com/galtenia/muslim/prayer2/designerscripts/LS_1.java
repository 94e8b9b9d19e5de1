/*
 * Runs the general layout script, scaling every view in the map by one fixed rate.
 */
package com.galtenia.muslim.prayer2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_1 {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// The rate is set first, because scaleAll applies this rate.
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);

    }
}
