/*
 * Holds the two children of the filter_on layout, a close image and a popup text, under a
 * LinearLayout root. The no-parent inflate delegates with a null parent and no attach, while the
 * three-argument form inflates detached, adds the view to parent on request and then binds. bind
 * looks up filterButtonClose before filterPopupText, and a missing one raises a
 * NullPointerException carrying its resource name.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FilterOnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyImageView filterButtonClose;

  @NonNull
  public final AlloyTextView filterPopupText;

  private FilterOnBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyImageView filterButtonClose, @NonNull AlloyTextView filterPopupText) {
    this.rootView = rootView;
    this.filterButtonClose = filterButtonClose;
    this.filterPopupText = filterPopupText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no container to produce LayoutParams
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_on, parent, false);
    // Adding after inflating keeps root pointing at the inflated view; a true attachToParent with
    // a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filterButtonClose;
      AlloyImageView filterButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonClose == null) {
        break missingId;
      }

      id = R.id.filterPopupText;
      AlloyTextView filterPopupText = ViewBindings.findChildViewById(rootView, id);
      if (filterPopupText == null) {
        break missingId;
      }

      // The fields are final, so a holder always reflects the views found in this single pass.
      return new FilterOnBinding((LinearLayout) rootView, filterButtonClose, filterPopupText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
