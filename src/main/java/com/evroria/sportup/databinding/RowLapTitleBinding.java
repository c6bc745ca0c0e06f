/*
 * Binds the row_lap_title layout: a LinearLayout root with four ImageViews, four RelativeLayouts
 * and four TextViews. Instances are built only by bind, which both inflate overloads call after
 * inflating. bind searches the root for each ID in the order iv, rl, tv and passes the results by
 * position to the private constructor. Any child that cannot be found ends binding with a
 * NullPointerException that names it.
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

public final class RowLapTitleBinding implements ViewBinding {
/**
 * Returned from getRoot; bind stores the view it was given here, cast to LinearLayout.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageView ivDistance;

@NonNull
public final ImageView ivLap;

@NonNull
public final ImageView ivSpeed;

@NonNull
public final ImageView ivTime;

@NonNull
public final RelativeLayout rlDistance;

@NonNull
public final RelativeLayout rlLap;

@NonNull
public final RelativeLayout rlSpeed;

@NonNull
public final RelativeLayout rlTime;

@NonNull
public final TextView tvDistance;

@NonNull
public final TextView tvLap;

@NonNull
public final TextView tvSpeed;

@NonNull
public final TextView tvTime;

/**
 * Within each of the iv, rl and tv groups the parameter order is Distance, Lap, Speed, Time.
 * bind's call must keep that order, because the compiler cannot tell apart arguments of the same
 * type.
 */
private RowLapTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDistance,
                           @NonNull ImageView ivLap, @NonNull ImageView ivSpeed,
                           @NonNull ImageView ivTime, @NonNull RelativeLayout rlDistance,
                           @NonNull RelativeLayout rlLap, @NonNull RelativeLayout rlSpeed,
                           @NonNull RelativeLayout rlTime, @NonNull TextView tvDistance,
                           @NonNull TextView tvLap, @NonNull TextView tvSpeed, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivDistance = ivDistance;
    this.ivLap = ivLap;
    this.ivSpeed = ivSpeed;
    this.ivTime = ivTime;
    this.rlDistance = rlDistance;
    this.rlLap = rlLap;
    this.rlSpeed = rlSpeed;
    this.rlTime = rlTime;
    this.tvDistance = tvDistance;
    this.tvLap = tvLap;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static RowLapTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot take the root's layout params from a container.
    return inflate(inflater, null, false);
}

@NonNull
public static RowLapTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
    // The addView below does the attaching instead of the inflater, so bind sees the row root in
    // both cases; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.row_lap_title, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static RowLapTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block to the shared throw, leaving id at the ID just
    // tried. If rlLap were missing, the four iv views would already be found, yet the error would
    // name rlLap.
    missingId: {
        id = R.id.ivDistance;
        // The assignment casts findChildViewById's result to the declared local type, so a view of
        // another class under this ID throws ClassCastException instead of giving null.
        ImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
        if (ivDistance == null) {
            break missingId;
        }

        id = R.id.ivLap;
        ImageView ivLap = ViewBindings.findChildViewById(rootView, id);
        if (ivLap == null) {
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

        id = R.id.rlDistance;
        RelativeLayout rlDistance = ViewBindings.findChildViewById(rootView, id);
        if (rlDistance == null) {
            break missingId;
        }

        id = R.id.rlLap;
        RelativeLayout rlLap = ViewBindings.findChildViewById(rootView, id);
        if (rlLap == null) {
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

        id = R.id.tvDistance;
        TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
        if (tvDistance == null) {
            break missingId;
        }

        id = R.id.tvLap;
        TextView tvLap = ViewBindings.findChildViewById(rootView, id);
        if (tvLap == null) {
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

        // All twelve locals are non-null here; the cast throws ClassCastException if the row root
        // is not a LinearLayout.
        return new RowLapTitleBinding((LinearLayout) rootView, ivDistance, ivLap, ivSpeed, ivTime,
                rlDistance, rlLap, rlSpeed, rlTime, tvDistance, tvLap, tvSpeed, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
