/*
 * Declares the chainable setters a caller uses to configure a description row: its identity,
 * layout, view model, lifecycle listeners and span size. Each method returns the builder type, so
 * calls can be chained in one expression. DescriptionItemModel_ implements it by returning itself
 * from every setter.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface DescriptionItemModelBuilder {

    /**
     * The id overloads give the row its identity in the list. Rows with equal ids are treated as
     * the same item, so keep ids distinct among the rows of one build.
     */
    DescriptionItemModelBuilder id(long id);

    DescriptionItemModelBuilder id(long id1, long id2);

    DescriptionItemModelBuilder id(CharSequence key);

    DescriptionItemModelBuilder id(CharSequence key, long id);

    DescriptionItemModelBuilder id(CharSequence key,
            CharSequence... keys);

    DescriptionItemModelBuilder id(Number... ids);

    DescriptionItemModelBuilder layout(int arg);

    /**
     * Sets the view model the row draws from. In DescriptionItemModel_ this value also takes part
     * in equals and hashCode.
     */
    DescriptionItemModelBuilder viewModel(DescriptionDetailsViewModel viewModel);

    /**
     * The listener types name DescriptionItemModel_ and its Holder, so callbacks receive the
     * concrete model and holder without casting.
     */
    DescriptionItemModelBuilder onBind(
            OnModelBoundListener<com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DescriptionItemModel_, com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DescriptionItemModel.Holder> listener);

    DescriptionItemModelBuilder onUnbind(OnModelUnboundListener<com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DescriptionItemModel_, com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DescriptionItemModel.Holder> listener);

    DescriptionItemModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DescriptionItemModel_, com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DescriptionItemModel.Holder> listener);

    DescriptionItemModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DescriptionItemModel_, com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DescriptionItemModel.Holder> listener);

    DescriptionItemModelBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
