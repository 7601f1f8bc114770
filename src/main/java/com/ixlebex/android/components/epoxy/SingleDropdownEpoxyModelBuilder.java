/*
 * Declares the fluent builder contract for the single dropdown Epoxy model, and
 * SingleDropdownEpoxyModel_ implements it. Each setter returns the builder, so calls can be
 * chained until the model is added to an EpoxyController. The id overloads give the model the
 * identity Epoxy uses when diffing. The listener setters attach callbacks that the generated model
 * invokes on bind, unbind and visibility events.
 */
package com.ixlebex.android.components.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function0;

public interface SingleDropdownEpoxyModelBuilder {

    SingleDropdownEpoxyModelBuilder id(long id);

    SingleDropdownEpoxyModelBuilder id(long id, long secondaryId);

    SingleDropdownEpoxyModelBuilder id(CharSequence key);

    SingleDropdownEpoxyModelBuilder id(CharSequence key, long id);

    SingleDropdownEpoxyModelBuilder id(CharSequence key, CharSequence... keys);

    SingleDropdownEpoxyModelBuilder id(Number... ids);

    SingleDropdownEpoxyModelBuilder layout(int layoutRes);

    /**
     * Takes a raw Function0, so the compiler checks no result type for the supplier passed in.
     */
    SingleDropdownEpoxyModelBuilder listPopupWindowGetter(Function0 listPopupWindowGetter);

    SingleDropdownEpoxyModelBuilder hintText(String hintText);

    SingleDropdownEpoxyModelBuilder text(String text);

    SingleDropdownEpoxyModelBuilder required(boolean required);

    SingleDropdownEpoxyModelBuilder showErrorIfRequired(boolean showErrorIfRequired);

    SingleDropdownEpoxyModelBuilder marginsParameter(MarginsParameter marginsParameter);

    SingleDropdownEpoxyModelBuilder canEdit(boolean canEdit);

    /**
     * The listener types name SingleDropdownEpoxyModel_ rather than this interface, so callbacks
     * receive the concrete generated model together with its SingleDropdownViewHolder.
     */
    SingleDropdownEpoxyModelBuilder onBind(OnModelBoundListener<SingleDropdownEpoxyModel_, SingleDropdownEpoxyModel.SingleDropdownViewHolder> listener);

    SingleDropdownEpoxyModelBuilder onUnbind(OnModelUnboundListener<SingleDropdownEpoxyModel_, SingleDropdownEpoxyModel.SingleDropdownViewHolder> listener);

    SingleDropdownEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SingleDropdownEpoxyModel_, SingleDropdownEpoxyModel.SingleDropdownViewHolder> listener);

    SingleDropdownEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SingleDropdownEpoxyModel_, SingleDropdownEpoxyModel.SingleDropdownViewHolder> listener);

    SingleDropdownEpoxyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
