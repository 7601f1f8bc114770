/*
 * Declares the chainable setters for the mentions header list model: each call returns the
 * builder, so id, layout, listeners and item can be set in one expression.
 * AcsMentionsHeaderItemModel_ implements it by returning itself from each method, which lets a
 * caller hold the interface type.
 */
package com.ixlebex.android.components.mentions;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface AcsMentionsHeaderItemModelBuilder {

    /**
     * The id overloads take a string key, numbers or mixed key and number parts to form the
     * model's stable id, letting the list tell one header from another across rebuilds.
     */
    AcsMentionsHeaderItemModelBuilder id(CharSequence key);

    AcsMentionsHeaderItemModelBuilder id(CharSequence key, long id);

    AcsMentionsHeaderItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

    AcsMentionsHeaderItemModelBuilder id(Number... ids);

    AcsMentionsHeaderItemModelBuilder id(long id);

    AcsMentionsHeaderItemModelBuilder id(long id1, long id2);

    AcsMentionsHeaderItemModelBuilder layout(int layoutRes);

    /**
     * The listener types are fixed to the concrete model and its Holder, so a callback receives
     * the same instance it was set on.
     */
    AcsMentionsHeaderItemModelBuilder onBind(OnModelBoundListener<AcsMentionsHeaderItemModel_, AcsMentionsHeaderItemModel.Holder> listener);

    AcsMentionsHeaderItemModelBuilder onUnbind(OnModelUnboundListener<AcsMentionsHeaderItemModel_, AcsMentionsHeaderItemModel.Holder> listener);

    AcsMentionsHeaderItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AcsMentionsHeaderItemModel_, AcsMentionsHeaderItemModel.Holder> listener);

    AcsMentionsHeaderItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AcsMentionsHeaderItemModel_, AcsMentionsHeaderItemModel.Holder> listener);

    AcsMentionsHeaderItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The item setter is the only one that changes header content.
     */
    AcsMentionsHeaderItemModelBuilder item(AcsMentionSuggestionType item);
}
