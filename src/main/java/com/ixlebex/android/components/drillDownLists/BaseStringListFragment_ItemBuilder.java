/*
 * Declares a chained builder for a list-item model: every method returns the same builder, so
 * settings can be strung together in one expression. The id overloads key the model from numbers
 * or strings, while layout, item, showSelected, itemSelectionAllowed and clickHandler set what the
 * row shows and how it reacts. The remaining methods attach Epoxy span-size and bind, unbind and
 * visibility listeners.
 */
package com.ixlebex.android.components.drillDownLists;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function1;

public interface BaseStringListFragment_ItemBuilder {
    BaseStringListFragment_ItemBuilder id(long id);

    BaseStringListFragment_ItemBuilder id(long id1, long id2);

    BaseStringListFragment_ItemBuilder id(CharSequence key);

    BaseStringListFragment_ItemBuilder id(CharSequence key, long id);

    /**
     * Varargs form combining a main key with any number of further string keys into one id.
     */
    BaseStringListFragment_ItemBuilder id(CharSequence key, CharSequence... otherKeys);

    BaseStringListFragment_ItemBuilder id(Number... ids);

    BaseStringListFragment_ItemBuilder layout(int layoutRes);

    BaseStringListFragment_ItemBuilder showSelected(boolean showSelected);

    BaseStringListFragment_ItemBuilder item(String item);

    BaseStringListFragment_ItemBuilder itemSelectionAllowed(boolean itemSelectionAllowed);

    /**
     * Takes a raw, untyped Function1, so the argument and return types of the handler are not
     * checked at compile time.
     */
    BaseStringListFragment_ItemBuilder clickHandler(
            Function1 clickHandler);

    /**
     * Lets the item report its own span count when placed in a grid layout.
     */
    BaseStringListFragment_ItemBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    BaseStringListFragment_ItemBuilder onBind(
            OnModelBoundListener onModelBoundListener);

    BaseStringListFragment_ItemBuilder onUnbind(
            OnModelUnboundListener onModelUnboundListener);

    /**
     * Receives the more detailed visibility-state events, while onVisibilityChanged takes the
     * listener for visibility-change callbacks.
     */
    BaseStringListFragment_ItemBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener);

    BaseStringListFragment_ItemBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener onModelVisibilityChangedListener);
}
