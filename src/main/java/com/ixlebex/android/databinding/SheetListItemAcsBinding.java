/*
 * Wraps the sheet list card layout, whose root card contains one custom item view. Both inflate
 * overloads inflate the layout detached, attach it if asked, and finish in bind. bind exposes the
 * root card twice, as the private root and as the public sheetCardView, and throws a
 * NullPointerException naming the id when the item view is absent.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixlebex.android.R;
import com.ixlebex.android.components.sheets.acs.ACCSheetItemView;

/**
 * sheetCardView and rootView always refer to the same MaterialCardView instance.
 */
public final class SheetListItemAcsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView sheetCardView;

  @NonNull
  public final ACCSheetItemView sheetItemView;

  /**
   * The constructor is private, so callers go through bind or inflate.
   */
  private SheetListItemAcsBinding(@NonNull MaterialCardView rootView,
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
  public static SheetListItemAcsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is returned detached and with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetListItemAcsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the card itself, and addView attaches it afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_list_item_acs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetListItemAcsBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root that is not a MaterialCardView fails with
    // ClassCastException before any missing-view error.
    MaterialCardView sheetCardView = (MaterialCardView) rootView;

    int id;
    missingId: {
      // The item view id is recorded first so the error path can report it by name.
      id = R.id.sheetItemView;
      ACCSheetItemView sheetItemView = ViewBindings.findChildViewById(rootView, id);
      if (sheetItemView == null) {
        break missingId;
      }

      return new SheetListItemAcsBinding((MaterialCardView) rootView, sheetCardView, sheetItemView);
    }
    // The numeric id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
