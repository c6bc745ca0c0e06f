/*
 * Shows a fragment inside a full-size RelativeLayout that is added to a given ViewGroup, and later
 * removes both. A static flag allows one such overlay at a time across all instances. The
 * constructor sets the flag to false. Only the callback passed to FragmentUtils.remove sets it
 * back to true, after the layout is detached and the caller's task has run.
 */
package com.evroria.sportup.Utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.evroria.sportup.R;
import com.evroria.sportup.databinding.FragmentHandlerBinding;

public class FragmentWidget {

    /**
     * Shared by every instance; while it is false, the constructor adds nothing and leaves the
     * instance fields unset.
     */
    private static boolean isReady = true;
    private ViewGroup viewGroup;
    private RelativeLayout layout;
    private Fragment fragment;

    public FragmentWidget(ViewGroup viewGroup, Fragment f) {
        if (isReady) {
            isReady = false;
            this.viewGroup = viewGroup;
            this.fragment = f;
            Context context = viewGroup.getContext();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layout = new RelativeLayout(context);
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

            FragmentHandlerBinding fragmentHandlerBinding = FragmentHandlerBinding.inflate(context.getSystemService(LayoutInflater.class));
            layout.addView(fragmentHandlerBinding.getRoot());
            layout.setGravity(Gravity.CENTER_VERTICAL);
            viewGroup.addView(layout, layoutParams);
            // Puts the fragment into the container from the freshly inflated binding, passing no
            // completion task.
            FragmentUtils.replace(context, R.id.fragment_handler_container, f, null);
        }
    }

    public void remove(Runnable task) {
        Context context = viewGroup.getContext();
        // The layout is removed and the flag is reset only inside this callback, so a new widget
        // can be built only after FragmentUtils.remove invokes it.
        FragmentUtils.remove(context, fragment, () -> {
            viewGroup.removeView(layout);
            if (task != null)
                task.run();
            isReady = true;
        });
    }
}
