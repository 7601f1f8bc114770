/*
 * Binds a menu-item layout whose LinearLayout root holds an image and a text view. inflate
 * produces the view and hands it to bind, which finds menuItemImage and then menuItemText below
 * the root. If either is absent, bind breaks out of the labeled block and throws a
 * NullPointerException naming the missing id. On success the root is cast to LinearLayout and
 * stored for getRoot.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

public final class LayoutMenuitemWithTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyImageView menuItemImage;

  @NonNull
  public final AlloyTextView menuItemText;

  private LayoutMenuitemWithTextBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyImageView menuItemImage, @NonNull AlloyTextView menuItemText) {
    this.rootView = rootView;
    this.menuItemImage = menuItemImage;
    this.menuItemText = menuItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuitemWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuitemWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // still returning the inflated root. attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_menuitem_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuitemWithTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menuItemImage;
      AlloyImageView menuItemImage = ViewBindings.findChildViewById(rootView, id);
      if (menuItemImage == null) {
        break missingId;
      }

      id = R.id.menuItemText;
      AlloyTextView menuItemText = ViewBindings.findChildViewById(rootView, id);
      if (menuItemText == null) {
        break missingId;
      }

      return new LayoutMenuitemWithTextBinding((LinearLayout) rootView, menuItemImage,
          menuItemText);
    }
    // Reached only through a break, so id is the one whose lookup returned null; its resource name
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
