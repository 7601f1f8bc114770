/*
 * Binds the invalid-weather banner layout, whose ConstraintLayout root holds two AlloyTextView
 * texts and a warning ImageView. Each inflate overload inflates the layout, optionally adds it to
 * a parent, and passes the root to bind. bind resolves each child by ID in a fixed order and
 * builds the binding only when all three are found.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class WeatherBannerInvalidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView bannerText;

  @NonNull
  public final AlloyTextView callToAction;

  @NonNull
  public final ImageView warningIcon;

  private WeatherBannerInvalidBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView bannerText, @NonNull AlloyTextView callToAction,
      @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.bannerText = bannerText;
    this.callToAction = callToAction;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherBannerInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherBannerInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; attaching is left to the
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.weather_banner_invalid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherBannerInvalidBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Lookups run bannerText, then callToAction, then warningIcon, and id is reassigned before
      // each one, so a break carries the ID of the first missing view. For example, with
      // bannerText present and callToAction absent, the block exits with id set to
      // R.id.callToAction, and warningIcon is never searched.
      id = R.id.bannerText;
      AlloyTextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.callToAction;
      AlloyTextView callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.warningIcon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new WeatherBannerInvalidBinding((ConstraintLayout) rootView, bannerText, callToAction,
          warningIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
