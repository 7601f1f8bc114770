/*
 * Wraps the bim_properties_bottom_sheet layout, whose root is itself a
 * BIMPropertiesBottomSheetView, so the binding holds only that root and looks up no children.
 * inflate creates the tree unattached, optionally adds it to parent, and passes it to bind.
 */
package com.ixlebex.android.bim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.bim.R;
import com.ixlebex.android.bim.ui.BIMPropertiesBottomSheetView;

public final class BimPropertiesBottomSheetBinding implements ViewBinding {
  @NonNull
  private final BIMPropertiesBottomSheetView rootView;

  private BimPropertiesBottomSheetBinding(@NonNull BIMPropertiesBottomSheetView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BIMPropertiesBottomSheetView getRoot() {
    return rootView;
  }

  @NonNull
  public static BimPropertiesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BimPropertiesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bim_properties_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BimPropertiesBottomSheetBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure this method checks for.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a BIMPropertiesBottomSheetView or this cast throws
    // ClassCastException.
    return new BimPropertiesBottomSheetBinding((BIMPropertiesBottomSheetView) rootView);
  }
}
