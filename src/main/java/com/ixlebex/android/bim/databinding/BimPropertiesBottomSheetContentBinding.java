/*
 * Binds the bim_properties_bottom_sheet_content layout, which is inflated straight into a caller's
 * parent instead of returning a root of its own. inflate requires that parent, adds the content to
 * it, then bind searches the parent for the RecyclerView, so getRoot returns the parent that was
 * passed in.
 */
package com.ixlebex.android.bim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.bim.R;

public final class BimPropertiesBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView bimAnnotationDetailRecycler;

  private BimPropertiesBottomSheetContentBinding(@NonNull View rootView,
      @NonNull RecyclerView bimAnnotationDetailRecycler) {
    this.rootView = rootView;
    this.bimAnnotationDetailRecycler = bimAnnotationDetailRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BimPropertiesBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // No one-argument inflate exists, because the content always needs a parent to be inflated
    // into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, which is why bind receives parent
    // rather than the inflater's return value.
    inflater.inflate(R.layout.bim_properties_bottom_sheet_content, parent);
    return bind(parent);
  }

  @NonNull
  public static BimPropertiesBottomSheetContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bimAnnotationDetailRecycler;
      RecyclerView bimAnnotationDetailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bimAnnotationDetailRecycler == null) {
        break missingId;
      }

      // rootView stays an uncast View because it is the caller's container and can be any view
      // type.
      return new BimPropertiesBottomSheetContentBinding(rootView, bimAnnotationDetailRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
