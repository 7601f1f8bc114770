/*
 * Binds the bounding box popup layout: a RelativeLayout root holding the LinearLayout
 * popup_items_container. inflate delegates to bind, which checks the single required child and
 * throws NullPointerException naming it if it is absent.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.lmv.R;

public final class ViewerMarkupBoundingBoxPopupViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout popupItemsContainer;

  private ViewerMarkupBoundingBoxPopupViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout popupItemsContainer) {
    this.rootView = rootView;
    this.popupItemsContainer = popupItemsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerMarkupBoundingBoxPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerMarkupBoundingBoxPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the branch below; passing parent still lets the root take layout
    // params from it, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.viewer_markup_bounding_box_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerMarkupBoundingBoxPopupViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way; with one required child it can only be
    // R.id.popup_items_container when the throw is reached.
    int id;
    missingId: {
      id = R.id.popup_items_container;
      LinearLayout popupItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupItemsContainer == null) {
        break missingId;
      }

      // The cast relies on the layout root being a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewerMarkupBoundingBoxPopupViewBinding((RelativeLayout) rootView,
          popupItemsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
