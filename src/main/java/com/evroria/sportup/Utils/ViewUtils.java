/*
 * Sets a view's margins in pixels, replacing its current layout params with the updated ones.
 */
package com.evroria.sportup.Utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    /**
     * Parameters come in the order left, right, top, bottom, while setMargins takes left, top,
     * right, bottom. The view's params must be MarginLayoutParams, or the cast throws.
     */
    public static void setMargin(View view, int left, int right, int top, int bottom){
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        view.setLayoutParams(layoutParams);
    }
}
