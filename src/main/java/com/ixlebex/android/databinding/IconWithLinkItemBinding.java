/*
 * Binds the icon_with_link_item layout, a ConstraintLayout containing a guideline, a flat button
 * and a PicassoView image. Both inflate overloads create the view without letting the inflater
 * attach it, then delegate to bind. bind resolves the three children by id in that order. It
 * either returns a binding whose fields are all non-null or throws a NullPointerException naming
 * the id it could not find.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.PicassoView;

public final class IconWithLinkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AlloyButtonFlat jumpToText;

  @NonNull
  public final PicassoView linkImage;

  private IconWithLinkItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AlloyButtonFlat jumpToText, @NonNull PicassoView linkImage) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.jumpToText = jumpToText;
    this.linkImage = linkImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconWithLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconWithLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout parameters here. When attachToParent is true the view is
    // added afterwards with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.icon_with_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconWithLinkItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // jump_to_text is checked only after the guideline, so a missing guideline is reported even
      // if the button is also absent.
      id = R.id.jump_to_text;
      AlloyButtonFlat jumpToText = ViewBindings.findChildViewById(rootView, id);
      if (jumpToText == null) {
        break missingId;
      }

      id = R.id.link_image;
      PicassoView linkImage = ViewBindings.findChildViewById(rootView, id);
      if (linkImage == null) {
        break missingId;
      }

      // With all three children found, rootView is cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new IconWithLinkItemBinding((ConstraintLayout) rootView, guideline, jumpToText,
          linkImage);
    }
    // Reached only through a break; getResourceName turns the stored id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
