/*
 * Binds the icon_with_photos_item layout, a LinearLayout root with an icon, a RecyclerView for
 * photos and a text view named emptyView. Either inflate overload goes through bind. bind looks up
 * empty_view, icon and photo_recycler_view in that order and returns a binding only when all three
 * are present; otherwise it throws a NullPointerException with the absent view's resource name.
 * The binding only holds references and sets no adapter or visibility on the views.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class IconWithPhotosItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView emptyView;

  @NonNull
  public final AlloyImageView icon;

  @NonNull
  public final RecyclerView photoRecyclerView;

  private IconWithPhotosItemBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyTextView emptyView, @NonNull AlloyImageView icon,
      @NonNull RecyclerView photoRecyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.icon = icon;
    this.photoRecyclerView = photoRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconWithPhotosItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconWithPhotosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView runs only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.icon_with_photos_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconWithPhotosItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the first missing view.
    int id;
    missingId: {
      // The empty_view lookup comes first, so if it and the RecyclerView are both missing,
      // empty_view is the one named in the error.
      id = R.id.empty_view;
      AlloyTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.icon;
      AlloyImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.photo_recycler_view;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new IconWithPhotosItemBinding((LinearLayout) rootView, emptyView, icon,
          photoRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
