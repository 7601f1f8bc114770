/*
 * Binds the sheet loupe layout to typed view references. inflate places the layout's views
 * straight into a given parent and then binds that parent, so the parent becomes the binding root.
 * bind looks up the single SheetView2 child by ID and fails at once when it is absent.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;
import com.ixlebex.android.sheets.views.SheetView2;

public final class ViewSheetLoupe2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SheetView2 loupedSheetView;

  private ViewSheetLoupe2Binding(@NonNull View rootView,
      @NonNull SheetView2 loupedSheetView) {
    this.rootView = rootView;
    this.loupedSheetView = loupedSheetView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSheetLoupe2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required because the layout is inflated into it and the parent itself becomes the
    // binding root; this class offers no detached inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_sheet_loupe2, parent);
    return ViewSheetLoupe2Binding.bind(parent);
  }

  @NonNull
  public static ViewSheetLoupe2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.loupedSheetView;
      SheetView2 loupedSheetView = ViewBindings.findChildViewById(rootView, id);
      if (loupedSheetView == null) {
        break missingId;
      }

      return new ViewSheetLoupe2Binding(rootView, loupedSheetView);
    }
    // Reached only after a break, so id still holds the ID whose lookup returned null, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
