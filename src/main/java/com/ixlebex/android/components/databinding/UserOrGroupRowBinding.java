/*
 * Binds the user_or_group_row layout, whose views are inflated straight into a caller-given parent
 * rather than under a root of their own. inflate attaches the layout to parent and then binds
 * parent itself, so the binding's root is that container and every child is looked up beneath it.
 * bind requires seven child views, two avatar views, two badges and three text views, and throws a
 * NullPointerException naming the first one missing.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView;
import com.ixlebex.android.components.R;

public final class UserOrGroupRowBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final AlloySingleAvatarView avatarUser;

  @NonNull
  public final AlloyBadge status;

  @NonNull
  public final AlloyTextView subtitle1;

  @NonNull
  public final AlloyTextView subtitle2;

  @NonNull
  public final AlloyTextView title;

  @NonNull
  public final AlloyBadge youBadge;

  private UserOrGroupRowBinding(@NonNull View rootView, @NonNull RoundedImageView avatar,
      @NonNull AlloySingleAvatarView avatarUser, @NonNull AlloyBadge status,
      @NonNull AlloyTextView subtitle1, @NonNull AlloyTextView subtitle2,
      @NonNull AlloyTextView title, @NonNull AlloyBadge youBadge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarUser = avatarUser;
    this.status = status;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.title = title;
    this.youBadge = youBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached form here: parent is required and checked for null before inflating,
   * since the layout has no root of its own to return.
   */
  @NonNull
  public static UserOrGroupRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent because parent is non-null; its return value is
    // not kept because parent is bound next.
    inflater.inflate(R.layout.user_or_group_row, parent);
    return bind(parent);
  }

  @NonNull
  public static UserOrGroupRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its ID.
    int id;
    // Lookups run in field order, avatar first and youBadge last; the first null stops the search
    // and leaves id on that view.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarUser;
      AlloySingleAvatarView avatarUser = ViewBindings.findChildViewById(rootView, id);
      if (avatarUser == null) {
        break missingId;
      }

      id = R.id.status;
      AlloyBadge status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.subtitle1;
      AlloyTextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.subtitle2;
      AlloyTextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.youBadge;
      AlloyBadge youBadge = ViewBindings.findChildViewById(rootView, id);
      if (youBadge == null) {
        break missingId;
      }

      // The cast keeps rootView as the plain View it is, so the root has whatever type the
      // caller's container has.
      return new UserOrGroupRowBinding((View) rootView, avatar, avatarUser, status, subtitle1,
          subtitle2, title, youBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
