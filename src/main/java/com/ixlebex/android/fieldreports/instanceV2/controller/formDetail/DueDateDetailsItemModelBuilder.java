/*
 * Declares the chainable setters for a due-date row: identity, layout, view model, bind and
 * visibility listeners, and span size. Each method returns the builder type, so a caller can
 * configure the row in one chained expression.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface DueDateDetailsItemModelBuilder {

    /**
     * The id overloads set the row's identity. Rows with matching ids are treated as the same item
     * across builds, so each due-date row needs a distinct id.
     */
    DueDateDetailsItemModelBuilder id(long id);

    DueDateDetailsItemModelBuilder id(long id1, long id2);

    DueDateDetailsItemModelBuilder id(CharSequence key);

    DueDateDetailsItemModelBuilder id(CharSequence key, long id);

    DueDateDetailsItemModelBuilder id(CharSequence key,
            CharSequence... keys);

    DueDateDetailsItemModelBuilder id(Number... ids);

    DueDateDetailsItemModelBuilder layout(int arg);

    /**
     * Takes the DueDateDetailsViewModel that supplies the row's content.
     */
    DueDateDetailsItemModelBuilder viewModel(DueDateDetailsViewModel viewModel);

    /**
     * The listener generics name DueDateDetailsItemModel_ and DueDateDetailsItemModel.Holder, so
     * callbacks receive those concrete types.
     */
    DueDateDetailsItemModelBuilder onBind(
            OnModelBoundListener<com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DueDateDetailsItemModel_, com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DueDateDetailsItemModel.Holder> listener);

    DueDateDetailsItemModelBuilder onUnbind(OnModelUnboundListener<com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DueDateDetailsItemModel_, com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DueDateDetailsItemModel.Holder> listener);

    DueDateDetailsItemModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DueDateDetailsItemModel_, com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DueDateDetailsItemModel.Holder> listener);

    DueDateDetailsItemModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DueDateDetailsItemModel_, com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.DueDateDetailsItemModel.Holder> listener);

    /**
     * Sets a callback that chooses how many grid spans the row covers.
     */
    DueDateDetailsItemModelBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
