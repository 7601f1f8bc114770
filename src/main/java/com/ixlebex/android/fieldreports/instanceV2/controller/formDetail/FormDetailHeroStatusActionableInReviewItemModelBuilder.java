/*
 * Lists the chainable setup calls for the in-review actionable hero status item: six id overloads,
 * layout, span size, four listener hooks and a HeroStatusActionableInReviewViewModel. Each call
 * returns the builder itself, so a caller can chain them in any order in one expression. The
 * listener parameters are typed to FormDetailHeroStatusActionableInReviewItemModel_ and its
 * Holder, so callbacks receive those concrete types.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface FormDetailHeroStatusActionableInReviewItemModelBuilder {

  /**
   * The six id overloads let the item id be formed from one or two longs, a text key, a key with a
   * long, several keys, or a list of numbers.
   */
  FormDetailHeroStatusActionableInReviewItemModelBuilder id(long id);

  FormDetailHeroStatusActionableInReviewItemModelBuilder id(long id1, long id2);

  FormDetailHeroStatusActionableInReviewItemModelBuilder id(CharSequence key);

  FormDetailHeroStatusActionableInReviewItemModelBuilder id(CharSequence key, long id);

  FormDetailHeroStatusActionableInReviewItemModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  FormDetailHeroStatusActionableInReviewItemModelBuilder id(Number... ids);

  /**
   * Set the layout resource that should be inflated for this model.
   */
  FormDetailHeroStatusActionableInReviewItemModelBuilder layout(int layoutRes);

  /**
   * Each hook takes one listener typed to the concrete model and holder, covering bind, unbind,
   * visibility change and visibility state change.
   */
  FormDetailHeroStatusActionableInReviewItemModelBuilder onBind(
      OnModelBoundListener<FormDetailHeroStatusActionableInReviewItemModel_, FormDetailHeroStatusActionableInReviewItemModel.Holder> listener);

  FormDetailHeroStatusActionableInReviewItemModelBuilder onUnbind(
      OnModelUnboundListener<FormDetailHeroStatusActionableInReviewItemModel_, FormDetailHeroStatusActionableInReviewItemModel.Holder> listener);

  FormDetailHeroStatusActionableInReviewItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FormDetailHeroStatusActionableInReviewItemModel_, FormDetailHeroStatusActionableInReviewItemModel.Holder> listener);

  FormDetailHeroStatusActionableInReviewItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FormDetailHeroStatusActionableInReviewItemModel_, FormDetailHeroStatusActionableInReviewItemModel.Holder> listener);

  FormDetailHeroStatusActionableInReviewItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The view model is the only data the interface sets; everything else configures id, layout,
   * span size or callbacks.
   */
  FormDetailHeroStatusActionableInReviewItemModelBuilder viewModel(
      HeroStatusActionableInReviewViewModel viewModel);
}
