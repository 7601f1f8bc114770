/*
 * Binds the item_link_display layout, rooted at a CardView, to references for its title and
 * description text views and an image view of type PicassoView. Inflation and direct binding both
 * go through bind. bind returns a binding only when all three children are found and otherwise
 * throws a NullPointerException naming the first absent one.
 */
package com.ixlebex.android.annotations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.annotations.R;
import com.ixlebex.android.genericviews.PicassoView;

public final class ItemLinkDisplayBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AlloyTextView linkDescription;

  @NonNull
  public final PicassoView linkImage;

  @NonNull
  public final AlloyTextView linkTitle;

  /**
   * Reached only from bind, after the three lookups have succeeded.
   */
  private ItemLinkDisplayBinding(@NonNull CardView rootView,
      @NonNull AlloyTextView linkDescription, @NonNull PicassoView linkImage,
      @NonNull AlloyTextView linkTitle) {
    this.rootView = rootView;
    this.linkDescription = linkDescription;
    this.linkImage = linkImage;
    this.linkTitle = linkTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; a true attachToParent with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.item_link_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkDisplayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // The order here is description, image, title, so if description and title are both absent
      // only description is reported.
      id = R.id.linkDescription;
      AlloyTextView linkDescription = ViewBindings.findChildViewById(rootView, id);
      if (linkDescription == null) {
        break missingId;
      }

      id = R.id.linkImage;
      PicassoView linkImage = ViewBindings.findChildViewById(rootView, id);
      if (linkImage == null) {
        break missingId;
      }

      id = R.id.linkTitle;
      AlloyTextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a CardView.
      return new ItemLinkDisplayBinding((CardView) rootView, linkDescription, linkImage, linkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
