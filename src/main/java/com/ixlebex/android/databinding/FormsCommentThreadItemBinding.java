/*
 * Binds a ConstraintLayout comment row with three required children: an avatar view and two text
 * views for comment details and comment text. inflate builds the tree, and bind finds each child
 * below the root in a fixed order. Only when all three exist does it build the holder, whose
 * public fields give callers direct access to them.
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
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView;
import com.ixlebex.android.R;

public final class FormsCommentThreadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloySingleAvatarView avatar;

  @NonNull
  public final AlloyTextView commentDetails;

  @NonNull
  public final AlloyTextView commentText;

  private FormsCommentThreadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloySingleAvatarView avatar, @NonNull AlloyTextView commentDetails,
      @NonNull AlloyTextView commentText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentDetails = commentDetails;
    this.commentText = commentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormsCommentThreadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormsCommentThreadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item view itself rather than the parent, so bind gets the right
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.forms_comment_thread_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormsCommentThreadItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing ID is reported.
    int id;
    // Each miss breaks out of this block with id still set to the lookup that failed; for example,
    // with avatar and comment_details present but comment_text absent, id is R.id.comment_text and
    // the message names it.
    missingId: {
      id = R.id.avatar;
      AlloySingleAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comment_details;
      AlloyTextView commentDetails = ViewBindings.findChildViewById(rootView, id);
      if (commentDetails == null) {
        break missingId;
      }

      id = R.id.comment_text;
      AlloyTextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before any
      // ClassCastException from a non-ConstraintLayout root.
      return new FormsCommentThreadItemBinding((ConstraintLayout) rootView, avatar, commentDetails,
          commentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
