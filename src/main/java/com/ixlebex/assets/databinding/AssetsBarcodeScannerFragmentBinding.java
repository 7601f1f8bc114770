/*
 * Wraps the assets_barcode_scanner_fragment layout: a CoordinatorLayout root that must contain a
 * FragmentContainerView with id barcodeScannerView. Either inflate overload inflates the layout
 * and calls bind. bind looks that view up and builds the binding, or throws a NullPointerException
 * naming the id if the view is absent.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.assets.R;

public final class AssetsBarcodeScannerFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Never null on a built binding, because bind throws before calling the constructor when the
   * lookup finds nothing.
   */
  @NonNull
  public final FragmentContainerView barcodeScannerView;

  private AssetsBarcodeScannerFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView barcodeScannerView) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetsBarcodeScannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetsBarcodeScannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means bind sees the same root whether or
    // not it was attached.
    View root = inflater.inflate(R.layout.assets_barcode_scanner_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetsBarcodeScannerFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // With a single lookup, reaching the throw always means barcodeScannerView was not found.
    missingId: {
      id = R.id.barcodeScannerView;
      FragmentContainerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing child is reported ahead of a
      // wrong root type.
      return new AssetsBarcodeScannerFragmentBinding((CoordinatorLayout) rootView,
          barcodeScannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
