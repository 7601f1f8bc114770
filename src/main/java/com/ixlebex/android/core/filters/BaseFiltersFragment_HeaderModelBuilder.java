/*
 * Declares the chainable calls for a list model whose only content setting is a String title, plus
 * identity, layout, span size and the four lifecycle listeners. Each call returns this builder
 * type, and the listener types name the generated model and its Holder.
 */
package com.ixlebex.android.core.filters;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link com.ixlebex.android.core.filters.BaseFiltersFragment_HeaderModel} or a subclass.
 */
public interface BaseFiltersFragment_HeaderModelBuilder {
    /**
     * One of six id overloads; pick the form that matches the key at hand, such as a long, two
     * longs or CharSequence keys.
     */
    BaseFiltersFragment_HeaderModelBuilder id(long id);

    BaseFiltersFragment_HeaderModelBuilder id(long id0, long id1);

    BaseFiltersFragment_HeaderModelBuilder id(CharSequence key);

    BaseFiltersFragment_HeaderModelBuilder id(CharSequence key, long id);

    BaseFiltersFragment_HeaderModelBuilder id(CharSequence key, CharSequence... keys);

    BaseFiltersFragment_HeaderModelBuilder id(Number... ids);

    BaseFiltersFragment_HeaderModelBuilder layout(int layoutRes);

    BaseFiltersFragment_HeaderModelBuilder onBind(OnModelBoundListener<BaseFiltersFragment$HeaderModel_, BaseFiltersFragment.HeaderModel.Holder> listener);

    BaseFiltersFragment_HeaderModelBuilder onUnbind(OnModelUnboundListener<BaseFiltersFragment$HeaderModel_, BaseFiltersFragment.HeaderModel.Holder> listener);

    BaseFiltersFragment_HeaderModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<BaseFiltersFragment$HeaderModel_, BaseFiltersFragment.HeaderModel.Holder> listener);

    BaseFiltersFragment_HeaderModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BaseFiltersFragment$HeaderModel_, BaseFiltersFragment.HeaderModel.Holder> listener);

    /**
     * The only content setter; the remaining calls configure identity, layout, listeners or span
     * size.
     */
    BaseFiltersFragment_HeaderModelBuilder title(String title);

    BaseFiltersFragment_HeaderModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
