/*
 * Binds a row_leaderboard row: a LinearLayout root with an ImageView, a TextView, a RecyclerView
 * and an included header. bind locates each child and wraps the included view in
 * RowLeaderboardTableHeaderBinding, so the header is reached through the include field. A child
 * missing from the root stops binding with a NullPointerException naming its ID.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class RowLeaderboardBinding implements ViewBinding {
@NonNull
    private final LinearLayout rootView;

        /**
         * Holds the nested header binding, not the raw included view.
         */
        @NonNull
        public final RowLeaderboardTableHeaderBinding include;

        @NonNull
        public final ImageView ivType;

        @NonNull
        public final RecyclerView rvLeaderBoardTable;

        @NonNull
        public final TextView tvType;

private RowLeaderboardBinding(@NonNull LinearLayout rootView,
        @NonNull RowLeaderboardTableHeaderBinding include, @NonNull ImageView ivType,
@NonNull RecyclerView rvLeaderBoardTable, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.include = include;
        this.ivType = ivType;
        this.rvLeaderBoardTable = rvLeaderBoardTable;
        this.tvType = tvType;
        }

@Override
@NonNull
public LinearLayout getRoot() {
        return rootView;
        }

@NonNull
public static RowLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
        }

@NonNull
    public static RowLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Here the parent only supplies layout params; attaching happens through addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.row_leaderboard, parent, false);
        if (attachToParent) {
        parent.addView(root);
        }
        return bind(root);
        }

        @NonNull
public static RowLeaderboardBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A break from this block reaches the throw with id at the failed lookup. Because include
        // is checked first, a missing include is reported even if later children are also absent.
        missingId: {
        id = R.id.include;
        View include = ViewBindings.findChildViewById(rootView, id);
        if (include == null) {
        break missingId;
        }
        // The included view is handed to the header binding's own bind before ivType is looked up,
        // so that call, and any exception it raises, comes before the remaining lookups.
        RowLeaderboardTableHeaderBinding binding_include = RowLeaderboardTableHeaderBinding.bind(include);

        id = R.id.ivType;
        ImageView ivType = ViewBindings.findChildViewById(rootView, id);
        if (ivType == null) {
        break missingId;
        }

        id = R.id.rvLeaderBoardTable;
        RecyclerView rvLeaderBoardTable = ViewBindings.findChildViewById(rootView, id);
        if (rvLeaderBoardTable == null) {
        break missingId;
        }

        id = R.id.tvType;
        TextView tvType = ViewBindings.findChildViewById(rootView, id);
        if (tvType == null) {
        break missingId;
        }

        // All four locals are non-null here, and the header binding is stored in place of the
        // included view.
        return new RowLeaderboardBinding((LinearLayout) rootView, binding_include, ivType,
        rvLeaderBoardTable, tvType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        }
