/*
 * Wraps a layout whose root view is itself an AlloyBannerBody, so the same view is exposed both as
 * the root and as bannerMessage. inflate always inflates detached and then adds the view itself
 * when attachToParent is true. That step calls addView on parent, so parent must be non-null in
 * that case.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyBannerBody;
import com.ixlebex.android.R;

public final class AccountExpirationScreenBannerBinding implements ViewBinding {
  @NonNull
  private final AlloyBannerBody rootView;

  @NonNull
  public final AlloyBannerBody bannerMessage;

  private AccountExpirationScreenBannerBinding(@NonNull AlloyBannerBody rootView,
      @NonNull AlloyBannerBody bannerMessage) {
    this.rootView = rootView;
    this.bannerMessage = bannerMessage;
  }

  @Override
  @NonNull
  public AlloyBannerBody getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountExpirationScreenBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountExpirationScreenBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater resolve the root's layout parameters
    // against parent.
    View root = inflater.inflate(R.layout.account_expiration_screen_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountExpirationScreenBannerBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView rather than at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AlloyBannerBody bannerMessage = (AlloyBannerBody) rootView;

    return new AccountExpirationScreenBannerBinding((AlloyBannerBody) rootView, bannerMessage);
  }
}
