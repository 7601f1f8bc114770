/*
 * Declares the chained setters for a banner details Epoxy model: one per listener type, one for
 * its view model, the id forms, layout and spanSizeOverride. Each returns the builder so calls can
 * be strung together; BannerDetailsItemModel_ implements it and returns itself from each.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link BannerDetailsItemModel_} objects.
 */
public interface BannerDetailsItemModelBuilder {
  /**
   * The listener types name BannerDetailsItemModel_ and its Holder, so callbacks receive the
   * concrete model and holder.
   */
  BannerDetailsItemModelBuilder onBind(
      OnModelBoundListener<BannerDetailsItemModel_, BannerDetailsItemModel.Holder> listener);

  BannerDetailsItemModelBuilder onUnbind(
      OnModelUnboundListener<BannerDetailsItemModel_, BannerDetailsItemModel.Holder> listener);

  BannerDetailsItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BannerDetailsItemModel_, BannerDetailsItemModel.Holder> listener);

  BannerDetailsItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<BannerDetailsItemModel_, BannerDetailsItemModel.Holder> listener);

  BannerDetailsItemModelBuilder bannerDetailsViewModel(BannerDetailsViewModel bannerDetailsViewModel);

  /**
   * The six id forms key the model by one long, a list of numbers, two longs, text, text with more
   * text, or text with a long.
   */
  BannerDetailsItemModelBuilder id(long id);

  BannerDetailsItemModelBuilder id(Number... ids);

  BannerDetailsItemModelBuilder id(long p0, long p1);

  BannerDetailsItemModelBuilder id(CharSequence key);

  BannerDetailsItemModelBuilder id(CharSequence p0, CharSequence... p1);

  BannerDetailsItemModelBuilder id(CharSequence p0, long p1);

  BannerDetailsItemModelBuilder layout(int layoutRes);

  BannerDetailsItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
