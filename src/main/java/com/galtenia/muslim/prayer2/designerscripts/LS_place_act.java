/*
 * Sizes and positions a screen's views from the screen width, height and density scale. After
 * scaling all views, it sets each view's bounds in turn. Later views read bounds already set on
 * earlier ones, so panel1 must come before contour and panel2, and contour before distance_cnt and
 * seekbar1. Every named view must be in the map, or the lookup throws.
 */
package com.galtenia.muslim.prayer2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_place_act {
    public static void LS_general (LinkedHashMap<String, ViewWrapperAndAnchor> views,
		int width, int height, float scale) 
	{
		LayoutBuilder.setScaleRate(0.3);
    LayoutBuilder.scaleAll(views);
    views.get("panel1").vw.setTop((int)(70d*scale));
    views.get("panel1").vw.setLeft((int)(0d*scale));
    // panel1 gets a fifth of the screen height less 15 scaled units: height 1000 at scale 2 gives
    // (1000-30)/5 = 194.
    views.get("panel1").vw.setHeight((int)((1d*height-15d*scale)/5d));
    views.get("panel1").vw.setWidth((int)(1d*width));
    views.get("contour").vw.setTop((int)(5d*scale));
    views.get("contour").vw.setLeft((int)(20d*scale));
    views.get("contour").vw.setHeight((int)((views.get("panel1").vw.getHeight()-15d*scale)*2d/3d));
    // contour takes two thirds of the width left after 20-unit side margins; distance_cnt takes
    // the remaining third and starts at contour's right edge, so together they fill the row.
    views.get("contour").vw.setWidth((int)(((1d*width-40d*scale)*2d/3d)));
    views.get("distance_cnt").vw.setTop(views.get("contour").vw.getTop());
    views.get("distance_cnt").vw.setLeft(views.get("contour").vw.getWidth()+views.get("contour").vw.getLeft());
    views.get("distance_cnt").vw.setHeight((int)(views.get("contour").vw.getHeight()));
    views.get("distance_cnt").vw.setWidth((int)((1d*width-40d*scale)/3d));
    views.get("load1").vw.setHeight((int)(64d*scale));
    views.get("load1").vw.setWidth((int)(64d*scale));
    // Centres load1: at height 1000 and scale 2, its 128-pixel side gives top (1000-128)/2 = 436.
    views.get("load1").vw.setTop((int)((1d*height-views.get("load1").vw.getHeight())/2d));
    views.get("load1").vw.setLeft((int)((1d*width-views.get("load1").vw.getWidth())/2d));
    views.get("seekbar1").vw.setTop((int)(views.get("distance_cnt").vw.getTop()+views.get("distance_cnt").vw.getHeight()+5d*scale));
    views.get("seekbar1").vw.setHeight((int)((views.get("panel1").vw.getHeight()-15d*scale)/3d));
    views.get("seekbar1").vw.setWidth((int)(200d*scale));
    views.get("seekbar1").vw.setLeft((int)((1d*width-views.get("seekbar1").vw.getWidth())/2d));
    views.get("bg").vw.setTop((int)(0d*scale));
    views.get("bg").vw.setLeft((int)(0d*scale));
    views.get("bg").vw.setHeight((int)(1d*height-50d*scale));
    views.get("bg").vw.setWidth((int)(1d*width));
    // panel2 starts right below panel1 and fills the height left after panel1 and 135 scaled
    // units.
    views.get("panel2").vw.setTop(views.get("panel1").vw.getTop()+views.get("panel1").vw.getHeight());
    views.get("panel2").vw.setLeft((int)(20d*scale));
    views.get("panel2").vw.setHeight((int)(1d*height-views.get("panel1").vw.getHeight()-135d*scale));
    views.get("panel2").vw.setWidth((int)(1d*width-40d*scale));
	}

}
