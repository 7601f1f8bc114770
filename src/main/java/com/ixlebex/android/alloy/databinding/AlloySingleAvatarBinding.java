/*
 * Binds the avatar's three child views after inflating its layout straight into a caller's parent,
 * so the parent itself serves as the binding's root. inflate adds the layout's views to parent and
 * then passes parent to bind. bind looks up the image, initials and placeholder views by id in
 * that order, and builds the binding only when all three are found.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

@SuppressWarnings("ALL")
public final class AlloySingleAvatarBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or whatever view was given to bind, and getRoot returns
   * it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final AlloyTextView initialsTextView;

  @NonNull
  public final ImageView placeholderImage;

  private AlloySingleAvatarBinding(@NonNull View rootView, @NonNull RoundedImageView imageView,
      @NonNull AlloyTextView initialsTextView, @NonNull ImageView placeholderImage) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.initialsTextView = initialsTextView;
    this.placeholderImage = placeholderImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloySingleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because bind below searches parent for the children and
    // a null one would have nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why its return value is
    // ignored and parent is bound instead.
    inflater.inflate(R.layout.alloy_single_avatar, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloySingleAvatarBinding bind(@NonNull View rootView) {
    // Remembers the id of the first required child that is missing.
    int id;
    // Each failed lookup breaks out of this block with id still naming that view. For example, if
    // imageView is found but initialsTextView is not, the message below names initialsTextView.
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

      id = R.id.placeholderImage;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      return new AlloySingleAvatarBinding((View) rootView, imageView, initialsTextView,
          placeholderImage);
    }
    // This is reached only through a break; getResourceName turns the numeric id into its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
