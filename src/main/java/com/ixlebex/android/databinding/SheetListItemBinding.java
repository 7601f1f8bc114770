/*
 * Wraps the plain sheet list item layout, a CardView root holding one SheetItemView, and exposes
 * both. The inflate overloads inflate the layout detached, add it to the parent when asked, and
 * delegate to bind. bind throws a NullPointerException naming the resource when the item view
 * cannot be found.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;
import com.ixlebex.android.components.sheets.SheetItemView;

public final class SheetListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SheetItemView sheetItemView;

  /**
   * The constructor is private, so instances are created only in bind.
   */
  private SheetListItemBinding(@NonNull CardView rootView, @NonNull SheetItemView sheetItemView) {
    this.rootView = rootView;
    this.sheetItemView = sheetItemView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the result has no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned root as the card, and the parent is joined separately
    // below. A null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.sheet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetListItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the return, leaving id as the lookup that failed.
    missingId: {
      id = R.id.sheetItemView;
      SheetItemView sheetItemView = ViewBindings.findChildViewById(rootView, id);
      if (sheetItemView == null) {
        break missingId;
      }

      // The root must be a CardView or this cast fails.
      return new SheetListItemBinding((CardView) rootView, sheetItemView);
    }
    // The numeric id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
