/*
 * Binds the sync screen layout to typed fields, including a nested SyncEmptyBinding for its
 * included empty-state layout. bind checks banner, emptyState, list, offlineBanner and progressBar
 * in that order and throws naming the first id it does not find. The empty-state child is found as
 * a plain View and wrapped by SyncEmptyBinding.bind before the remaining lookups run.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBannerBodyWithTitle;
import com.ixlebex.alloy.widget.AlloyBannerSingleLineWithIcon;
import com.ixlebex.android.R;

public final class FragmentSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyBannerBodyWithTitle banner;

  /**
   * Held as a binding rather than a View, so the included layout's own children are reached as
   * fields of emptyState.
   */
  @NonNull
  public final SyncEmptyBinding emptyState;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AlloyBannerSingleLineWithIcon offlineBanner;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; bind calls it only once all five lookups and the nested bind have completed.
   */
  private FragmentSyncBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyBannerBodyWithTitle banner, @NonNull SyncEmptyBinding emptyState,
      @NonNull RecyclerView list, @NonNull AlloyBannerSingleLineWithIcon offlineBanner,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.emptyState = emptyState;
    this.list = list;
    this.offlineBanner = offlineBanner;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the inflater never attaches, and the
   * root is added by hand before binding.
   */
  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.banner;
      AlloyBannerBodyWithTitle banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.emptyState;
      // Found as a plain View, because only the nested binding below needs its concrete children.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Wrapped right after the null check and before list is looked up. If this nested bind
      // throws, the later lookups never run.
      SyncEmptyBinding binding_emptyState = SyncEmptyBinding.bind(emptyState);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.offlineBanner;
      AlloyBannerSingleLineWithIcon offlineBanner = ViewBindings.findChildViewById(rootView, id);
      if (offlineBanner == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every lookup has succeeded.
      return new FragmentSyncBinding((LinearLayout) rootView, banner, binding_emptyState, list,
          offlineBanner, progressBar);
    }
    // Turns the failing id into its full resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
