/*
 * Binds the banner layout: a ConstraintLayout root holding one AlloyBannerBody. With a single
 * child, bind checks it directly and throws naming the id if it is absent; otherwise it wraps root
 * and banner together.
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

import com.ixlebex.alloy.widget.AlloyBannerBody;
import com.ixlebex.android.R;

public final class FormDetailsBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyBannerBody draftVisibilityBanner;

  private FormDetailsBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyBannerBody draftVisibilityBanner) {
    this.rootView = rootView;
    this.draftVisibilityBanner = draftVisibilityBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_details_banner, parent, false);
    // Attaching here rather than in the inflater keeps root as the inflated layout, which the
    // inflater would replace with parent on attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsBannerBinding bind(@NonNull View rootView) {
    int id = R.id.draft_visibility_banner;
    AlloyBannerBody draftVisibilityBanner = ViewBindings.findChildViewById(rootView, id);
    if (draftVisibilityBanner == null) {
      // Reached only when draft_visibility_banner is absent; the message carries the resource's
      // full name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires the root to be a ConstraintLayout, else ClassCastException.
    return new FormDetailsBannerBinding((ConstraintLayout) rootView, draftVisibilityBanner);
  }
}
