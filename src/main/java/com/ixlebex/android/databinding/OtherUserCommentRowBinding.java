/*
 * Holds direct references to the child views of the other_user_comment_row layout so callers can
 * reach them without repeated lookups. The inflate overloads build the view tree from the layout
 * and hand its root to bind. bind finds each required child by id, then either builds the binding
 * or throws an error naming the first id it could not find. Every field is set once in the private
 * constructor and never reassigned, and getRoot returns the LinearLayout at the top of the row.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class OtherUserCommentRowBinding implements ViewBinding {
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
  public final RelativeLayout userIcon;

  private OtherUserCommentRowBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull AlloyTextView commentText, @NonNull ProgressBar commentsSendingProgressbar,
      @NonNull AlloyTextView creatorText, @NonNull RelativeLayout userIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentText = commentText;
    this.commentsSendingProgressbar = commentsSendingProgressbar;
    this.creatorText = creatorText;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherUserCommentRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays unattached; the
    // caller must add it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherUserCommentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself rather than
    // the parent; the parent is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.other_user_comment_row, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws even though the
      // parameter is marked @Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherUserCommentRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the id that failed. Lookups run in
      // a fixed order: if both comment_text and user_icon are absent, the error names
      // comment_text.
      id = R.id.avatar;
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

      id = R.id.user_icon;
      RelativeLayout userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new OtherUserCommentRowBinding((LinearLayout) rootView, avatar, commentText,
          commentsSendingProgressbar, creatorText, userIcon);
    }
    // Runs only after a break; it turns the numeric id into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
