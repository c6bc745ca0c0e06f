/*
 * Gives typed access to the task_choose_dialog layout, whose FrameLayout root holds a single
 * RecyclerView, rvTasks. inflate builds the layout and hands its root to bind, which finds rvTasks
 * by ID or throws a NullPointerException that names the missing ID.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class TaskChooseDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTasks;

  private TaskChooseDialogBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvTasks) {
    this.rootView = rootView;
    this.rvTasks = rvTasks;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added to the parent by hand, so bind always
    // receives the layout root and never the parent. attachToParent set to true therefore requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.task_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskChooseDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor and reaches the throw with id still holding R.id.rvTasks, the
    // only ID checked.
    missingId: {
      id = R.id.rvTasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      // The cast means bind accepts only a view whose root is a FrameLayout.
      return new TaskChooseDialogBinding((FrameLayout) rootView, rvTasks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
