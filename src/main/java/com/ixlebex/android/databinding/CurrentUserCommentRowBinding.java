/*
 * Inflates or wraps the comment row layout for the current user and exposes six child views under
 * a LinearLayout root, among them two text views and a sending progress bar. Both inflate
 * overloads finish in bind, which needs every view present before the constructor runs. The first
 * absent view ends binding with a NullPointerException that names its ID. The layout must declare
 * the exact imported widget classes under these IDs, or the typed assignments fail.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class CurrentUserCommentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final AlloyTextView commentText;

  @NonNull
  public final ProgressBar commentsSendingProgressbar;

  @NonNull
  public final AlloyTextView creatorText;

  @NonNull
  public final ImageView triangle;

  @NonNull
  public final RelativeLayout userIcon;

  private CurrentUserCommentRowBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull AlloyTextView commentText,
      @NonNull ProgressBar commentsSendingProgressbar, @NonNull AlloyTextView creatorText,
      @NonNull ImageView triangle, @NonNull RelativeLayout userIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentText = commentText;
    this.commentsSendingProgressbar = commentsSendingProgressbar;
    this.creatorText = creatorText;
    this.triangle = triangle;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentUserCommentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentUserCommentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment set to false lets the root take layout parameters from
    // it; the manual addView below then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.current_user_comment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentUserCommentRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its ID.
    int id;
    // Lookups run in the order avatar, comment text, progress bar, creator text, triangle, user
    // icon. If avatar is present but the comment text is not, id still holds R.id.comment_text at
    // the break, so the message names it.
    missingId: {
      id = R.id.avatar;
      // findChildViewById returns whatever type the variable expects, so a view of another class
      // under this ID fails here with ClassCastException, not with the missing-view error.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comment_text;
      AlloyTextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.comments_sending_progressbar;
      ProgressBar commentsSendingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (commentsSendingProgressbar == null) {
        break missingId;
      }

      id = R.id.creator_text;
      AlloyTextView creatorText = ViewBindings.findChildViewById(rootView, id);
      if (creatorText == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      id = R.id.user_icon;
      RelativeLayout userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new CurrentUserCommentRowBinding((LinearLayout) rootView, avatar, commentText,
          commentsSendingProgressbar, creatorText, triangle, userIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
