/*
 * Binds the landing_data_center layout, whose root is itself an AcsEpoxyRecyclerView with no child
 * views to resolve. inflate creates the layout, and bind only checks and casts the root.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class LandingDataCenterBinding implements ViewBinding {
  @NonNull
  private final AcsEpoxyRecyclerView rootView;

  private LandingDataCenterBinding(@NonNull AcsEpoxyRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AcsEpoxyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingDataCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingDataCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the recycler view itself; attaching by hand needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.landing_data_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingDataCenterBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only case checked, and it is reported by the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type makes this cast throw ClassCastException.
    return new LandingDataCenterBinding((AcsEpoxyRecyclerView) rootView);
  }
}
