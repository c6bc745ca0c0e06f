/*
 * Binds the row_inflection_points_title layout, whose LinearLayout root holds eighteen named
 * children: six RelativeLayouts, five ImageViews and seven TextViews. inflate turns the layout
 * into views and hands the root to bind. bind checks the iv IDs first, then the rl IDs, then the
 * tv IDs, and calls the private constructor only when all eighteen resolve. A single absent child
 * stops binding with a NullPointerException naming it, so the fields of a returned instance are
 * never null.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class RowInflectionPointsTitleBinding implements ViewBinding {
/**
 * Private, so the root is reached only through getRoot as ViewBinding requires; it is the view
 * passed to bind, cast to LinearLayout.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageView ivAltitude;

@NonNull
public final ImageView ivDistance;

@NonNull
public final TextView ivMaxSpeed;

@NonNull
public final ImageView ivSpeed;

@NonNull
public final ImageView ivTime;

@NonNull
public final ImageView ivTitle;

/**
 * Each of the six rl fields holds a RelativeLayout; bind resolves them after the iv group and
 * before the tv group.
 */
@NonNull
public final RelativeLayout rlAltitude;

@NonNull
public final RelativeLayout rlDistance;

@NonNull
public final RelativeLayout rlMaxSpeed;

@NonNull
public final RelativeLayout rlSpeed;

@NonNull
public final RelativeLayout rlTime;

@NonNull
public final RelativeLayout rlTitle;

/**
 * The six tv fields are looked up last in bind, so a missing tv ID is reported only when every iv
 * and rl ID was found.
 */
@NonNull
public final TextView tvAltitude;

@NonNull
public final TextView tvDistance;

@NonNull
public final TextView tvMaxSpeed;

@NonNull
public final TextView tvSpeed;

@NonNull
public final TextView tvTime;

@NonNull
public final TextView tvTitle;

/**
 * Takes its nineteen arguments in the same positional order that bind passes them. Many share a
 * type, so swapping two of the same type would still compile but would wire the wrong views.
 */
private RowInflectionPointsTitleBinding(@NonNull LinearLayout rootView,
                                        @NonNull ImageView ivAltitude, @NonNull ImageView ivDistance,
                                        @NonNull TextView ivMaxSpeed, @NonNull ImageView ivSpeed,
                                        @NonNull ImageView ivTime, @NonNull ImageView ivTitle,
                                        @NonNull RelativeLayout rlAltitude,
                                        @NonNull RelativeLayout rlDistance,
                                        @NonNull RelativeLayout rlMaxSpeed,
                                        @NonNull RelativeLayout rlSpeed,
                                        @NonNull RelativeLayout rlTime,
                                        @NonNull RelativeLayout rlTitle,
                                        @NonNull TextView tvAltitude,
                                        @NonNull TextView tvDistance,
                                        @NonNull TextView tvMaxSpeed, @NonNull TextView tvSpeed,
                                        @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAltitude = ivAltitude;
    this.ivDistance = ivDistance;
    this.ivMaxSpeed = ivMaxSpeed;
    this.ivSpeed = ivSpeed;
    this.ivTime = ivTime;
    this.ivTitle = ivTitle;
    this.rlAltitude = rlAltitude;
    this.rlDistance = rlDistance;
    this.rlMaxSpeed = rlMaxSpeed;
    this.rlSpeed = rlSpeed;
    this.rlTime = rlTime;
    this.rlTitle = rlTitle;
    this.tvAltitude = tvAltitude;
    this.tvDistance = tvDistance;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static RowInflectionPointsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a detached row with no parent to supply layout params.
    return inflate(inflater, null, false);
}

@NonNull
public static RowInflectionPointsTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is attached only by the addView
    // below, and bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.row_inflection_points_title, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static RowInflectionPointsTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup break to a shared throw, and id is reassigned
    // before every lookup, so it always names the ID last tried. With rlTime and tvTime both
    // absent, binding stops at R.id.rlTime and tvTime is never checked.
    missingId: {
        id = R.id.ivAltitude;
        // findChildViewById returns a generic type, so the assignment casts the found view; a view
        // of another class under this ID throws ClassCastException here instead of reaching the
        // null check.
        ImageView ivAltitude = ViewBindings.findChildViewById(rootView, id);
        if (ivAltitude == null) {
            break missingId;
        }

        id = R.id.ivDistance;
        ImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
        if (ivDistance == null) {
            break missingId;
        }

        id = R.id.ivMaxSpeed;
        TextView ivMaxSpeed = ViewBindings.findChildViewById(rootView, id);
        if (ivMaxSpeed == null) {
            break missingId;
        }

        id = R.id.ivSpeed;
        ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
        if (ivSpeed == null) {
            break missingId;
        }

        id = R.id.ivTime;
        ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
        if (ivTime == null) {
            break missingId;
        }

        id = R.id.ivTitle;
        ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
        if (ivTitle == null) {
            break missingId;
        }

        id = R.id.rlAltitude;
        RelativeLayout rlAltitude = ViewBindings.findChildViewById(rootView, id);
        if (rlAltitude == null) {
            break missingId;
        }

        id = R.id.rlDistance;
        RelativeLayout rlDistance = ViewBindings.findChildViewById(rootView, id);
        if (rlDistance == null) {
            break missingId;
        }

        id = R.id.rlMaxSpeed;
        RelativeLayout rlMaxSpeed = ViewBindings.findChildViewById(rootView, id);
        if (rlMaxSpeed == null) {
            break missingId;
        }

        id = R.id.rlSpeed;
        RelativeLayout rlSpeed = ViewBindings.findChildViewById(rootView, id);
        if (rlSpeed == null) {
            break missingId;
        }

        id = R.id.rlTime;
        RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
        if (rlTime == null) {
            break missingId;
        }

        id = R.id.rlTitle;
        RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
        if (rlTitle == null) {
            break missingId;
        }

        id = R.id.tvAltitude;
        TextView tvAltitude = ViewBindings.findChildViewById(rootView, id);
        if (tvAltitude == null) {
            break missingId;
        }

        id = R.id.tvDistance;
        TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
        if (tvDistance == null) {
            break missingId;
        }

        id = R.id.tvMaxSpeed;
        TextView tvMaxSpeed = ViewBindings.findChildViewById(rootView, id);
        if (tvMaxSpeed == null) {
            break missingId;
        }

        id = R.id.tvSpeed;
        TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
        if (tvSpeed == null) {
            break missingId;
        }

        id = R.id.tvTime;
        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTime == null) {
            break missingId;
        }

        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            break missingId;
        }

        // Every local is non-null at this point, because any null result broke out of the block
        // before reaching this return.
        return new RowInflectionPointsTitleBinding((LinearLayout) rootView, ivAltitude, ivDistance,
                ivMaxSpeed, ivSpeed, ivTime, ivTitle, rlAltitude, rlDistance, rlMaxSpeed, rlSpeed,
                rlTime, rlTitle, tvAltitude, tvDistance, tvMaxSpeed, tvSpeed, tvTime, tvTitle);
    }
    // Runs only after a break; getResourceName turns the int ID into a readable package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
