/*
 * Declares the chainable calls for a list model that holds a FiltersItem.CheckboxFiltersItem and a
 * separator flag, together with identity, layout, span size and four lifecycle listeners. Every
 * method returns this builder type, matching the boolean filter builder above except for the item
 * type.
 */
package com.ixlebex.android.core.filters;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link com.ixlebex.android.core.filters.CheckboxFiltersItemModel} or a subclass.
 */
public interface CheckboxFiltersItemModelBuilder {
    CheckboxFiltersItemModelBuilder id(long id);

    CheckboxFiltersItemModelBuilder id(long id0, long id1);

    CheckboxFiltersItemModelBuilder id(CharSequence key);

    CheckboxFiltersItemModelBuilder id(CharSequence key, long id);

    CheckboxFiltersItemModelBuilder id(CharSequence key, CharSequence... keys);

    CheckboxFiltersItemModelBuilder id(Number... ids);

    CheckboxFiltersItemModelBuilder layout(int layoutRes);

    /**
     * Listener callbacks receive CheckboxFiltersItemModel_ and its Holder.
     */
    CheckboxFiltersItemModelBuilder onBind(OnModelBoundListener<CheckboxFiltersItemModel_, CheckboxFiltersItemModel.Holder> listener);

    CheckboxFiltersItemModelBuilder onUnbind(OnModelUnboundListener<CheckboxFiltersItemModel_, CheckboxFiltersItemModel.Holder> listener);

    CheckboxFiltersItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CheckboxFiltersItemModel_, CheckboxFiltersItemModel.Holder> listener);

    CheckboxFiltersItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CheckboxFiltersItemModel_, CheckboxFiltersItemModel.Holder> listener);

    /**
     * Accepts only the checkbox variant of FiltersItem, not the boolean one.
     */
    CheckboxFiltersItemModelBuilder filtersItem(FiltersItem.CheckboxFiltersItem filtersItem);

    /**
     * Takes a plain boolean set apart from the item, so the separator can change without replacing
     * the item.
     */
    CheckboxFiltersItemModelBuilder isSeparatorVisible(boolean isSeparatorVisible);

    CheckboxFiltersItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
