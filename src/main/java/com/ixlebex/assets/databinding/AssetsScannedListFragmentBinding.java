/*
 * Wraps the assets_scanned_list_fragment layout, a FrameLayout root that must contain an
 * AcsEpoxyRecyclerView with id assetsScannedList. Both inflate overloads end in bind. bind looks
 * the list up, casts the root and returns the binding, or throws a NullPointerException naming the
 * id when the list is missing.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.assets.R;

public final class AssetsScannedListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always set on a returned binding, because a failed lookup throws before construction.
   */
  @NonNull
  public final AcsEpoxyRecyclerView assetsScannedList;

  private AssetsScannedListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AcsEpoxyRecyclerView assetsScannedList) {
    this.rootView = rootView;
    this.assetsScannedList = assetsScannedList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetsScannedListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetsScannedListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assets_scanned_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetsScannedListFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Reaching the throw can only mean assetsScannedList was not found below the root.
    missingId: {
      id = R.id.assetsScannedList;
      AcsEpoxyRecyclerView assetsScannedList = ViewBindings.findChildViewById(rootView, id);
      if (assetsScannedList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new AssetsScannedListFragmentBinding((FrameLayout) rootView, assetsScannedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
