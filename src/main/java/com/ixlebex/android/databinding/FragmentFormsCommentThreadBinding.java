/*
 * Inflates or wraps the fragment_forms_comment_thread layout and exposes six children of a
 * ConstraintLayout root: an AcsEpoxyRecyclerView, an AlloyEditTextOutline, an AlloyButtonFlat and
 * three divider Views. The dividers are typed as plain View, so bind accepts any view class at
 * those ids. Instances are built only by bind, which both inflate overloads call after inflating.
 * bind checks the six ids in a fixed order before casting the root.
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

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyEditTextOutline;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentFormsCommentThreadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so no cast at lookup can fail for this field; bind checks only that it is
   * present.
   */
  @NonNull
  public final View bottomCommentListDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AcsEpoxyRecyclerView commentList;

  @NonNull
  public final AlloyEditTextOutline editText;

  @NonNull
  public final AlloyButtonFlat postButton;

  @NonNull
  public final View topEditTextDivider;

  private FragmentFormsCommentThreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomCommentListDivider, @NonNull View bottomDivider,
      @NonNull AcsEpoxyRecyclerView commentList, @NonNull AlloyEditTextOutline editText,
      @NonNull AlloyButtonFlat postButton, @NonNull View topEditTextDivider) {
    this.rootView = rootView;
    this.bottomCommentListDivider = bottomCommentListDivider;
    this.bottomDivider = bottomDivider;
    this.commentList = commentList;
    this.editText = editText;
    this.postButton = postButton;
    this.topEditTextDivider = topEditTextDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormsCommentThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params have no parent to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormsCommentThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflated root rather than parent is returned and
    // passed to bind. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_forms_comment_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormsCommentThreadBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bottom_comment_list_divider;
      View bottomCommentListDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomCommentListDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.comment_list;
      AcsEpoxyRecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // A typed lookup: if the view at this id has another class, the assignment throws
      // ClassCastException rather than the missing-id error.
      AlloyEditTextOutline editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.post_button;
      AlloyButtonFlat postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.top_edit_text_divider;
      View topEditTextDivider = ViewBindings.findChildViewById(rootView, id);
      if (topEditTextDivider == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The root cast here throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentFormsCommentThreadBinding((ConstraintLayout) rootView,
          bottomCommentListDivider, bottomDivider, commentList, editText, postButton,
          topEditTextDivider);
    }
    // For instance, if only post_button is absent, id is R.id.post_button and the top divider is
    // never searched. That id's resource name then completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
