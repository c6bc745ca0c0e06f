/*
 * Gives typed access to the six TextViews of a row_inflection_point row under its LinearLayout
 * root. Callers get an instance only through bind, either directly or through an inflate overload.
 * bind searches the root for each ID and builds the holder only after all six are found. A missing
 * child stops binding with a NullPointerException that carries that child's resource name.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class RowInflectionPointBinding implements ViewBinding {
/**
 * Returned by getRoot; its LinearLayout type depends on the cast in bind.
 */
@NonNull
    private final LinearLayout rootView;

@NonNull
    public final TextView altitude;

        @NonNull
        public final TextView distance;

        @NonNull
        public final TextView maxSpeed;

        @NonNull
        public final TextView speed;

        @NonNull
        public final TextView time;

        @NonNull
        public final TextView title;

private RowInflectionPointBinding(@NonNull LinearLayout rootView, @NonNull TextView altitude,
        @NonNull TextView distance, @NonNull TextView maxSpeed, @NonNull TextView speed,
@NonNull TextView time, @NonNull TextView title) {
        this.rootView = rootView;
        this.altitude = altitude;
        this.distance = distance;
        this.maxSpeed = maxSpeed;
        this.speed = speed;
        this.time = time;
        this.title = title;
        }

@Override
@NonNull
public LinearLayout getRoot() {
        return rootView;
        }

@NonNull
public static RowInflectionPointBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the three-argument overload
        // never reaches its addView call.
        return inflate(inflater, null, false);
        }

@NonNull
    public static RowInflectionPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating with the parent but attachToParent false lets layout params come from the
        // parent while this method keeps control of attaching. Passing true with a null parent
        // makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.row_inflection_point, parent, false);
        if (attachToParent) {
        parent.addView(root);
        }
        return bind(root);
        }

        @NonNull
public static RowInflectionPointBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Lookups run altitude, distance, maxSpeed, speed, time, title. A break exits to the throw
        // below with id left at the failing lookup, so if both speed and title are absent, only
        // speed is reported.
        missingId: {
        id = R.id.altitude;
        TextView altitude = ViewBindings.findChildViewById(rootView, id);
        if (altitude == null) {
        break missingId;
        }

        id = R.id.distance;
        TextView distance = ViewBindings.findChildViewById(rootView, id);
        if (distance == null) {
        break missingId;
        }

        id = R.id.maxSpeed;
        TextView maxSpeed = ViewBindings.findChildViewById(rootView, id);
        if (maxSpeed == null) {
        break missingId;
        }

        id = R.id.speed;
        TextView speed = ViewBindings.findChildViewById(rootView, id);
        if (speed == null) {
        break missingId;
        }

        id = R.id.time;
        TextView time = ViewBindings.findChildViewById(rootView, id);
        if (time == null) {
        break missingId;
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
        break missingId;
        }

        // Reached only when every lookup succeeded; the root must be a LinearLayout or the cast
        // throws ClassCastException.
        return new RowInflectionPointBinding((LinearLayout) rootView, altitude, distance,
        maxSpeed, speed, time, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        }
