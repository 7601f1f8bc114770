/*
 * Binds the item_asset_details_systems_section_title layout, whose only view is its root, an
 * AlloySectionHeaderLarge. inflate creates it and calls bind, which rejects null and stores the
 * root both as the root and as headerTextView, with no child lookups.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloySectionHeaderLarge;
import com.ixlebex.assets.R;

/**
 * A view binding class
 * which can inflate/bind {@code item_asset_details_systems_section_title.xml}
 * to a {@link com.ixlebex.alloy.widget.AlloySectionHeaderLarge} instance.
 */
public final class ItemAssetDetailsSystemsSectionTitleBinding implements ViewBinding {
  @NonNull
  private final AlloySectionHeaderLarge rootView;

  /**
   * The same object as rootView, since the layout root is the header itself.
   */
  @NonNull
  public final AlloySectionHeaderLarge headerTextView;

  private ItemAssetDetailsSystemsSectionTitleBinding(@NonNull AlloySectionHeaderLarge rootView,
      @NonNull AlloySectionHeaderLarge headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public AlloySectionHeaderLarge getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetDetailsSystemsSectionTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the header is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetDetailsSystemsSectionTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below if asked.
    View root = inflater.inflate(R.layout.item_asset_details_systems_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetDetailsSystemsSectionTitleBinding bind(@NonNull View rootView) {
    // Needed because a null would pass the casts below unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AlloySectionHeaderLarge makes this cast throw ClassCastException.
    AlloySectionHeaderLarge headerTextView = (AlloySectionHeaderLarge) rootView;
    return new ItemAssetDetailsSystemsSectionTitleBinding((AlloySectionHeaderLarge) rootView, headerTextView);
  }
}
