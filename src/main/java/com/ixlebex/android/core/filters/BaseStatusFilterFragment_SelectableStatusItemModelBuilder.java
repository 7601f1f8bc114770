/*
 * Declares the chainable calls for a list model built around one
 * BaseStatusFilterFragment.StatusItem, with identity, layout, span size and four lifecycle
 * listeners. Each call returns this builder type so calls chain, and each listener receives the
 * generated model along with its Holder.
 */
package com.ixlebex.android.core.filters;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link com.ixlebex.android.core.filters.BaseStatusFilterFragment_SelectableStatusItemModel} or a subclass.
 */
public interface BaseStatusFilterFragment_SelectableStatusItemModelBuilder {
    BaseStatusFilterFragment_SelectableStatusItemModelBuilder id(long id);

    BaseStatusFilterFragment_SelectableStatusItemModelBuilder id(long id0, long id1);

    BaseStatusFilterFragment_SelectableStatusItemModelBuilder id(CharSequence key);

    BaseStatusFilterFragment_SelectableStatusItemModelBuilder id(CharSequence key, long id);

    /**
     * The varargs forms let the identity be built from several parts at once: a CharSequence
     * followed by more keys, or a list of Number values.
     */
    BaseStatusFilterFragment_SelectableStatusItemModelBuilder id(CharSequence key, CharSequence... keys);

    BaseStatusFilterFragment_SelectableStatusItemModelBuilder id(Number... ids);

    BaseStatusFilterFragment_SelectableStatusItemModelBuilder layout(int layoutRes);

    /**
     * onBind and onUnbind take listeners for the Holder's bind and unbind, while the two
     * visibility setters take listeners for visibility updates.
     */
    BaseStatusFilterFragment_SelectableStatusItemModelBuilder onBind(OnModelBoundListener<BaseStatusFilterFragment$SelectableStatusItemModel_, BaseStatusFilterFragment.SelectableStatusItemModel.Holder> listener);

    BaseStatusFilterFragment_SelectableStatusItemModelBuilder onUnbind(OnModelUnboundListener<BaseStatusFilterFragment$SelectableStatusItemModel_, BaseStatusFilterFragment.SelectableStatusItemModel.Holder> listener);

    BaseStatusFilterFragment_SelectableStatusItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<BaseStatusFilterFragment$SelectableStatusItemModel_, BaseStatusFilterFragment.SelectableStatusItemModel.Holder> listener);

    BaseStatusFilterFragment_SelectableStatusItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BaseStatusFilterFragment$SelectableStatusItemModel_, BaseStatusFilterFragment.SelectableStatusItemModel.Holder> listener);

    /**
     * The item is passed as a whole; it is the model's single data setting.
     */
    BaseStatusFilterFragment_SelectableStatusItemModelBuilder value(BaseStatusFilterFragment.StatusItem value);

    BaseStatusFilterFragment_SelectableStatusItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
