package com.ixlebex.android.features.subscription.view;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.features.accountexpiration.model.ProductDetailItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Chainable setters for a SubscriptionItemModel_ model. Listener types are bound to
 * SubscriptionItemModel_ and its Holder.
 */
public interface SubscriptionItemModelBuilder {

  SubscriptionItemModelBuilder id(long p0);

  SubscriptionItemModelBuilder id(CharSequence p0);

  SubscriptionItemModelBuilder id(CharSequence p0, long p1);

  SubscriptionItemModelBuilder id(Number... p0);

  SubscriptionItemModelBuilder id(long p0, long p1);

  SubscriptionItemModelBuilder id(CharSequence p0, CharSequence... p1);

  SubscriptionItemModelBuilder layout(int p0);

  SubscriptionItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);

  /**
   * The function receives a ProductDetailItem. Java callers must return Unit.INSTANCE from it.
   */
  SubscriptionItemModelBuilder clickListener(Function1<? super ProductDetailItem, Unit> p0);

  SubscriptionItemModelBuilder selectableEnabled(boolean p0);

  /**
   * Sets the ProductDetailItem this model shows. The same item type is passed to clickListener.
   */
  SubscriptionItemModelBuilder model(ProductDetailItem p0);

  /**
   * Register a listener that will be called when this model is bound to a view.
   */
  SubscriptionItemModelBuilder onBind(
      OnModelBoundListener<SubscriptionItemModel_, SubscriptionItemModel.Holder> p0);

  /**
   * Register a listener that will be called when this model is unbound from a view.
   */
  SubscriptionItemModelBuilder onUnbind(
      OnModelUnboundListener<SubscriptionItemModel_, SubscriptionItemModel.Holder> p0);

  /**
   * Register a listener that will be called when the visibility state of this model changes.
   */
  SubscriptionItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubscriptionItemModel_, SubscriptionItemModel.Holder> p0);

  /**
   * Register a listener that will be called when the visible area of this model's view changes.
   */
  SubscriptionItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SubscriptionItemModel_, SubscriptionItemModel.Holder> p0);
}
