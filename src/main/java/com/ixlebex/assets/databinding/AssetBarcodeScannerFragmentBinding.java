/*
 * Holds typed references to the views of the asset_barcode_scanner_fragment layout: a fragment
 * container for the scanner, a rectangle view and a text view under a ConstraintLayout root.
 * inflate builds the layout and passes it to bind. bind looks up each child by id and, if any is
 * absent, fails with the missing id's resource name.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.assets.R;

public final class AssetBarcodeScannerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView barcodeScanner;

  @NonNull
  public final View rectangle;

  @NonNull
  public final AlloyTextView textView;

  private AssetBarcodeScannerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView barcodeScanner, @NonNull View rectangle,
      @NonNull AlloyTextView textView) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.rectangle = rectangle;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetBarcodeScannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetBarcodeScannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the parent only supplies layout params; addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.asset_barcode_scanner_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetBarcodeScannerFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error message.
    int id;
    // Lookups run in field order and stop at the first miss, so only one missing view is ever
    // reported.
    missingId: {
      id = R.id.barcodeScanner;
      FragmentContainerView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.rectangle;
      View rectangle = ViewBindings.findChildViewById(rootView, id);
      if (rectangle == null) {
        break missingId;
      }

      id = R.id.textView;
      AlloyTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // even when every child was found.
      return new AssetBarcodeScannerFragmentBinding((ConstraintLayout) rootView, barcodeScanner,
          rectangle, textView);
    }
    // getResourceName gives the full package:type/entry name, such as
    // com.ixlebex.assets:id/rectangle for that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
