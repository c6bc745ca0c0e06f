/*
 * Inflates the dialog_pacer layout, whose root is a ScrollView, and holds five of its views: an
 * image, the rvTime RecyclerView, the sbVolume SeekBar and two text views. inflate hands the new
 * root to bind, which finds each view by ID in field order. bind calls the private constructor
 * only after all five are found; otherwise it throws a NullPointerException naming the missing
 * one.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class DialogPacerBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns a ScrollView instead of a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final TextView tvEstimatedPace;

  @NonNull
  public final TextView tvHint;

  private DialogPacerBinding(@NonNull ScrollView rootView, @NonNull ImageView imageView2,
      @NonNull RecyclerView rvTime, @NonNull SeekBar sbVolume, @NonNull TextView tvEstimatedPace,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.rvTime = rvTime;
    this.sbVolume = sbVolume;
    this.tvEstimatedPace = tvEstimatedPace;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only. Attachment is done separately, so the value
    // handed to bind is always the inflated layout itself, never parent.
    View root = inflater.inflate(R.layout.dialog_pacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPacerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's ID. Example: with imageView2 and
    // rvTime present but sbVolume absent, the message names R.id.sbVolume, and the last two views
    // are not searched.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.rvTime;
      RecyclerView rvTime = ViewBindings.findChildViewById(rootView, id);
      if (rvTime == null) {
        break missingId;
      }

      id = R.id.sbVolume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.tvEstimatedPace;
      TextView tvEstimatedPace = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedPace == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ScrollView.
      return new DialogPacerBinding((ScrollView) rootView, imageView2, rvTime, sbVolume,
          tvEstimatedPace, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
