/*
 * Binds the sheet grid item layout: a CardView root containing one SheetItemView, which bind finds
 * by id. Both inflate overloads end in bind. bind throws a NullPointerException naming the item
 * view's id when it is absent, and otherwise wraps the root and the item view.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.components.R;
import com.ixlebex.android.components.sheets.SheetItemView;

public final class SheetGridItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SheetItemView sheetItemView;

  private SheetGridItemBinding(@NonNull CardView rootView, @NonNull SheetItemView sheetItemView) {
    this.rootView = rootView;
    this.sheetItemView = sheetItemView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand when asked. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.sheet_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetGridItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sheetItemView;
      // The search covers only views below the root. The item view must be a descendant of the
      // CardView.
      SheetItemView sheetItemView = ViewBindings.findChildViewById(rootView, id);
      if (sheetItemView == null) {
        break missingId;
      }

      // The CardView cast runs only after the lookup succeeds. A missing item view is therefore
      // reported before a wrong root type would be.
      return new SheetGridItemBinding((CardView) rootView, sheetItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
