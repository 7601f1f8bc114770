/*
 * Binds a banner list item: a ConstraintLayout root holding one AlloyBannerBodyWithTitle, reached
 * through the banner field. Both inflate overloads go through bind, which finds the banner by id
 * and, when it is absent, throws with that id's resource name.
 */
package com.ixlebex.android.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBannerBodyWithTitle;
import com.ixlebex.android.schedule.R;

public final class ItemScheduleLogBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyBannerBodyWithTitle banner;

  private ItemScheduleLogBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyBannerBodyWithTitle banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleLogBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleLogBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The banner is inflated unattached so that the inflated view is returned instead of parent.
    // It joins parent only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_log_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleLogBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.banner;
      AlloyBannerBodyWithTitle banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here even after the banner was found.
      return new ItemScheduleLogBannerBinding((ConstraintLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
