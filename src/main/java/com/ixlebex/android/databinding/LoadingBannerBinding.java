/*
 * Wraps the loading_banner layout, which declares no child views to bind, so the holder keeps only
 * its LinearLayout root. inflate creates the view, attaches it if asked and passes it to bind,
 * which only checks for null and casts.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;

public final class LoadingBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoadingBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does so only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.loading_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBannerBinding bind(@NonNull View rootView) {
    // There are no ID lookups here, so this null check is the only failure bind reports itself; a
    // root of the wrong type fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoadingBannerBinding((LinearLayout) rootView);
  }
}
