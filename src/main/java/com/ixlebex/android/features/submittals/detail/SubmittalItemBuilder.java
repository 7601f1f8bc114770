/*
 * Declares the chainable setters for an Epoxy model that shows one submittal item built from a
 * SubmittalItemModel. Every method returns the builder, so data, an id overload, a layout and
 * listeners can be set in one chained expression. The listener types are bound to SubmittalItem_
 * and the Holder of SubmittalItem, so callbacks receive that model type and its holder.
 */
package com.ixlebex.android.features.submittals.detail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalItemModel;

public interface SubmittalItemBuilder {

    /**
     * Sets the item data; unlike the reviewer builder, this takes a typed SubmittalItemModel
     * rather than a raw Pair.
     */
    SubmittalItemBuilder data(SubmittalItemModel submittalItemModel);

    SubmittalItemBuilder id(long id);

    SubmittalItemBuilder id(CharSequence key);

    SubmittalItemBuilder id(long id1, long id2);

    SubmittalItemBuilder id(CharSequence key1, long id2);

    SubmittalItemBuilder id(CharSequence key, CharSequence... otherKeys);

    SubmittalItemBuilder id(Number... ids);

    SubmittalItemBuilder layout(int layoutRes);

    /**
     * Registers a callback to run when the model is bound to a holder, receiving the model, the
     * holder and the position.
     */
    SubmittalItemBuilder onBind(OnModelBoundListener<SubmittalItem_, com.ixlebex.android.features.submittals.detail.SubmittalItem.Holder> listener);

    SubmittalItemBuilder onUnbind(OnModelUnboundListener<SubmittalItem_, com.ixlebex.android.features.submittals.detail.SubmittalItem.Holder> listener);

    SubmittalItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SubmittalItem_, com.ixlebex.android.features.submittals.detail.SubmittalItem.Holder> listener);

    SubmittalItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SubmittalItem_, com.ixlebex.android.features.submittals.detail.SubmittalItem.Holder> listener);

    /**
     * Lets the model choose its span size in a grid layout instead of using the default.
     */
    SubmittalItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
