/*
 * Binds the truncated avatar group layout, which inflates into a required parent, to its rounded
 * image view and initials text view. inflate binds the parent itself as root; bind requires both
 * children and reports the first one missing.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class AlloyAvatarGroupTruncatedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final AlloyTextView initialsTextView;

  private AlloyAvatarGroupTruncatedBinding(@NonNull View rootView,
      @NonNull RoundedImageView imageView, @NonNull AlloyTextView initialsTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.initialsTextView = initialsTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyAvatarGroupTruncatedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.alloy_avatar_group_truncated, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyAvatarGroupTruncatedBinding bind(@NonNull View rootView) {
    int id;
    // The image view is looked up first, then the initials view; a missing child jumps out with id
    // naming it, so if both are missing the error names only the image view.
    missingId: {
      id = R.id.imageView;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.initialsTextView;
      AlloyTextView initialsTextView = ViewBindings.findChildViewById(rootView, id);
      if (initialsTextView == null) {
        break missingId;
      }

      return new AlloyAvatarGroupTruncatedBinding((View) rootView, imageView, initialsTextView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
