/*
 * Binds the item_asset_linked_sheet layout: a LinearLayout root holding one AlloyTextView, kept in
 * a final field. inflate creates the views and passes the root to bind, which looks up that single
 * child and throws a NullPointerException naming its id if it is absent.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.assets.R;

/**
 * A view binding class
 * which can inflate/bind {@code item_asset_linked_sheet.xml}
 * to a {@link android.widget.LinearLayout} instance.
 */
public final class ItemAssetLinkedSheetBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView assetLinkedSheetName;

  private ItemAssetLinkedSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyTextView assetLinkedSheetName) {
    this.rootView = rootView;
    this.assetLinkedSheetName = assetLinkedSheetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetLinkedSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetLinkedSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params without adding the root
    // yet.
    View root = inflater.inflate(R.layout.item_asset_linked_sheet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetLinkedSheetBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // With one lookup, any failure reported below always names this id.
      id = R.id.assetLinkedSheetName;
      AlloyTextView assetLinkedSheetName = ViewBindings.findChildViewById(rootView, id);
      if (assetLinkedSheetName == null) {
        break missingId;
      }

      // Only reached once the text view is found.
      return new ItemAssetLinkedSheetBinding((LinearLayout) rootView, assetLinkedSheetName);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
