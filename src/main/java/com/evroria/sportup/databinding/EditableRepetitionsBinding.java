/*
 * Binds the editable_repetitions layout: a RelativeLayout root with one EditText and one TextView.
 * There is no unit view. inflate passes the fresh view to bind, which needs both children to exist
 * and reports the first missing one by resource name.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class EditableRepetitionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final TextView tvTitle;

  private EditableRepetitionsBinding(@NonNull RelativeLayout rootView, @NonNull EditText etValue,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditableRepetitionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the root gets no LayoutParams from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditableRepetitionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false when inflating, and addView is called only when asked, so root
    // remains this layout's root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.editable_repetitions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditableRepetitionsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.etValue;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      // Example: if etValue resolves and tvTitle does not, id holds R.id.tvTitle at the break, so
      // the message names tvTitle.
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is reached only when both lookups succeed. A root that is not a RelativeLayout
      // fails here with a ClassCastException.
      return new EditableRepetitionsBinding((RelativeLayout) rootView, etValue, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
