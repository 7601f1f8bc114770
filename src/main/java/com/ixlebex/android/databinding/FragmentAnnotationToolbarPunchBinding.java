/*
 * Binds the fragment_annotation_toolbar_punch layout, exposing add, back and edit buttons, a list
 * and a title text on a ConstraintLayout root. inflate turns the layout into views and hands the
 * root to bind. bind checks each of the five children in turn and returns a holder with final
 * fields, or throws naming the first missing id. A returned binding therefore has no null fields.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FragmentAnnotationToolbarPunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three button fields share the type ImageButton, so only their ids tell them apart; bind
   * looks them up as addButton, backButton and editButton, in that order.
   */
  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AlloyTextView titleTextView;

  private FragmentAnnotationToolbarPunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addButton, @NonNull ImageButton backButton,
      @NonNull ImageButton editButton, @NonNull RecyclerView recyclerView,
      @NonNull AlloyTextView titleTextView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.backButton = backButton;
    this.editButton = editButton;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnotationToolbarPunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnotationToolbarPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching; the addView below attaches only on
    // request, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_annotation_toolbar_punch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnotationToolbarPunchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared; the first null breaks out with id set to
    // that lookup's id, so if both editButton and titleTextView are absent, only editButton is
    // reported.
    missingId: {
      id = R.id.addButton;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All five children were found, so the constructor receives no nulls; the root cast fails
      // with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentAnnotationToolbarPunchBinding((ConstraintLayout) rootView, addButton,
          backButton, editButton, recyclerView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
