/*
 * Shows one bitmap full screen in a dialog with a transparent background. The bitmap comes from
 * the saved state or else the arguments. The share button sends it along with the current room's
 * UUID, the delete button reports DELETE to the caller's consumer before closing, and tapping the
 * background closes the dialog.
 */
package com.evroria.sportup.Fragments.History;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.Utils.Sociability;
import com.evroria.sportup.databinding.FragmentFullScreenImageBinding;

import java.util.function.Consumer;

public class FullScreenImageFragment extends DialogFragment {

    private static final String ARGUMENT_BITMAP = "ARGUMENT_BITMAP";

    /**
     * Action codes passed to the consumer that is set through setSomething.
     */
    public static final int DELETE = 1;
    public static final int SHARE = 2;
    public static final int GET_NEXT = 3;
    public static final int GET_PREV = 4;
    /**
     * Set by the caller; while it is null the delete button does nothing.
     */
    public Consumer<Integer> something;
    public FragmentFullScreenImageBinding mBinding;

    public void setSomething(Consumer<Integer> something) {
        this.something = something;
    }

    public static FullScreenImageFragment newInstance(Bitmap bitmap) {

        Bundle args = new Bundle();

        args.putParcelable(ARGUMENT_BITMAP, bitmap);

        FullScreenImageFragment fragment = new FullScreenImageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        mBinding = FragmentFullScreenImageBinding.inflate(getLayoutInflater());
        // requestFeature has to run before setContentView below, as Android requires for window
        // features.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The bitmap is read from the saved state when it holds one, otherwise from the arguments.
        if (savedInstanceState == null || !savedInstanceState.containsKey(ARGUMENT_BITMAP)) {
            savedInstanceState = getArguments() != null ? getArguments() : null;
        }
        handleArguments(savedInstanceState);
        dialog.setContentView(mBinding.getRoot());
        // Set before the dialog is shown, so its enter and exit animation uses this style.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        mBinding.btnDelete.setOnClickListener(v -> {
            if (something != null) {
                something.accept(DELETE);
                // Dismissal happens only after the consumer has been told, so the caller handles
                // DELETE first.
                dismiss();
            }
        });

        mBinding.fragmentLayout.setOnClickListener(v -> dismiss());

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Sized here once the dialog exists, so the window fills the screen and the
            // transparent background leaves only the image visible.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void handleArguments(Bundle bundle) {
        var bitmap = (Bitmap) bundle.getParcelable(ARGUMENT_BITMAP);
        // The share button gets a listener only when a bitmap was found.
        if (bitmap != null) {
            loadBitmap(bitmap);
            mBinding.btnShare.setOnClickListener(v -> {
                Sociability.share(getActivity(), InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid(), null, bitmap, null);
            });
        }
    }

    private void clearImageView() {
        mBinding.photo.setImageDrawable(null);
    }

    /**
     * The old image is cleared before the new bitmap is set.
     */
    private void loadBitmap(Bitmap bitmap) {
        clearImageView();
        mBinding.photo.setImageBitmap(bitmap);
    }

}
