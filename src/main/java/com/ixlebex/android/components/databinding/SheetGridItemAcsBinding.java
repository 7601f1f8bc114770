/*
 * Binds the ACS sheet grid item layout: a MaterialCardView root holding an ACCSheetItemView. bind
 * casts the root first, then finds the item view by id. If it is absent, bind throws a
 * NullPointerException naming that id. sheetCardView and getRoot return the same root object.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixlebex.android.components.R;
import com.ixlebex.android.components.sheets.acs.ACCSheetItemView;

public final class SheetGridItemAcsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView sheetCardView;

  @NonNull
  public final ACCSheetItemView sheetItemView;

  private SheetGridItemAcsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView sheetCardView, @NonNull ACCSheetItemView sheetItemView) {
    this.rootView = rootView;
    this.sheetCardView = sheetCardView;
    this.sheetItemView = sheetItemView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetGridItemAcsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetGridItemAcsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand when asked. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sheet_grid_item_acs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetGridItemAcsBinding bind(@NonNull View rootView) {
    // This cast comes before the labeled block. A root of the wrong type therefore throws
    // ClassCastException before the item view is looked up.
    MaterialCardView sheetCardView = (MaterialCardView) rootView;

    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sheetItemView;
      // The search covers only views below the card. The item view must be a descendant and cannot
      // be the card itself.
      ACCSheetItemView sheetItemView = ViewBindings.findChildViewById(rootView, id);
      if (sheetItemView == null) {
        break missingId;
      }

      return new SheetGridItemAcsBinding((MaterialCardView) rootView, sheetCardView, sheetItemView);
    }
    // Only one id can be pending here, so the message always names the sheetItemView id in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
