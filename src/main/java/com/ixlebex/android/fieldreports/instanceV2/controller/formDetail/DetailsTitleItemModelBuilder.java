/*
 * Declares the chainable setters for a title row: its identity, layout, view model, lifecycle
 * listeners and span size. Every method returns the builder type, so configuration reads as one
 * chained expression. DetailsTitleItemModel_ implements it by returning itself from each setter.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface DetailsTitleItemModelBuilder {

    /**
     * The id overloads set the row's list identity. Rows that share an id are matched as the same
     * item when lists are compared, so give each title row its own id.
     */
    DetailsTitleItemModelBuilder id(long id);

    DetailsTitleItemModelBuilder id(long id1, long id2);

    DetailsTitleItemModelBuilder id(CharSequence key);

    DetailsTitleItemModelBuilder id(CharSequence key, long id);

    DetailsTitleItemModelBuilder id(CharSequence key,
            CharSequence... keys);

    DetailsTitleItemModelBuilder id(Number... ids);

    DetailsTitleItemModelBuilder layout(int arg);

    /**
     * Supplies the DetailsTitleViewModel the row displays. In DetailsTitleItemModel_ it also feeds
     * equals and hashCode.
     */
    DetailsTitleItemModelBuilder viewModel(DetailsTitleViewModel viewModel);

    /**
     * The listener generics name DetailsTitleItemModel_ and its Holder, so callbacks get the
     * concrete types directly.
     */
    DetailsTitleItemModelBuilder onBind(
            OnModelBoundListener<com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DetailsTitleItemModel_, com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DetailsTitleItemModel.Holder> listener);

    DetailsTitleItemModelBuilder onUnbind(OnModelUnboundListener<com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DetailsTitleItemModel_, com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DetailsTitleItemModel.Holder> listener);

    DetailsTitleItemModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DetailsTitleItemModel_, com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DetailsTitleItemModel.Holder> listener);

    DetailsTitleItemModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DetailsTitleItemModel_, com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DetailsTitleItemModel.Holder> listener);

    DetailsTitleItemModelBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
