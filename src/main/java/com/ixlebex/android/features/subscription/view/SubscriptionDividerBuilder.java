package com.ixlebex.android.features.subscription.view;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chainable setters for a SubscriptionDivider_ model. Every method returns the builder, so calls
 * can be strung together before the model is added.
 */
public interface SubscriptionDividerBuilder {

  SubscriptionDividerBuilder id(long p0);

  SubscriptionDividerBuilder id(CharSequence p0);

  SubscriptionDividerBuilder id(CharSequence p0, long p1);

  /**
   * The id overloads differ only in how the id is given. Models in one controller still need
   * distinct ids.
   */
  SubscriptionDividerBuilder id(Number... p0);

  SubscriptionDividerBuilder id(long p0, long p1);

  SubscriptionDividerBuilder id(CharSequence p0, CharSequence... p1);

  SubscriptionDividerBuilder layout(int p0);

  SubscriptionDividerBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);

  /**
   * Sets whether the divider adds its extra offset.
   */
  SubscriptionDividerBuilder addOffset(boolean p0);

  /**
   * Register a listener that will be called when this model is bound to a view.
   */
  SubscriptionDividerBuilder onBind(
      OnModelBoundListener<SubscriptionDivider_, SubscriptionDivider.Holder> p0);

  /**
   * Register a listener that will be called when this model is unbound from a view.
   */
  SubscriptionDividerBuilder onUnbind(
      OnModelUnboundListener<SubscriptionDivider_, SubscriptionDivider.Holder> p0);

  /**
   * Register a listener that will be called when the visibility state of this model changes.
   */
  SubscriptionDividerBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubscriptionDivider_, SubscriptionDivider.Holder> p0);

  /**
   * Register a listener that will be called when the visible area of this model's view changes.
   */
  SubscriptionDividerBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SubscriptionDivider_, SubscriptionDivider.Holder> p0);
}
