/*
 * Gives typed access to a ring progress layout whose views are added straight into a caller's
 * parent. inflate adds them to parent and binds against it. bind requires two ViewStub
 * placeholders, indicatorInnerView and indicatorProgress, and throws, naming the first one
 * missing.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.alloy.R;

public final class AlloyProgressIndicatorRingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Inflating a ViewStub removes it from the hierarchy in favour of its layout, so after that this
   * field still points to the stub, not the inflated view.
   */
  @NonNull
  public final ViewStub indicatorInnerView;

  @NonNull
  public final ViewStub indicatorProgress;

  private AlloyProgressIndicatorRingBinding(@NonNull View rootView,
      @NonNull ViewStub indicatorInnerView, @NonNull ViewStub indicatorProgress) {
    this.rootView = rootView;
    this.indicatorInnerView = indicatorInnerView;
    this.indicatorProgress = indicatorProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyProgressIndicatorRingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Backs the @NonNull parent at run time, since the views must be added to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent here, which is why bind receives parent.
    inflater.inflate(R.layout.alloy_progress_indicator_ring, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyProgressIndicatorRingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Both stubs must be present before the layout has been inflated. If indicatorInnerView exists
    // but indicatorProgress does not, id ends at R.id.indicatorProgress and the message names it.
    missingId: {
      id = R.id.indicatorInnerView;
      ViewStub indicatorInnerView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorInnerView == null) {
        break missingId;
      }

      id = R.id.indicatorProgress;
      ViewStub indicatorProgress = ViewBindings.findChildViewById(rootView, id);
      if (indicatorProgress == null) {
        break missingId;
      }

      return new AlloyProgressIndicatorRingBinding(rootView, indicatorInnerView,
          indicatorProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
