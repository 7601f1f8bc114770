/*
 * Binds the sheet_compare_picker_collection layout: a ConstraintLayout root with a checkmark
 * image, a collection name and a current sheet name. inflate builds the tree, and bind resolves
 * the three children in order. It returns a binding only if all of them exist, and otherwise
 * throws naming the first missing ID.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class SheetComparePickerCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyImageView checkmark;

  @NonNull
  public final AlloyTextView collectionName;

  @NonNull
  public final AlloyTextView currentSheetName;

  private SheetComparePickerCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView checkmark, @NonNull AlloyTextView collectionName,
      @NonNull AlloyTextView currentSheetName) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.collectionName = collectionName;
    this.currentSheetName = currentSheetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetComparePickerCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetComparePickerCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching; the optional addView below attaches, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_compare_picker_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetComparePickerCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which ID is reported. For example, if both collection_name
      // and current_sheet_name are absent, only collection_name is named, because the break
      // happens at the first failure.
      id = R.id.checkmark;
      AlloyImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.collection_name;
      AlloyTextView collectionName = ViewBindings.findChildViewById(rootView, id);
      if (collectionName == null) {
        break missingId;
      }

      id = R.id.current_sheet_name;
      AlloyTextView currentSheetName = ViewBindings.findChildViewById(rootView, id);
      if (currentSheetName == null) {
        break missingId;
      }

      // The cast requires the root of the bound view to be a ConstraintLayout; bind fails with a
      // ClassCastException for any other root.
      return new SheetComparePickerCollectionBinding((ConstraintLayout) rootView, checkmark,
          collectionName, currentSheetName);
    }
    // id holds the ID of the failed lookup at this point, because it is assigned just before each
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
