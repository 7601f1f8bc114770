/*
 * Wraps the view inflated from sheet_reference_list_item, whose root is a
 * SheetReferenceThumbnailView, so callers get it typed through getRoot. Both inflate overloads end
 * in bind, which rejects a null view and casts it; no child views are bound.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.components.R;
import com.ixlebex.android.components.sheets.SheetReferenceThumbnailView;

public final class SheetReferenceListItemBinding implements ViewBinding {
  @NonNull
  private final SheetReferenceThumbnailView rootView;

  private SheetReferenceListItemBinding(@NonNull SheetReferenceThumbnailView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SheetReferenceThumbnailView getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetReferenceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetReferenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, and addView below does so only on request, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_reference_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetReferenceListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SheetReferenceListItemBinding((SheetReferenceThumbnailView) rootView);
  }
}
