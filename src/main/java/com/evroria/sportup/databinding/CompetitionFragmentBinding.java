/*
 * Binds the competition_fragment layout: a root ScrollView that also serves as layoutResultTable,
 * an included header row and a RecyclerView. bind finds the include's root view by id and wraps it
 * with RowSportTableHeaderBinding.bind, then finds the RecyclerView. The first view not found ends
 * the block, and its id names the thrown error.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class CompetitionFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Nested binding for the included header row, built from the view found under R.id.include.
   */
  @NonNull
  public final RowSportTableHeaderBinding include;

  @NonNull
  public final ScrollView layoutResultTable;

  @NonNull
  public final RecyclerView recyclerView;

  private CompetitionFragmentBinding(@NonNull ScrollView rootView,
      @NonNull RowSportTableHeaderBinding include, @NonNull ScrollView layoutResultTable,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.include = include;
    this.layoutResultTable = layoutResultTable;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompetitionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true makes the addView call below throw.
    View root = inflater.inflate(R.layout.competition_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitionFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The header is bound before recyclerView is looked up, so this call runs even if
      // recyclerView later proves missing.
      RowSportTableHeaderBinding binding_include = RowSportTableHeaderBinding.bind(include);

      // No lookup is needed because the root view is itself the layoutResultTable view, so the
      // same ScrollView is stored twice, as rootView and as layoutResultTable.
      ScrollView layoutResultTable = (ScrollView) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CompetitionFragmentBinding((ScrollView) rootView, binding_include,
          layoutResultTable, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
