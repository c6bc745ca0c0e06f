/*
 * Binds the bottom_sheet layout, whose CardView root holds an ImageButton, four Chips, two
 * FrameLayouts, a LinearLayout and a RelativeLayout. inflate builds the tree and passes its root
 * to bind. bind first takes the root as the bottomSheet field, then looks up the nine children in
 * field order and returns a holder of final references. The first child it cannot find produces a
 * NullPointerException carrying that child's resource name.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.evroria.sportup.R;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root: bind assigns the cast root here, so bottomSheet and getRoot() return
   * one CardView.
   */
  @NonNull
  public final CardView bottomSheet;

  @NonNull
  public final ImageButton btnDirection;

  @NonNull
  public final Chip btnPause;

  @NonNull
  public final Chip btnStart;

  @NonNull
  public final Chip btnStop;

  @NonNull
  public final FrameLayout frameCommunication;

  @NonNull
  public final FrameLayout frameSettings;

  @NonNull
  public final LinearLayout llControlEventButtons;

  @NonNull
  public final RelativeLayout llPeek;

  @NonNull
  public final Chip swAutoPause;

  /**
   * Private, so instances exist only through bind, after every lookup has returned a non-null
   * view.
   */
  private BottomSheetBinding(@NonNull CardView rootView, @NonNull CardView bottomSheet,
      @NonNull ImageButton btnDirection, @NonNull Chip btnPause, @NonNull Chip btnStart,
      @NonNull Chip btnStop, @NonNull FrameLayout frameCommunication,
      @NonNull FrameLayout frameSettings, @NonNull LinearLayout llControlEventButtons,
      @NonNull RelativeLayout llPeek, @NonNull Chip swAutoPause) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnDirection = btnDirection;
    this.btnPause = btnPause;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.frameCommunication = frameCommunication;
    this.frameSettings = frameSettings;
    this.llControlEventButtons = llControlEventButtons;
    this.llPeek = llPeek;
    this.swAutoPause = swAutoPause;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's CardView root, not parent, so the cast in bind applies to
    // the right view.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Every lookup below either assigns its view or breaks with id set to the one that failed, so
    // the throw after the block always reports the view that is actually absent.
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException before any missing child is reported.
      CardView bottomSheet = (CardView) rootView;

      id = R.id.btnDirection;
      ImageButton btnDirection = ViewBindings.findChildViewById(rootView, id);
      if (btnDirection == null) {
        break missingId;
      }

      id = R.id.btnPause;
      // Each Chip field needs a Chip under its id; another widget class there fails this
      // assignment with ClassCastException rather than the missing-id exception.
      Chip btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Chip btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStop;
      Chip btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.frameCommunication;
      FrameLayout frameCommunication = ViewBindings.findChildViewById(rootView, id);
      if (frameCommunication == null) {
        break missingId;
      }

      id = R.id.frameSettings;
      FrameLayout frameSettings = ViewBindings.findChildViewById(rootView, id);
      if (frameSettings == null) {
        break missingId;
      }

      id = R.id.llControlEventButtons;
      LinearLayout llControlEventButtons = ViewBindings.findChildViewById(rootView, id);
      if (llControlEventButtons == null) {
        break missingId;
      }

      id = R.id.llPeek;
      // The view under R.id.llPeek must be a RelativeLayout, matching the declared field type, or
      // the assignment throws ClassCastException.
      RelativeLayout llPeek = ViewBindings.findChildViewById(rootView, id);
      if (llPeek == null) {
        break missingId;
      }

      id = R.id.swAutoPause;
      Chip swAutoPause = ViewBindings.findChildViewById(rootView, id);
      if (swAutoPause == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root is cast once more to fill rootView,
      // the same view already held in bottomSheet.
      return new BottomSheetBinding((CardView) rootView, bottomSheet, btnDirection, btnPause,
          btnStart, btnStop, frameCommunication, frameSettings, llControlEventButtons, llPeek,
          swAutoPause);
    }
    // For example, if btnStart and btnStop are both missing, the lookup order stops at btnStart,
    // so the message names btnStart and btnStop is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
