/*
 * Uses the same overlay pattern as FragmentWidget but has no single-instance flag, so several
 * overlays can exist at once. It uses its own container id and hands an initialization task to the
 * fragment replacement. Removal detaches the layout inside the FragmentUtils callback and then
 * runs the caller's task.
 */
package com.evroria.sportup.Utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.evroria.sportup.R;
import com.evroria.sportup.databinding.FragmentHandler2Binding;

public class FragmentWidget2 {

    private final ViewGroup viewGroup;
    private final RelativeLayout layout;
    private final Fragment fragment;

    public FragmentWidget2(ViewGroup viewGroup, Fragment f, Runnable initTask) {
        this.viewGroup = viewGroup;
        this.fragment = f;
        Context context = viewGroup.getContext();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout = new RelativeLayout(context);
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

        FragmentHandler2Binding fragmentHandler2Binding = FragmentHandler2Binding.inflate(context.getSystemService(LayoutInflater.class));
        layout.addView(fragmentHandler2Binding.getRoot());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        viewGroup.addView(layout, layoutParams);
        // initTask goes to FragmentUtils.replace, so when it runs relative to the fragment
        // transaction is decided there.
        FragmentUtils.replace(context, R.id.fragment_handler_container_2, f, initTask);
    }

    public void remove(Runnable task) {
        Context context = viewGroup.getContext();
        // The layout is detached only after FragmentUtils.remove calls back; a null task is
        // allowed and simply skipped.
        FragmentUtils.remove(context, fragment, () -> {
            viewGroup.removeView(layout);
            if (task != null)
                task.run();
        });
    }
}
