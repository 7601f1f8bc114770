/*
 * Binds the two children of the acs_sheet_reference_list_item layout, an AlloyImageView and a
 * SheetItemView, under a ConstraintLayout root. inflate creates the item and forwards its root to
 * bind; bind finds both children by id and throws, naming the missing id, if either is absent.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.components.R;
import com.ixlebex.android.components.sheets.SheetItemView;

public final class AcsSheetReferenceListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyImageView sheetItemCheck;

  @NonNull
  public final SheetItemView sheetItemView;

  private AcsSheetReferenceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView sheetItemCheck, @NonNull SheetItemView sheetItemView) {
    this.rootView = rootView;
    this.sheetItemCheck = sheetItemCheck;
    this.sheetItemView = sheetItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsSheetReferenceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsSheetReferenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to it below when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.acs_sheet_reference_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsSheetReferenceListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // sheet_item_check is looked up first, so if both children are absent the message names
    // sheet_item_check.
    missingId: {
      id = R.id.sheet_item_check;
      AlloyImageView sheetItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (sheetItemCheck == null) {
        break missingId;
      }

      id = R.id.sheet_item_view;
      // A sheet_item_view id on a view that is not a SheetItemView throws ClassCastException at
      // this assignment instead of reaching the error path.
      SheetItemView sheetItemView = ViewBindings.findChildViewById(rootView, id);
      if (sheetItemView == null) {
        break missingId;
      }

      // The cast of rootView runs only after both lookups succeed.
      return new AcsSheetReferenceListItemBinding((ConstraintLayout) rootView, sheetItemCheck,
          sheetItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
