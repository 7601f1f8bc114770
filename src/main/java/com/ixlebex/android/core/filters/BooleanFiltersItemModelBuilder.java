/*
 * Declares the chainable calls for a list model that holds a FiltersItem.BooleanFiltersItem and a
 * separator flag, plus identity, layout, span size and four lifecycle listeners. Each call returns
 * this builder type, and BooleanFiltersItemModel_ below implements it.
 */
package com.ixlebex.android.core.filters;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link com.ixlebex.android.core.filters.BooleanFiltersItemModel} or a subclass.
 */
public interface BooleanFiltersItemModelBuilder {
    BooleanFiltersItemModelBuilder id(long id);

    BooleanFiltersItemModelBuilder id(long id0, long id1);

    BooleanFiltersItemModelBuilder id(CharSequence key);

    BooleanFiltersItemModelBuilder id(CharSequence key, long id);

    BooleanFiltersItemModelBuilder id(CharSequence key, CharSequence... keys);

    BooleanFiltersItemModelBuilder id(Number... ids);

    BooleanFiltersItemModelBuilder layout(int layoutRes);

    /**
     * Listeners are typed to BooleanFiltersItemModel_ and BooleanFiltersItemModel.Holder, so a
     * callback gets the concrete model.
     */
    BooleanFiltersItemModelBuilder onBind(OnModelBoundListener<BooleanFiltersItemModel_, BooleanFiltersItemModel.Holder> listener);

    BooleanFiltersItemModelBuilder onUnbind(OnModelUnboundListener<BooleanFiltersItemModel_, BooleanFiltersItemModel.Holder> listener);

    BooleanFiltersItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<BooleanFiltersItemModel_, BooleanFiltersItemModel.Holder> listener);

    BooleanFiltersItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BooleanFiltersItemModel_, BooleanFiltersItemModel.Holder> listener);

    /**
     * BooleanFiltersItemModel_ stores this through the superclass setter after calling onMutation.
     */
    BooleanFiltersItemModelBuilder filtersItem(FiltersItem.BooleanFiltersItem filtersItem);

    /**
     * Same pattern as filtersItem; in the implementing class the flag also feeds equals and
     * hashCode.
     */
    BooleanFiltersItemModelBuilder isSeparatorVisible(boolean isSeparatorVisible);

    BooleanFiltersItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
