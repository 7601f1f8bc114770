/*
 * Wraps the marketing form layout so callers get its root FrameLayout, a FrameLayout loading
 * container and a WebView as typed, non-null fields. Both inflate overloads inflate the layout and
 * pass the root to bind, which looks up each child by id and builds the binding through the
 * private constructor. bind can also be called directly on a view that is already inflated.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;

public final class FragmentMarketingFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout marketingFormLoadingContainer;

  @NonNull
  public final WebView marketingFormWebView;

  private FragmentMarketingFormBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout marketingFormLoadingContainer, @NonNull WebView marketingFormWebView) {
    this.rootView = rootView;
    this.marketingFormLoadingContainer = marketingFormLoadingContainer;
    this.marketingFormWebView = marketingFormWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketingFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the parent supplies layout params but the
    // call returns the inflated root rather than the parent. Attaching is then done by addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_marketing_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketingFormBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error below.
    int id;
    // Lookups run in order and stop at the first miss: if both children are absent, only the
    // loading container's id is reported.
    missingId: {
      id = R.id.marketingFormLoadingContainer;
      FrameLayout marketingFormLoadingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (marketingFormLoadingContainer == null) {
        break missingId;
      }

      id = R.id.marketingFormWebView;
      WebView marketingFormWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (marketingFormWebView == null) {
        break missingId;
      }

      return new FragmentMarketingFormBinding((FrameLayout) rootView, marketingFormLoadingContainer,
          marketingFormWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
