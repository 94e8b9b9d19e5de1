/*
 * Positions the compass screen's views for any screen size, after first applying the library's
 * proportional scaling to all views. Sizes are set in order, and later views read dimensions
 * already set on earlier ones: the dial and column are sized from the panel, and the arrow is
 * placed from the image above it.
 */
package com.galtenia.muslim.prayer2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_compass {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
views.get("pan_comp").vw.setWidth((int)((1.00*width)));views.get("pan_comp").vw.setHeight((int)((1.00*height)-(100.0*scale)));views.get("pan_comp").vw.setTop((int)((25.0*scale)));views.get("pan_comp").vw.setLeft((int)((0.0*scale)));
// Square dial 60 scaled units narrower than the panel and centred in it. For example, width 480,
// height 800 and scale 1 give a 480x700 panel and a 420x420 dial at top 140, left 30.
views.get("comp").vw.setWidth((int)(views.get("pan_comp").vw.getWidth()-(60.0*scale)));views.get("comp").vw.setHeight(views.get("comp").vw.getWidth());views.get("comp").vw.setTop((int)((views.get("pan_comp").vw.getHeight()-views.get("comp").vw.getHeight())/2.0));views.get("comp").vw.setLeft((int)((views.get("pan_comp").vw.getWidth()-views.get("comp").vw.getWidth())/2.0));
// Narrow column as tall as the panel is wide, centred in the panel. Its width sets the size of the
// two squares stacked inside it.
views.get("kaba_pan").vw.setWidth((int)((60.0*scale)));views.get("kaba_pan").vw.setHeight(views.get("pan_comp").vw.getWidth());views.get("kaba_pan").vw.setTop((int)((views.get("pan_comp").vw.getHeight()-views.get("kaba_pan").vw.getHeight())/2.0));views.get("kaba_pan").vw.setLeft((int)((views.get("pan_comp").vw.getWidth()-views.get("kaba_pan").vw.getWidth())/2.0));
views.get("kaaba_iv").vw.setWidth(views.get("kaba_pan").vw.getWidth());views.get("kaaba_iv").vw.setHeight(views.get("kaaba_iv").vw.getWidth());views.get("kaaba_iv").vw.setTop((int)((0.0*scale)));views.get("kaaba_iv").vw.setLeft((int)((0.0*scale)));
// Starts at the image's bottom edge, so the image must be sized and placed before this step.
views.get("fleche").vw.setWidth(views.get("kaba_pan").vw.getWidth());views.get("fleche").vw.setHeight(views.get("fleche").vw.getWidth());views.get("fleche").vw.setTop(views.get("kaaba_iv").vw.getTop()+views.get("kaaba_iv").vw.getHeight());views.get("fleche").vw.setLeft((int)((0.0*scale)));
views.get("bg").vw.setTop((int)((0.0*scale)));views.get("bg").vw.setLeft((int)((0.0*scale)));views.get("bg").vw.setHeight((int)((1.00*height)-(50.0*scale)));views.get("bg").vw.setWidth((int)((1.00*width)));
views.get("deg_kibla").vw.setHeight((int)((40.0*scale)));views.get("deg_kibla").vw.setWidth((int)((1.00*width)/(double)2));views.get("deg_kibla").vw.setTop((int)((1.00*height)-(100.0*scale)));views.get("deg_kibla").vw.setLeft((int)((1.00*width-views.get("deg_kibla").vw.getWidth())/(double)2));
views.get("ville").vw.setHeight((int)((40.0*scale)));views.get("ville").vw.setWidth((int)((1.00*width)/(double)2));views.get("ville").vw.setTop((int)((10.0*scale)));views.get("ville").vw.setLeft((int)((1.00*width-views.get("ville").vw.getWidth())/(double)2));
    }
}
