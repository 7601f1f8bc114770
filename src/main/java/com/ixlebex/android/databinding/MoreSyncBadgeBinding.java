/*
 * Inflates the more_sync_badge layout straight into a caller's container and exposes its
 * moreSyncBadge TextView. Because inflation adds the content to the parent itself, the parent
 * becomes the root that getRoot returns, not a view from the layout. For the same reason, bind
 * must be given that parent.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;

public final class MoreSyncBadgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView moreSyncBadge;

  private MoreSyncBadgeBinding(@NonNull View rootView, @NonNull TextView moreSyncBadge) {
    this.rootView = rootView;
    this.moreSyncBadge = moreSyncBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout directly into the given parent and binds the parent.
   */
  @NonNull
  public static MoreSyncBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check fails fast and names the
    // parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.more_sync_badge, parent);
    return bind(parent);
  }

  @NonNull
  public static MoreSyncBadgeBinding bind(@NonNull View rootView) {
    int id = R.id.moreSyncBadge;
    // The badge is searched for under the parent, so the parent must already contain the inflated
    // content when bind is called.
    TextView moreSyncBadge = ViewBindings.findChildViewById(rootView, id);
    if (moreSyncBadge == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MoreSyncBadgeBinding(rootView, moreSyncBadge);
  }
}
