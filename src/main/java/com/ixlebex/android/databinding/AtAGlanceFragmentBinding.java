/*
 * Binds the at-a-glance fragment layout, exposing an empty-state text, an empty-state Group, a
 * forms list and a view-all text under a ConstraintLayout root. inflate builds the layout
 * detached, optionally attaches it and passes the root to bind. bind finds the four views by ID in
 * order and throws on the first missing one, naming its resource. Callers are handed typed
 * references and need no lookups of their own.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class AtAGlanceFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView emptyStateText;

  /**
   * A ConstraintLayout Group, which references other views in the same layout by ID so their
   * visibility can be changed together.
   */
  @NonNull
  public final Group emptyStateViews;

  @NonNull
  public final AcsEpoxyRecyclerView myFormsList;

  @NonNull
  public final AlloyTextView viewAllForms;

  private AtAGlanceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView emptyStateText, @NonNull Group emptyStateViews,
      @NonNull AcsEpoxyRecyclerView myFormsList, @NonNull AlloyTextView viewAllForms) {
    this.rootView = rootView;
    this.emptyStateText = emptyStateText;
    this.emptyStateViews = emptyStateViews;
    this.myFormsList = myFormsList;
    this.viewAllForms = viewAllForms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtAGlanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtAGlanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only. addView below does any attaching and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.at_a_glance_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtAGlanceFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Each null result breaks to the throw with id holding the ID that failed. For example, if
    // only my_forms_list is absent, the first two lookups succeed and the message names
    // my_forms_list.
    missingId: {
      id = R.id.empty_state_text;
      AlloyTextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.empty_state_views;
      Group emptyStateViews = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateViews == null) {
        break missingId;
      }

      id = R.id.my_forms_list;
      AcsEpoxyRecyclerView myFormsList = ViewBindings.findChildViewById(rootView, id);
      if (myFormsList == null) {
        break missingId;
      }

      id = R.id.view_all_forms;
      AlloyTextView viewAllForms = ViewBindings.findChildViewById(rootView, id);
      if (viewAllForms == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new AtAGlanceFragmentBinding((ConstraintLayout) rootView, emptyStateText,
          emptyStateViews, myFormsList, viewAllForms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
