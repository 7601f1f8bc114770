/*
 * Wraps the inflated comment item layout so callers reach its root and four text views through
 * typed final fields instead of repeated id lookups. Both inflate overloads inflate the layout and
 * finish in bind, which either finds every view or throws, so a returned binding never holds a
 * missing view.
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

public final class FormBottomSheetCommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView commentDate;

  @NonNull
  public final AlloyTextView commentText;

  @NonNull
  public final AlloyTextView commentTitle;

  @NonNull
  public final AlloyTextView unreadMarker;

  private FormBottomSheetCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView commentDate, @NonNull AlloyTextView commentText,
      @NonNull AlloyTextView commentTitle, @NonNull AlloyTextView unreadMarker) {
    this.rootView = rootView;
    this.commentDate = commentDate;
    this.commentText = commentText;
    this.commentTitle = commentTitle;
    this.unreadMarker = unreadMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBottomSheetCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBottomSheetCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can build the root's layout params, and attaching happens
    // separately below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.form_bottom_sheet_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBottomSheetCommentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking out skips the return and falls to the throw with id still set to the failed lookup;
    // if comment_date and comment_text are found but comment_title is not, the message names
    // comment_title.
    missingId: {
      id = R.id.comment_date;
      AlloyTextView commentDate = ViewBindings.findChildViewById(rootView, id);
      if (commentDate == null) {
        break missingId;
      }

      id = R.id.comment_text;
      AlloyTextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.comment_title;
      AlloyTextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.unread_marker;
      AlloyTextView unreadMarker = ViewBindings.findChildViewById(rootView, id);
      if (unreadMarker == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FormBottomSheetCommentItemBinding((ConstraintLayout) rootView, commentDate,
          commentText, commentTitle, unreadMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
