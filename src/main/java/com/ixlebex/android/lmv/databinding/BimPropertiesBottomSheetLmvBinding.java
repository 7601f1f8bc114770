/*
 * Binds a sheet layout whose ConstraintLayout root holds an arrow image and a
 * BIMPropertiesBottomSheetView. inflate builds the layout, attaches it only when asked, and hands
 * the root to bind, which requires both children. The root is exposed twice: through getRoot and
 * as bottomSheetContainer.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.lmv.R;
import com.ixlebex.android.lmv.bim.BIMPropertiesBottomSheetView;

public final class BimPropertiesBottomSheetLmvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout bottomSheetContainer;

  @NonNull
  public final BIMPropertiesBottomSheetView bottomSheetView;

  private BimPropertiesBottomSheetLmvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull ConstraintLayout bottomSheetContainer,
      @NonNull BIMPropertiesBottomSheetView bottomSheetView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bottomSheetContainer = bottomSheetContainer;
    this.bottomSheetView = bottomSheetView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BimPropertiesBottomSheetLmvBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BimPropertiesBottomSheetLmvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. The attach step below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bim_properties_bottom_sheet_lmv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BimPropertiesBottomSheetLmvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // bottomSheetContainer is the root itself, cast rather than looked up. A root of any other
      // class therefore throws ClassCastException before the sheet view is searched.
      ConstraintLayout bottomSheetContainer = (ConstraintLayout) rootView;

      // This is searched after arrow, so when both are missing the error names arrow.
      id = R.id.bottomSheetView;
      BIMPropertiesBottomSheetView bottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetView == null) {
        break missingId;
      }

      return new BimPropertiesBottomSheetLmvBinding((ConstraintLayout) rootView, arrow,
          bottomSheetContainer, bottomSheetView);
    }
    // id still holds the ID whose lookup failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
