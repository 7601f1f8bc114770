/*
 * Gives typed access to a ConstraintLayout root holding an empty-state view, an
 * AcsEpoxyRecyclerView and a text view. inflate builds the tree and calls bind; bind checks the
 * three ids in order and throws a NullPointerException naming the first one it cannot find, so the
 * private constructor only ever receives non-null views.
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

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentAllFormsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyEmptyState emptyState;

  @NonNull
  public final AcsEpoxyRecyclerView templateFolderList;

  @NonNull
  public final AlloyTextView thisFolderIsEmpty;

  private FragmentAllFormsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyEmptyState emptyState, @NonNull AcsEpoxyRecyclerView templateFolderList,
      @NonNull AlloyTextView thisFolderIsEmpty) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.templateFolderList = templateFolderList;
    this.thisFolderIsEmpty = thisFolderIsEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllFormsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllFormsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; when attachToParent is true it must be non-null,
    // and the root is added before bind can throw.
    View root = inflater.inflate(R.layout.fragment_all_forms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllFormsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With empty_state found but template_folder_list missing, the block exits with id equal to
    // R.id.template_folder_list and this_folder_is_empty is not searched.
    missingId: {
      id = R.id.empty_state;
      AlloyEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.template_folder_list;
      AcsEpoxyRecyclerView templateFolderList = ViewBindings.findChildViewById(rootView, id);
      if (templateFolderList == null) {
        break missingId;
      }

      id = R.id.this_folder_is_empty;
      AlloyTextView thisFolderIsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (thisFolderIsEmpty == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentAllFormsBinding((ConstraintLayout) rootView, emptyState,
          templateFolderList, thisFolderIsEmpty);
    }
    // getResourceName turns id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
