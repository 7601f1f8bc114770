/*
 * Binds the sheet carousel item layout for the project hub, a CardView root that wraps one
 * SheetItemView. The inflate overloads inflate the layout and call bind, which finds the
 * SheetItemView by ID and builds the holder. Bind throws a NullPointerException naming the ID if
 * the view is missing.
 */
package com.ixlebex.android.projecthub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.components.sheets.SheetItemView;
import com.ixlebex.android.projecthub.R;

public final class SheetCarouselItemProjectHubBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Non-null on any constructed instance, since the private constructor is reached only after the
   * lookup succeeds.
   */
  @NonNull
  public final SheetItemView sheetItemView;

  private SheetCarouselItemProjectHubBinding(@NonNull CardView rootView,
      @NonNull SheetItemView sheetItemView) {
    this.rootView = rootView;
    this.sheetItemView = sheetItemView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCarouselItemProjectHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCarouselItemProjectHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true, addView does it, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.sheet_carousel_item_project_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCarouselItemProjectHubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sheetItemView;
      // A null return breaks out of the labeled block, and the resource name is looked up for the
      // error.
      SheetItemView sheetItemView = ViewBindings.findChildViewById(rootView, id);
      if (sheetItemView == null) {
        break missingId;
      }

      // The root must be a CardView; any other view type throws ClassCastException here.
      return new SheetCarouselItemProjectHubBinding((CardView) rootView, sheetItemView);
    }
    // id can only be R.id.sheetItemView here, so the exception message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
