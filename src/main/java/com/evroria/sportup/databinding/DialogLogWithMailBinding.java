/*
 * Inflates the dialog_log_with_mail layout and holds its two TextInputEditText fields, email and
 * code, plus the TextInputLayout with ID layout_code. inflate delegates to bind, which looks up
 * the three views in a fixed order and builds the instance only when all are present. A missing
 * one raises a NullPointerException with its resource name.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroria.sportup.R;

public final class DialogLogWithMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final TextInputEditText email;

  /**
   * Found under R.id.layout_code; the field name is only the camel-case form of that ID.
   */
  @NonNull
  public final TextInputLayout layoutCode;

  private DialogLogWithMailBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText code,
      @NonNull TextInputEditText email, @NonNull TextInputLayout layoutCode) {
    this.rootView = rootView;
    this.code = code;
    this.email = email;
    this.layoutCode = layoutCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogWithMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogWithMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens once, below, and only when
    // attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_log_with_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogWithMailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID searched. If code and email are found but layout_code is not,
    // the break leaves id at R.id.layout_code, and that name goes into the exception.
    missingId: {
      id = R.id.code;
      TextInputEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.layout_code;
      TextInputLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      return new DialogLogWithMailBinding((LinearLayout) rootView, code, email, layoutCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
