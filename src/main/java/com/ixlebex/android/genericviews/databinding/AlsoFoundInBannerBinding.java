/*
 * Binds the also_found_in_banner layout, which is inflated into a required parent that serves as
 * the root. bind looks up banner_text and throws, naming its id, if it is absent.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

public final class AlsoFoundInBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyTextView bannerText;

  private AlsoFoundInBannerBinding(@NonNull View rootView, @NonNull AlloyTextView bannerText) {
    this.rootView = rootView;
    this.bannerText = bannerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlsoFoundInBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are added to the parent directly, so the parent, not a new view, is
    // bound.
    inflater.inflate(R.layout.also_found_in_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static AlsoFoundInBannerBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a failure always names banner_text.
    missingId: {
      id = R.id.banner_text;
      AlloyTextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      return new AlsoFoundInBannerBinding(rootView, bannerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
