/*
 * Binds the comment bottom sheet layout, exposing its ConstraintLayout root, an
 * AcsEpoxyRecyclerView and a text view. inflate creates the view tree and bind resolves both
 * children, throwing if either is absent, so the constructor, which only bind calls, always
 * receives both views.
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

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FormCommentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AcsEpoxyRecyclerView commentList;

  @NonNull
  public final AlloyTextView noCommentsAdded;

  private FormCommentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AcsEpoxyRecyclerView commentList, @NonNull AlloyTextView noCommentsAdded) {
    this.rootView = rootView;
    this.commentList = commentList;
    this.noCommentsAdded = noCommentsAdded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCommentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCommentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_comment_bottom_sheet, parent, false);
    // Asking the inflater to attach would make it return the parent instead of the layout's root,
    // so attaching is done here and bind still receives the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCommentBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // comment_list is searched first, so when both views are missing the message names
    // comment_list and no_comments_added is never looked up.
    missingId: {
      id = R.id.comment_list;
      AcsEpoxyRecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.no_comments_added;
      AlloyTextView noCommentsAdded = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsAdded == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast requires a ConstraintLayout.
      return new FormCommentBottomSheetBinding((ConstraintLayout) rootView, commentList,
          noCommentsAdded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
