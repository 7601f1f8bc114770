/*
 * Wraps the asset_status_list_item layout, whose LinearLayout root also serves as the container
 * field and holds one AlloyBadge found by id. The inflate overloads create the layout and pass its
 * root to bind. bind either builds the binding with the badge or throws a NullPointerException
 * naming the missing id.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.assets.R;

public final class AssetStatusListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; both are the root of the inflated layout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AlloyBadge viewStatusColor;

  private AssetStatusListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull AlloyBadge viewStatusColor) {
    this.rootView = rootView;
    this.container = container;
    this.viewStatusColor = viewStatusColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetStatusListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetStatusListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.asset_status_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetStatusListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // The container is taken from the root by cast rather than by lookup, since
      // findChildViewById searches only below the root. A root that is not a LinearLayout throws
      // ClassCastException here, before the badge is looked up.
      LinearLayout container = (LinearLayout) rootView;

      // This is the only required child, so when the throw is reached id always names
      // view_status_color.
      id = R.id.view_status_color;
      AlloyBadge viewStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusColor == null) {
        break missingId;
      }

      return new AssetStatusListItemBinding((LinearLayout) rootView, container, viewStatusColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
