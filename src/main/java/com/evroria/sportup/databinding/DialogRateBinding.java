/*
 * Inflates the dialog_rate layout, rooted in a CardView, and holds two AppCompatTextView views, an
 * AppCompatImageView and a RatingBar. bind fills them by ID and is the only way to build an
 * instance, so every field is non-null after construction. A missing view ends in a
 * NullPointerException with that ID's resource name.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView btNo;

  /**
   * Looked up under R.id.give_five_star; rbStars below likewise comes from R.id.rb_stars.
   */
  @NonNull
  public final AppCompatTextView giveFiveStar;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RatingBar rbStars;

  private DialogRateBinding(@NonNull CardView rootView, @NonNull AppCompatTextView btNo,
      @NonNull AppCompatTextView giveFiveStar, @NonNull AppCompatImageView icon,
      @NonNull RatingBar rbStars) {
    this.rootView = rootView;
    this.btNo = btNo;
    this.giveFiveStar = giveFiveStar;
    this.icon = icon;
    this.rbStars = rbStars;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    int id;
    // The order is btNo, give_five_star, icon, rb_stars, and the first absent view wins. If icon
    // is missing, id holds R.id.icon at the break and rb_stars is not checked.
    missingId: {
      id = R.id.btNo;
      AppCompatTextView btNo = ViewBindings.findChildViewById(rootView, id);
      if (btNo == null) {
        break missingId;
      }

      id = R.id.give_five_star;
      AppCompatTextView giveFiveStar = ViewBindings.findChildViewById(rootView, id);
      if (giveFiveStar == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rb_stars;
      RatingBar rbStars = ViewBindings.findChildViewById(rootView, id);
      if (rbStars == null) {
        break missingId;
      }

      // Casts only after all four lookups succeed; a root that is not a CardView throws
      // ClassCastException.
      return new DialogRateBinding((CardView) rootView, btNo, giveFiveStar, icon, rbStars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
