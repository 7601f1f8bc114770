/*
 * Binds the field reports browser layout, whose RelativeLayout root must hold a FrameLayout
 * container. inflate passes the root to bind, which either returns a binding holding both views or
 * throws a NullPointerException naming the missing container id.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;

public final class FragmentFieldReportsBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout masterDetailContainer;

  private FragmentFieldReportsBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout masterDetailContainer) {
    this.rootView = rootView;
    this.masterDetailContainer = masterDetailContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFieldReportsBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFieldReportsBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_field_reports_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFieldReportsBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The container is the only required child, so any bind failure names this id.
      id = R.id.masterDetailContainer;
      FrameLayout masterDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (masterDetailContainer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the container
      // lookup has succeeded.
      return new FragmentFieldReportsBrowserBinding((RelativeLayout) rootView,
          masterDetailContainer);
    }
    // The full resource name ends in id/masterDetailContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
