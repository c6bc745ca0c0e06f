/*
 * Holds the LinearLayout root and four TextViews of a row_lap row. The inflate overloads produce
 * the root view and pass it to bind. bind resolves each child and either returns a complete holder
 * or throws a NullPointerException naming the absent ID.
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

public final class RowLapBinding implements ViewBinding {
/**
 * Exposed only through getRoot; it is the same view that was handed to bind.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView distance;

@NonNull
public final TextView speed;

@NonNull
public final TextView time;

@NonNull
public final TextView title;

private RowLapBinding(@NonNull LinearLayout rootView, @NonNull TextView distance,
        @NonNull TextView speed, @NonNull TextView time, @NonNull TextView title) {
        this.rootView = rootView;
        this.distance = distance;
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
public static RowLapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
        }

@NonNull
    public static RowLapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // With attachToParent false the inflater does not add the row itself; addView attaches it
        // once when requested and needs a non-null parent then.
        View root = inflater.inflate(R.layout.row_lap, parent, false);
        if (attachToParent) {
        parent.addView(root);
        }
        return bind(root);
        }

        @NonNull
public static RowLapBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // On any null lookup the break lands after the return, with id naming the failed child. If
        // only time is absent, distance and speed were found, but the message names time.
        missingId: {
        id = R.id.distance;
        TextView distance = ViewBindings.findChildViewById(rootView, id);
        if (distance == null) {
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

        // Reached only when all four TextViews were found; the root is cast to LinearLayout here.
        return new RowLapBinding((LinearLayout) rootView, distance, speed, time, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        }
