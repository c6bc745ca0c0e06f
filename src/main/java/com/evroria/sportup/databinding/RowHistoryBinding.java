/*
 * Holds direct references to the views of one row_history row: a LinearLayout root plus an
 * ImageButton, two ImageViews, a FrameLayout and two TextViews. Both inflate overloads end in
 * bind, which looks up each child under the root and passes them to the private constructor, so
 * every instance has all six fields set. If any child is absent, bind throws a
 * NullPointerException naming that ID and returns no holder at all.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class RowHistoryBinding implements ViewBinding {
/**
 * Kept private and reachable only through getRoot; bind casts the view it receives to LinearLayout
 * before it is stored here.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageButton delete;

@NonNull
public final ImageView imageMap;

@NonNull
public final FrameLayout parameters;

@NonNull
public final TextView roomName;

@NonNull
public final TextView time;

@NonNull
public final ImageView type;

private RowHistoryBinding(@NonNull LinearLayout rootView,
                          @NonNull ImageButton delete, @NonNull ImageView imageMap,
                          @NonNull FrameLayout parameters, @NonNull TextView roomName,
                          @NonNull TextView time, @NonNull ImageView type) {
    this.rootView = rootView;
    this.delete = delete;
    this.imageMap = imageMap;
    this.parameters = parameters;
    this.roomName = roomName;
    this.time = time;
    this.type = type;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static RowHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no layout params taken from a
    // container.
    return inflate(inflater, null, false);
}

@NonNull
public static RowHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
    // The parent goes to the inflater only for layout params, and the addView below does any
    // attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_history, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static RowHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and lands on the throw, with id still set
    // to the lookup that failed; if imageMap is absent, id holds R.id.imageMap and the message
    // names it.
    missingId: {
        id = R.id.delete;
        ImageButton delete = ViewBindings.findChildViewById(rootView, id);
        if (delete == null) {
            break missingId;
        }

        id = R.id.imageMap;
        ImageView imageMap = ViewBindings.findChildViewById(rootView, id);
        if (imageMap == null) {
            break missingId;
        }

        id = R.id.parameters;
        FrameLayout parameters = ViewBindings.findChildViewById(rootView, id);
        if (parameters == null) {
            break missingId;
        }

        id = R.id.roomName;
        TextView roomName = ViewBindings.findChildViewById(rootView, id);
        if (roomName == null) {
            break missingId;
        }

        id = R.id.time;
        TextView time = ViewBindings.findChildViewById(rootView, id);
        if (time == null) {
            break missingId;
        }

        id = R.id.type;
        ImageView type = ViewBindings.findChildViewById(rootView, id);
        if (type == null) {
            break missingId;
        }

        // Reached only after all six lookups returned non-null; the cast throws ClassCastException
        // if rootView is not a LinearLayout.
        return new RowHistoryBinding((LinearLayout) rootView, delete, imageMap, parameters,
                roomName, time, type);
    }
    // getResourceName gives the ID in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
