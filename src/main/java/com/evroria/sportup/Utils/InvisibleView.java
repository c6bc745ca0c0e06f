/*
 * Inflates a layout off-screen and measures and lays it out by hand, so the view has a size and
 * can be drawn without being attached to a window. create inflates into a throwaway LinearLayout
 * so that the layout's own width and height become LayoutParams. initView turns those params into
 * measure specs, using the given device size as a cap or exact value, then places the view at the
 * origin.
 */
package com.evroria.sportup.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class InvisibleView {

    public static View create(Context context, int layoutId, int width, int height) {
        LinearLayout invisibleAdcontainer = new LinearLayout(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot false, the view comes back detached but still carries LinearLayout
        // params generated from the root, which initView needs to build its specs.
        View adContainerView = inflater.inflate(layoutId, invisibleAdcontainer, false);
        initView(adContainerView, width, height);
        return adContainerView;
    }

    /**
     * WRAP_CONTENT may use up to the fallback, MATCH_PARENT takes exactly the fallback, and a
     * fixed size is used exactly, e.g. width 300 gives EXACTLY 300 whatever the device width.
     */
    private static int measureSpecFromDimension(int dimension, int fallbackValue) {
        int measureSpec;
        switch (dimension) {
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                measureSpec = View.MeasureSpec.makeMeasureSpec(fallbackValue, View.MeasureSpec.AT_MOST);
                break;
            case ViewGroup.LayoutParams.MATCH_PARENT:
                measureSpec = View.MeasureSpec.makeMeasureSpec(fallbackValue, View.MeasureSpec.EXACTLY);
                break;
            default:
                measureSpec = View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY);
        }
        return measureSpec;
    }

    public static void initView(View view, int deviceWidth, int deviceHeight) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // With no params there is nothing to derive specs from, so the view stays unmeasured and
        // unlaid.
        if (layoutParams == null) {
            return;
        }
        // Performs a measurement pass to determine the width and height of the view.
        view.measure(
                measureSpecFromDimension(layoutParams.width, deviceWidth), // width
                measureSpecFromDimension(layoutParams.height, deviceHeight)); // height

        // Gets the height and width of the view, as set by the #measure method.
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // A zero measured size in either direction skips layout, leaving the view's bounds unset.
        if (width == 0 || height == 0) {
            return;
        }

        // Lays the view out at the origin with its measured size.
        int left = 0;
        int top = 0;
        int right = width;
        int bottom = height;
        view.layout(left, top, right, bottom);
    }
}
