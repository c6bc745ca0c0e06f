/*
 * Bundles a tab's title, icon and fragment; Lombok's @Data generates the getters TabAdapter reads,
 * plus setters, equals, hashCode and toString.
 */
package com.evroria.sportup.Fragments.Courses;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import lombok.Data;

@Data
public class FragmentDescription {

    String title;
    Drawable drawable;
    Fragment fragment;

    public FragmentDescription(String title, Drawable drawable, Fragment fragment) {
        this.title = title;
        this.drawable = drawable;
        this.fragment = fragment;
    }
}
