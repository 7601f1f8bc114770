/*
 * Wraps the form_details_editors_reviewers layout in an object whose final fields hold its root
 * and eleven child views, so callers reach them without repeated ID lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind finds each child in a fixed order
 * and passes all of them to the private constructor, and it can also be called directly on a view
 * inflated elsewhere. If any child is absent, bind throws a NullPointerException naming the first
 * missing ID instead of returning a partly filled object.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormDetailsEditorsReviewersBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed as ConstraintLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyImageView editorImageView;

  @NonNull
  public final Barrier editorsBarrier;

  /**
   * A ConstraintLayout Group holds no children of its own; changing its visibility changes the
   * visibility of every view it references.
   */
  @NonNull
  public final Group editorsLayout;

  @NonNull
  public final AlloyTextView editorsText;

  @NonNull
  public final AlloyImageView reviewerImageView;

  @NonNull
  public final Group reviewersLayout;

  @NonNull
  public final AlloyTextView reviewersText;

  /**
   * A Barrier is not drawn; its position follows the farthest edge of the views it references, so
   * views constrained to it move when those views change size.
   */
  @NonNull
  public final Barrier viewableByBarrier;

  @NonNull
  public final AlloyImageView viewableByImageView;

  @NonNull
  public final Group viewableByLayout;

  @NonNull
  public final AlloyTextView viewableByText;

  /**
   * Private, so an instance exists only after bind has found every view; fields are stored as
   * passed, with no checks here.
   */
  private FormDetailsEditorsReviewersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView editorImageView, @NonNull Barrier editorsBarrier,
      @NonNull Group editorsLayout, @NonNull AlloyTextView editorsText,
      @NonNull AlloyImageView reviewerImageView, @NonNull Group reviewersLayout,
      @NonNull AlloyTextView reviewersText, @NonNull Barrier viewableByBarrier,
      @NonNull AlloyImageView viewableByImageView, @NonNull Group viewableByLayout,
      @NonNull AlloyTextView viewableByText) {
    this.rootView = rootView;
    this.editorImageView = editorImageView;
    this.editorsBarrier = editorsBarrier;
    this.editorsLayout = editorsLayout;
    this.editorsText = editorsText;
    this.reviewerImageView = reviewerImageView;
    this.reviewersLayout = reviewersLayout;
    this.reviewersText = reviewersText;
    this.viewableByBarrier = viewableByBarrier;
    this.viewableByImageView = viewableByImageView;
    this.viewableByLayout = viewableByLayout;
    this.viewableByText = viewableByText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsEditorsReviewersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsEditorsReviewersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it, and attaching is
    // always false because LayoutInflater would otherwise return the parent instead of the
    // inflated view.
    View root = inflater.inflate(R.layout.form_details_editors_reviewers, parent, false);
    // Setting attachToParent to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsEditorsReviewersBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is set before each search, so after a break it still holds the ID that was not found. For
    // example, if editors_text is absent, the first three lookups succeed, id is left at
    // R.id.editors_text, and that name is reported.
    missingId: {
      id = R.id.editor_image_view;
      AlloyImageView editorImageView = ViewBindings.findChildViewById(rootView, id);
      if (editorImageView == null) {
        break missingId;
      }

      id = R.id.editors_barrier;
      Barrier editorsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (editorsBarrier == null) {
        break missingId;
      }

      id = R.id.editors_layout;
      Group editorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (editorsLayout == null) {
        break missingId;
      }

      id = R.id.editors_text;
      AlloyTextView editorsText = ViewBindings.findChildViewById(rootView, id);
      if (editorsText == null) {
        break missingId;
      }

      id = R.id.reviewer_image_view;
      AlloyImageView reviewerImageView = ViewBindings.findChildViewById(rootView, id);
      if (reviewerImageView == null) {
        break missingId;
      }

      id = R.id.reviewers_layout;
      Group reviewersLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewersLayout == null) {
        break missingId;
      }

      id = R.id.reviewers_text;
      AlloyTextView reviewersText = ViewBindings.findChildViewById(rootView, id);
      if (reviewersText == null) {
        break missingId;
      }

      id = R.id.viewable_by_barrier;
      Barrier viewableByBarrier = ViewBindings.findChildViewById(rootView, id);
      if (viewableByBarrier == null) {
        break missingId;
      }

      id = R.id.viewable_by_image_view;
      AlloyImageView viewableByImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewableByImageView == null) {
        break missingId;
      }

      id = R.id.viewable_by_layout;
      Group viewableByLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewableByLayout == null) {
        break missingId;
      }

      id = R.id.viewable_by_text;
      AlloyTextView viewableByText = ViewBindings.findChildViewById(rootView, id);
      if (viewableByText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new FormDetailsEditorsReviewersBinding((ConstraintLayout) rootView, editorImageView,
          editorsBarrier, editorsLayout, editorsText, reviewerImageView, reviewersLayout,
          reviewersText, viewableByBarrier, viewableByImageView, viewableByLayout, viewableByText);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
