/*
 * Gives typed access to the five required child views of the form_reassignable_item_model layout:
 * an avatar, a check mark, name and subtext labels, and a badge. Both inflate overloads end in
 * bind, and bind looks up each child by id, throwing a NullPointerException that names the first
 * id it cannot find. The constructor is private, so instances come only from bind.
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

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView;
import com.ixlebex.android.R;

public final class FormReassignableItemModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloySingleAvatarView avatarImage;

  @NonNull
  public final AlloyImageView checkMark;

  @NonNull
  public final AlloyTextView name;

  @NonNull
  public final AlloyTextView subtext;

  @NonNull
  public final AlloyBadge youText;

  private FormReassignableItemModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloySingleAvatarView avatarImage, @NonNull AlloyImageView checkMark,
      @NonNull AlloyTextView name, @NonNull AlloyTextView subtext, @NonNull AlloyBadge youText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.checkMark = checkMark;
    this.name = name;
    this.subtext = subtext;
    this.youText = youText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormReassignableItemModelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormReassignableItemModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating so root stays the item view instead of the parent that
    // LayoutInflater returns when it attaches. attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.form_reassignable_item_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormReassignableItemModelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order avatar_image, checkMark, name, subtext, you_text; if both checkMark
    // and name were absent, the error would name only checkMark.
    missingId: {
      id = R.id.avatar_image;
      AlloySingleAvatarView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.checkMark;
      AlloyImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.name;
      AlloyTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.subtext;
      AlloyTextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.you_text;
      AlloyBadge youText = ViewBindings.findChildViewById(rootView, id);
      if (youText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout, even
      // after every child has been found.
      return new FormReassignableItemModelBinding((ConstraintLayout) rootView, avatarImage,
          checkMark, name, subtext, youText);
    }
    // id still holds the id of the lookup that failed, so its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
