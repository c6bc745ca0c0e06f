/*
 * Connects the dialog_workout_feedback layout to typed fields: a RadioGroup root holding three
 * RadioButtons. Both inflate overloads end in bind. bind looks up the buttons by id in a fixed
 * order and builds an instance only when all three are found, so each public field of a returned
 * object is non-null.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class DialogWorkoutFeedbackBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbEasy;

  @NonNull
  public final RadioButton rbHard;

  @NonNull
  public final RadioButton rbNormal;

  private DialogWorkoutFeedbackBinding(@NonNull RadioGroup rootView, @NonNull RadioButton rbEasy,
      @NonNull RadioButton rbHard, @NonNull RadioButton rbNormal) {
    this.rootView = rootView;
    this.rbEasy = rbEasy;
    this.rbHard = rbHard;
    this.rbNormal = rbNormal;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorkoutFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWorkoutFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added by hand afterwards, so root is the
    // layout's own root and not the parent. A given parent still supplies LayoutParams.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_workout_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorkoutFeedbackBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rbEasy;
      RadioButton rbEasy = ViewBindings.findChildViewById(rootView, id);
      // Example: if rbEasy is found but rbHard is not, id still holds R.id.rbHard at the break.
      // The message then ends with that id's name in package:id/rbHard form, and rbNormal is never
      // looked up.
      if (rbEasy == null) {
        break missingId;
      }

      id = R.id.rbHard;
      RadioButton rbHard = ViewBindings.findChildViewById(rootView, id);
      if (rbHard == null) {
        break missingId;
      }

      id = R.id.rbNormal;
      RadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a RadioGroup fails
      // here with a ClassCastException, not with the missing-view message.
      return new DialogWorkoutFeedbackBinding((RadioGroup) rootView, rbEasy, rbHard, rbNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
