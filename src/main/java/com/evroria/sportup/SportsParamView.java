/*
 * A compound LinearLayout that inflates R.layout.sports_parameter into itself and shows a
 * description, a parameter text and an image. The constructor reads the optional description,
 * parameter and image XML attributes and applies only those that are present; the setters can
 * change them later.
 */
package com.evroria.sportup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SportsParamView extends LinearLayout {

    TextView description;
    TextView parameter;
    ImageView image;

    public SportsParamView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(context, R.layout.sports_parameter, this);
        initView(view);

        String descriptionString = null;
        String parameterString = null;
        Drawable drawable = null;

        // The TypedArray must be recycled; the finally block recycles it first and only then
        // applies the values already read.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SportsParamView, 0, 0);
        try {
            descriptionString = a.getString(R.styleable.SportsParamView_description);
            parameterString = a.getString(R.styleable.SportsParamView_parameter);
            drawable = a.getDrawable(R.styleable.SportsParamView_image);
        } finally {
            a.recycle();
            if (descriptionString != null) {
                setDescription(descriptionString);
            }
            if (parameterString != null) {
                setText(parameterString);
            }
            if (drawable != null) {
                setImage(drawable);
            }
        }

    }

    private void initView(View view) {
        description = view.findViewById(R.id.description);
        parameter = view.findViewById(R.id.parameter);
        image = view.findViewById(R.id.image);
    }

    public void setDescription(String text) {
        description.setText(text);
    }

    public void setText(String text) {
        parameter.setText(text);
    }

    /**
     * The string is resolved through the application Context rather than the view's own Context.
     */
    public void setText(int resId) {
        String text = SportUpApplication.getAppContext().getString(resId);
        parameter.setText(text);
    }

    /**
     * This overload sets the background, whereas setImage(Drawable) sets the image drawable, so
     * the two can be visible at once.
     */
    public void setImage(int resId) {
        image.setBackgroundResource(resId);
    }

    public void setImage(Drawable drawable) {
        image.setImageDrawable(drawable);
    }
}
