/*
 * Holds typed references to the views of the acs_rfi_comments_fragment layout: an app bar, a
 * comment input and send button inside a writing section, an empty-state view and a RecyclerView.
 * inflate creates the layout and adds it to a parent only if asked, then hands the root to bind.
 * bind looks up each view by id in a fixed order. The first id it cannot find ends the lookup and
 * is reported by resource name in a NullPointerException, so a returned binding never holds a null
 * view. The root must be a ConstraintLayout, or the final cast fails.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonSolidImage;
import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;

public final class AcsRfiCommentsFragmentBinding implements ViewBinding {
  /**
   * The same object that getRoot returns, kept typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar alloyAppBar;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText commentEditText;

  @NonNull
  public final AlloyButtonSolidImage commentSendButton;

  @NonNull
  public final ConstraintLayout commentWritingSection;

  @NonNull
  public final AlloyEmptyState commentsEmptyState;

  @NonNull
  public final RecyclerView rfiCommentsRecyclerView;

  private AcsRfiCommentsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar alloyAppBar,
      @NonNull AlloyInputLayoutOutlineWithEditText commentEditText,
      @NonNull AlloyButtonSolidImage commentSendButton,
      @NonNull ConstraintLayout commentWritingSection, @NonNull AlloyEmptyState commentsEmptyState,
      @NonNull RecyclerView rfiCommentsRecyclerView) {
    this.rootView = rootView;
    this.alloyAppBar = alloyAppBar;
    this.commentEditText = commentEditText;
    this.commentSendButton = commentSendButton;
    this.commentWritingSection = commentWritingSection;
    this.commentsEmptyState = commentsEmptyState;
    this.rfiCommentsRecyclerView = rfiCommentsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsRfiCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add the root to a window or a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsRfiCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent
    // without adding the view; attaching, if requested, happens next.
    @NonNull View root = inflater.inflate(R.layout.acs_rfi_comments_fragment, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsRfiCommentsFragmentBinding bind(@NonNull View rootView) {
    // Holds the last id looked up, so after a break it names exactly the view that was missing.
    int id;
    // The labeled block sends every failed lookup to one shared error path instead of repeating
    // the throw.
    missingId: {
      id = R.id.alloy_app_bar;
      AppBarWithToolbar alloyAppBar = ViewBindings.findChildViewById(rootView, id);
      if (alloyAppBar == null) {
        break missingId;
      }

      id = R.id.comment_edit_text;
      AlloyInputLayoutOutlineWithEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.comment_send_button;
      AlloyButtonSolidImage commentSendButton = ViewBindings.findChildViewById(rootView, id);
      if (commentSendButton == null) {
        break missingId;
      }

      id = R.id.comment_writing_section;
      ConstraintLayout commentWritingSection = ViewBindings.findChildViewById(rootView, id);
      if (commentWritingSection == null) {
        break missingId;
      }

      id = R.id.comments_empty_state;
      AlloyEmptyState commentsEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (commentsEmptyState == null) {
        break missingId;
      }

      id = R.id.rfi_comments_recycler_view;
      RecyclerView rfiCommentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rfiCommentsRecyclerView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new AcsRfiCommentsFragmentBinding((ConstraintLayout) rootView, alloyAppBar,
          commentEditText, commentSendButton, commentWritingSection, commentsEmptyState,
          rfiCommentsRecyclerView);
    }
    // getResourceName turns the int id into a readable name, such as one ending in
    // id/comment_send_button, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
