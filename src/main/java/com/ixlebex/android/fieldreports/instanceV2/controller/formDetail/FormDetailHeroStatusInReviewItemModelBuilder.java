/*
 * Declares the chainable setters for the in-review hero item. Each method configures one property
 * and returns the builder, so calls can be chained before the model is added to a controller. The
 * listener types are bound to FormDetailHeroStatusInReviewItemModel_ and its Holder, so callbacks
 * receive that concrete model.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface FormDetailHeroStatusInReviewItemModelBuilder {

    FormDetailHeroStatusInReviewItemModelBuilder layout(int layoutRes);

    /**
     * Takes an in-review view model. The types do not accept the view models of the other hero
     * items.
     */
    FormDetailHeroStatusInReviewItemModelBuilder viewModel(HeroStatusInReviewViewModel viewModel);

    FormDetailHeroStatusInReviewItemModelBuilder id(long id);

    /**
     * Two numeric parts combined into a single model id. id(Number...) below accepts any count of
     * numbers for the same purpose.
     */
    FormDetailHeroStatusInReviewItemModelBuilder id(long id1, long id2);

    FormDetailHeroStatusInReviewItemModelBuilder id(CharSequence key);

    /**
     * One key is required and any number of further keys may follow, so an empty varargs still
     * yields a valid call.
     */
    FormDetailHeroStatusInReviewItemModelBuilder id(CharSequence key1, CharSequence... keys2);

    FormDetailHeroStatusInReviewItemModelBuilder id(CharSequence key, long id);

    FormDetailHeroStatusInReviewItemModelBuilder id(Number... ids);

    FormDetailHeroStatusInReviewItemModelBuilder onBind(
            OnModelBoundListener<FormDetailHeroStatusInReviewItemModel_, FormDetailHeroStatusInReviewItemModel.Holder> listener);

    FormDetailHeroStatusInReviewItemModelBuilder onUnbind(
            OnModelUnboundListener<FormDetailHeroStatusInReviewItemModel_, FormDetailHeroStatusInReviewItemModel.Holder> listener);

    FormDetailHeroStatusInReviewItemModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<FormDetailHeroStatusInReviewItemModel_, FormDetailHeroStatusInReviewItemModel.Holder> listener);

    FormDetailHeroStatusInReviewItemModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FormDetailHeroStatusInReviewItemModel_, FormDetailHeroStatusInReviewItemModel.Holder> listener);

    /**
     * The callback lets the item claim a different number of grid spans than the default.
     */
    FormDetailHeroStatusInReviewItemModelBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
