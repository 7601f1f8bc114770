/*
 * Holds the four children of the form_assignable_item_model layout, an avatar view and the three
 * text views name, subtext and youText, under a ConstraintLayout root. Either inflate overload
 * creates the tree unattached, adds it to a parent when attachToParent is true and hands the root
 * to bind. bind resolves avatar_image, name, subtext and you_text in that order and stops at the
 * first absent one with a NullPointerException naming it.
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

public final class FormAssignableItemModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloySingleAvatarView avatarImage;

  @NonNull
  public final AlloyTextView name;

  @NonNull
  public final AlloyTextView subtext;

  @NonNull
  public final AlloyTextView youText;

  private FormAssignableItemModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloySingleAvatarView avatarImage, @NonNull AlloyTextView name,
      @NonNull AlloyTextView subtext, @NonNull AlloyTextView youText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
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
  public static FormAssignableItemModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is detached and cannot be attached by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormAssignableItemModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_assignable_item_model, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormAssignableItemModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if subtext is absent, avatar_image and name
      // are found, id is left at subtext, and you_text is never looked up.
      id = R.id.avatar_image;
      AlloySingleAvatarView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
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
      AlloyTextView youText = ViewBindings.findChildViewById(rootView, id);
      if (youText == null) {
        break missingId;
      }

      // All four fields are assigned together here, so a holder never exists with only some of its
      // children resolved.
      return new FormAssignableItemModelBinding((ConstraintLayout) rootView, avatarImage, name,
          subtext, youText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
