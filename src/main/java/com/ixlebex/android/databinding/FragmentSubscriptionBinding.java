/*
 * Binds the subscription screen layout, whose root is a NestedScrollView, to six typed child
 * fields. inflate creates the root and hands it to bind. bind looks up banner, progress, spacer,
 * subscriptions, supportWeb and trialMessage in that order. It throws with the first missing id's
 * resource name before any instance exists, so a returned binding always has all six views.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBannerSingleLine;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorRing;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentSubscriptionBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot() needs no cast; bind casts the passed root to this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AlloyBannerSingleLine banner;

  @NonNull
  public final AlloyProgressIndicatorRing progress;

  @NonNull
  public final Space spacer;

  @NonNull
  public final AcsEpoxyRecyclerView subscriptions;

  @NonNull
  public final AlloyTextView supportWeb;

  @NonNull
  public final AlloyTextView trialMessage;

  /**
   * Reached only from bind, after each argument has passed its null check; it stores them without
   * further checks.
   */
  private FragmentSubscriptionBinding(@NonNull NestedScrollView rootView,
      @NonNull AlloyBannerSingleLine banner, @NonNull AlloyProgressIndicatorRing progress,
      @NonNull Space spacer, @NonNull AcsEpoxyRecyclerView subscriptions,
      @NonNull AlloyTextView supportWeb, @NonNull AlloyTextView trialMessage) {
    this.rootView = rootView;
    this.banner = banner;
    this.progress = progress;
    this.spacer = spacer;
    this.subscriptions = subscriptions;
    this.supportWeb = supportWeb;
    this.trialMessage = trialMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent means the root's layout attributes are not turned into LayoutParams until the caller
   * places it in a container.
   */
  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent. The root is added through addView
   * rather than by the inflater, and it is then bound.
   */
  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id kept for the error below.
    int id;
    // Six lookups run in fixed order; the return inside this block is reached only when every one
    // of them finds its view.
    missingId: {
      id = R.id.banner;
      AlloyBannerSingleLine banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.progress;
      AlloyProgressIndicatorRing progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.subscriptions;
      AcsEpoxyRecyclerView subscriptions = ViewBindings.findChildViewById(rootView, id);
      if (subscriptions == null) {
        break missingId;
      }

      id = R.id.supportWeb;
      AlloyTextView supportWeb = ViewBindings.findChildViewById(rootView, id);
      if (supportWeb == null) {
        break missingId;
      }

      id = R.id.trialMessage;
      AlloyTextView trialMessage = ViewBindings.findChildViewById(rootView, id);
      // Example: a layout without trialMessage passes the first five lookups, leaves id as
      // R.id.trialMessage, and the throw names it.
      if (trialMessage == null) {
        break missingId;
      }

      // This cast runs last, so a root that is not a NestedScrollView fails with
      // ClassCastException only after all children are found.
      return new FragmentSubscriptionBinding((NestedScrollView) rootView, banner, progress, spacer,
          subscriptions, supportWeb, trialMessage);
    }
    // Converts the numeric id to its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
