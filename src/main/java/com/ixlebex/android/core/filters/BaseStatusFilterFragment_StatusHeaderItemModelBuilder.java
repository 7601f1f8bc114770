/*
 * Declares the chainable calls for a list model that shows one header String, along with identity,
 * layout, span size and four lifecycle listeners. Every call returns this builder type. Its
 * listener types use StatusHeaderItemModel.HeaderHolder rather than a class named Holder, so
 * callbacks written for the other models in this package do not fit without changing the holder
 * type.
 */
package com.ixlebex.android.core.filters;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link com.ixlebex.android.core.filters.BaseStatusFilterFragment_StatusHeaderItemModel} or a subclass.
 */
public interface BaseStatusFilterFragment_StatusHeaderItemModelBuilder {
    BaseStatusFilterFragment_StatusHeaderItemModelBuilder id(long id);

    BaseStatusFilterFragment_StatusHeaderItemModelBuilder id(long id0, long id1);

    BaseStatusFilterFragment_StatusHeaderItemModelBuilder id(CharSequence key);

    BaseStatusFilterFragment_StatusHeaderItemModelBuilder id(CharSequence key, long id);

    BaseStatusFilterFragment_StatusHeaderItemModelBuilder id(CharSequence key, CharSequence... keys);

    BaseStatusFilterFragment_StatusHeaderItemModelBuilder id(Number... ids);

    BaseStatusFilterFragment_StatusHeaderItemModelBuilder layout(int layoutRes);

    /**
     * All four listener setters share the model and HeaderHolder type pair, and a callback
     * receives both.
     */
    BaseStatusFilterFragment_StatusHeaderItemModelBuilder onBind(OnModelBoundListener<BaseStatusFilterFragment$StatusHeaderItemModel_, BaseStatusFilterFragment.StatusHeaderItemModel.HeaderHolder> listener);

    BaseStatusFilterFragment_StatusHeaderItemModelBuilder onUnbind(OnModelUnboundListener<BaseStatusFilterFragment$StatusHeaderItemModel_, BaseStatusFilterFragment.StatusHeaderItemModel.HeaderHolder> listener);

    BaseStatusFilterFragment_StatusHeaderItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<BaseStatusFilterFragment$StatusHeaderItemModel_, BaseStatusFilterFragment.StatusHeaderItemModel.HeaderHolder> listener);

    BaseStatusFilterFragment_StatusHeaderItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BaseStatusFilterFragment$StatusHeaderItemModel_, BaseStatusFilterFragment.StatusHeaderItemModel.HeaderHolder> listener);

    /**
     * The only content setter; the text is passed as a plain String.
     */
    BaseStatusFilterFragment_StatusHeaderItemModelBuilder headerText(String headerText);

    /**
     * Span size is supplied through Epoxy's SpanSizeOverrideCallback, not as a number.
     */
    BaseStatusFilterFragment_StatusHeaderItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
