/*
 * Wraps the inflated sheet_grid_item_project_hub layout, whose root is a CardView, and keeps a
 * typed reference to its required SheetItemView child. Both inflate overloads end in bind, which
 * looks the child up by id and either builds the binding or throws.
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

public final class SheetGridItemProjectHubBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SheetItemView sheetItemView;

  private SheetGridItemProjectHubBinding(@NonNull CardView rootView,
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
  public static SheetGridItemProjectHubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetGridItemProjectHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the inflater returns the layout root
    // rather than the parent; when attaching is requested it is done by hand below.
    View root = inflater.inflate(R.layout.sheet_grid_item_project_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetGridItemProjectHubBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means a required child view is missing.
    missingId: {
      id = R.id.sheetItemView;
      SheetItemView sheetItemView = ViewBindings.findChildViewById(rootView, id);
      if (sheetItemView == null) {
        break missingId;
      }

      // The root must be a CardView; any other view type fails this cast with a
      // ClassCastException.
      return new SheetGridItemProjectHubBinding((CardView) rootView, sheetItemView);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
