/*
 * A plain AppCompatSpinner subclass with only the code and XML-inflation constructors; it adds no
 * behaviour of its own.
 */
package com.evroria.sportup.Fragments.Society.RoomList;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomSpinner extends AppCompatSpinner {

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
