/*
 * Holds typed references to the image and sheet name text inside the rfi_v2_sheet_location_row
 * layout. inflate creates the view tree and hands it to bind, which checks both children exist
 * before building the binding. bind can also be used alone on a view inflated elsewhere.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class RfiV2SheetLocationRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named after its layout id as it stands; it is an AlloyImageView found by R.id.imageView2.
   */
  @NonNull
  public final AlloyImageView imageView2;

  @NonNull
  public final AlloyTextView sheetName;

  private RfiV2SheetLocationRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView imageView2, @NonNull AlloyTextView sheetName) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.sheetName = sheetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is returned unattached.
   */
  @NonNull
  public static RfiV2SheetLocationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RfiV2SheetLocationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rfi_v2_sheet_location_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The image is looked up first, then the sheet name. The root is cast to ConstraintLayout only
   * after both are found, so a wrong root type surfaces as ClassCastException, not the
   * missing-view error.
   */
  @NonNull
  public static RfiV2SheetLocationRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageView2;
      AlloyImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.sheetName;
      AlloyTextView sheetName = ViewBindings.findChildViewById(rootView, id);
      if (sheetName == null) {
        break missingId;
      }

      return new RfiV2SheetLocationRowBinding((ConstraintLayout) rootView, imageView2, sheetName);
    }
    // Builds the message from whichever id the failing lookup had just set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
