/*
 * Adds a layout's views straight into a caller-supplied parent and binds the recycler found there.
 * The parent itself becomes the root, so getRoot returns the view the caller passed in, and the
 * lookup searches all of that parent's children.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.lmv.R;

public final class BimPropertiesBottomSheetContentLmvBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView bimAnnotationDetailRecycler;

  private BimPropertiesBottomSheetContentLmvBinding(@NonNull View rootView,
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
  public static BimPropertiesBottomSheetContentLmvBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check makes a null parent fail at
    // once, with the argument's name in the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate attaches the content to parent, which is why bind
    // receives parent as its root.
    inflater.inflate(R.layout.bim_properties_bottom_sheet_content_lmv, parent);
    return bind(parent);
  }

  @NonNull
  public static BimPropertiesBottomSheetContentLmvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bimAnnotationDetailRecycler;
      RecyclerView bimAnnotationDetailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bimAnnotationDetailRecycler == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so bind accepts any view that contains the
      // recycler.
      return new BimPropertiesBottomSheetContentLmvBinding(rootView, bimAnnotationDetailRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
