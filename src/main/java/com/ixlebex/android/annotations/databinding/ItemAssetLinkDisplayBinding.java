/*
 * Binds the item_asset_link_display layout, whose root must be a CardView, to typed references for
 * its ten required children: two dividers, a status badge, and text views for the name, title,
 * category, location and status. Callers can inflate the layout here or pass an already inflated
 * root to bind, and both paths end in bind. bind fails with a NullPointerException naming the
 * first absent child. The constructor runs only after every lookup succeeds, so a returned binding
 * holds all ten references.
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

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.annotations.R;

public final class ItemAssetLinkDisplayBinding implements ViewBinding {
  /**
   * The inflated layout root. The cast in bind makes it a CardView, and getRoot returns it with
   * that narrower type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AlloyTextView assetName;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AlloyTextView categoryLabel;

  @NonNull
  public final AlloyTextView categoryText;

  @NonNull
  public final AlloyTextView linkTitle;

  @NonNull
  public final AlloyTextView locationLabel;

  @NonNull
  public final AlloyTextView locationText;

  @NonNull
  public final AlloyTextView status;

  @NonNull
  public final AlloyBadge statusBadge;

  @NonNull
  public final View topDivider;

  /**
   * Private, so instances come only from bind, after every child has been found; it only stores
   * the references.
   */
  private ItemAssetLinkDisplayBinding(@NonNull CardView rootView, @NonNull AlloyTextView assetName,
      @NonNull View bottomDivider, @NonNull AlloyTextView categoryLabel,
      @NonNull AlloyTextView categoryText, @NonNull AlloyTextView linkTitle,
      @NonNull AlloyTextView locationLabel, @NonNull AlloyTextView locationText,
      @NonNull AlloyTextView status, @NonNull AlloyBadge statusBadge, @NonNull View topDivider) {
    this.rootView = rootView;
    this.assetName = assetName;
    this.bottomDivider = bottomDivider;
    this.categoryLabel = categoryLabel;
    this.categoryText = categoryText;
    this.linkTitle = linkTitle;
    this.locationLabel = locationLabel;
    this.locationText = locationText;
    this.status = status;
    this.statusBadge = statusBadge;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetLinkDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and no container turns its layout
    // attributes into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetLinkDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached here, with parent used only for layout parameters,
    // and attaching is done separately below. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_asset_link_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetLinkDisplayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name, so if both status and topDivider were absent
      // the message would name status only.
      id = R.id.assetName;
      AlloyTextView assetName = ViewBindings.findChildViewById(rootView, id);
      if (assetName == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.categoryLabel;
      AlloyTextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.categoryText;
      AlloyTextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.linkTitle;
      AlloyTextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      id = R.id.locationLabel;
      AlloyTextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.locationText;
      AlloyTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.status;
      AlloyTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      AlloyBadge statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // If the root is not a CardView, this cast throws ClassCastException instead of the
      // missing-view error; it runs only after all ten children were found.
      return new ItemAssetLinkDisplayBinding((CardView) rootView, assetName, bottomDivider,
          categoryLabel, categoryText, linkTitle, locationLabel, locationText, status, statusBadge,
          topDivider);
    }
    // id still holds the ID of the lookup that failed; getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
