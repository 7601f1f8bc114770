/*
 * Binds the fragment_form_pgf_table_row_edit layout, whose only required child is an
 * AcsEpoxyRecyclerView inside a ConstraintLayout root. inflate passes the inflated root to bind.
 * bind looks up that list and throws a NullPointerException naming its ID if it is absent.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentFormPgfTableRowEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AcsEpoxyRecyclerView pgfRowEditList;

  private FragmentFormPgfTableRowEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AcsEpoxyRecyclerView pgfRowEditList) {
    this.rootView = rootView;
    this.pgfRowEditList = pgfRowEditList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormPgfTableRowEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormPgfTableRowEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the layout root; addView below attaches
    // it when asked.
    View root = inflater.inflate(R.layout.fragment_form_pgf_table_row_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormPgfTableRowEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pgf_row_edit_list;
      AcsEpoxyRecyclerView pgfRowEditList = ViewBindings.findChildViewById(rootView, id);
      if (pgfRowEditList == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only when the list was found.
      return new FragmentFormPgfTableRowEditBinding((ConstraintLayout) rootView, pgfRowEditList);
    }
    // With one lookup, id here is always R.id.pgf_row_edit_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
