/*
 * Binds the subscription_item layout, a ConstraintLayout with two icons, a barrier and three text
 * views. inflate builds the tree and passes the root to bind. bind reuses the root as container
 * and finds the six children by ID in a fixed order: icon, iconSelected, icons_barrier,
 * priceDescription, subtitle, title. The first child that is not found stops binding with a
 * NullPointerException naming its resource ID. getRoot and container refer to the same view.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class SubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AlloyImageView icon;

  @NonNull
  public final AlloyImageView iconSelected;

  @NonNull
  public final Barrier iconsBarrier;

  @NonNull
  public final AlloyTextView priceDescription;

  @NonNull
  public final AlloyTextView subtitle;

  @NonNull
  public final AlloyTextView title;

  private SubscriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AlloyImageView icon,
      @NonNull AlloyImageView iconSelected, @NonNull Barrier iconsBarrier,
      @NonNull AlloyTextView priceDescription, @NonNull AlloyTextView subtitle,
      @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.iconSelected = iconSelected;
    this.iconsBarrier = iconsBarrier;
    this.priceDescription = priceDescription;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any ID is recorded, so a wrong root type throws ClassCastException
      // rather than the missing-ID error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.icon;
      AlloyImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconSelected;
      AlloyImageView iconSelected = ViewBindings.findChildViewById(rootView, id);
      if (iconSelected == null) {
        break missingId;
      }

      // The Barrier is found and checked like any other child, so removing it from the layout also
      // makes bind fail.
      id = R.id.icons_barrier;
      Barrier iconsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconsBarrier == null) {
        break missingId;
      }

      id = R.id.priceDescription;
      AlloyTextView priceDescription = ViewBindings.findChildViewById(rootView, id);
      if (priceDescription == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AlloyTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // title is checked last, so it is reported only when every earlier child is present.
      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed as both rootView and container, followed by the children in the order
      // they were looked up.
      return new SubscriptionItemBinding((ConstraintLayout) rootView, container, icon,
          iconSelected, iconsBarrier, priceDescription, subtitle, title);
    }
    // Only reachable through a break, so id names the child whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
