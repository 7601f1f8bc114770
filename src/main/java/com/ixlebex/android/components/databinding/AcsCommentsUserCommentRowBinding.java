/*
 * Binds a comment row layout rooted at a LinearLayout and exposes its seven required child views
 * (an avatar, a divider and five text views) as public final fields. inflate creates the row and
 * passes the root to bind. bind resolves the children by id in declaration order and returns a
 * binding only if all are found; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView;
import com.ixlebex.android.components.R;

public final class AcsCommentsUserCommentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloySingleAvatarView avatar;

  @NonNull
  public final AlloyTextView comment;

  @NonNull
  public final AlloyTextView company;

  @NonNull
  public final AlloyTextView creator;

  @NonNull
  public final AlloyTextView date;

  @NonNull
  public final AlloyDivider divider;

  @NonNull
  public final AlloyTextView externalEmail;

  /**
   * Only reachable from bind, so every field is set from a view that was actually found.
   */
  private AcsCommentsUserCommentRowBinding(@NonNull LinearLayout rootView,
      @NonNull AlloySingleAvatarView avatar, @NonNull AlloyTextView comment,
      @NonNull AlloyTextView company, @NonNull AlloyTextView creator, @NonNull AlloyTextView date,
      @NonNull AlloyDivider divider, @NonNull AlloyTextView externalEmail) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.comment = comment;
    this.company = company;
    this.creator = creator;
    this.date = date;
    this.divider = divider;
    this.externalEmail = externalEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsCommentsUserCommentRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row root's layout_ attributes produce no layout params
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsCommentsUserCommentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below so that the returned view
    // stays the row root.
    View root = inflater.inflate(R.layout.acs_comments_user_comment_row, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsCommentsUserCommentRowBinding bind(@NonNull View rootView) {
    // Tracks the id being tried; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      AlloySingleAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comment;
      AlloyTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.company;
      AlloyTextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.creator;
      AlloyTextView creator = ViewBindings.findChildViewById(rootView, id);
      if (creator == null) {
        break missingId;
      }

      id = R.id.date;
      AlloyTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.divider;
      AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.externalEmail;
      AlloyTextView externalEmail = ViewBindings.findChildViewById(rootView, id);
      if (externalEmail == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new AcsCommentsUserCommentRowBinding((LinearLayout) rootView, avatar, comment, company,
          creator, date, divider, externalEmail);
    }
    // Example: a row with avatar, comment and company but no creator breaks at the fourth lookup,
    // so the message names R.id.creator. Later ids such as date are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
