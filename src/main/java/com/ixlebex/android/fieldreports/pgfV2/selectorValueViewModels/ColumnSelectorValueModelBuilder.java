/*
 * Declares chainable setters for a ColumnSelectorValueModel_ row in an Epoxy list, and every
 * method returns the same builder so calls can be strung together. The setters cover the id, the
 * layout resource, the ColumnSelectorValueViewModel it carries, listeners typed to
 * SelectorValueModel.Holder, and grid span size.
 */
package com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder for generated model ColumnSelectorValueModel_.
 */
public interface ColumnSelectorValueModelBuilder {

    /**
     * Epoxy matches models across list updates by this id, so it should stay the same for one item
     * and differ between items.
     */
    ColumnSelectorValueModelBuilder id(long id);

    ColumnSelectorValueModelBuilder id(long id0, long id1);

    ColumnSelectorValueModelBuilder id(CharSequence id);

    ColumnSelectorValueModelBuilder id(CharSequence id0, long id1);

    ColumnSelectorValueModelBuilder id(CharSequence id0, CharSequence... otherIds);

    ColumnSelectorValueModelBuilder id(Number... ids);

    ColumnSelectorValueModelBuilder layout(int layoutRes);

    ColumnSelectorValueModelBuilder columnSelectorValueViewModel(ColumnSelectorValueViewModel viewModel);

    ColumnSelectorValueModelBuilder onBind(OnModelBoundListener<ColumnSelectorValueModel_, SelectorValueModel.Holder> listener);

    ColumnSelectorValueModelBuilder onUnbind(OnModelUnboundListener<ColumnSelectorValueModel_, SelectorValueModel.Holder> listener);

    ColumnSelectorValueModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ColumnSelectorValueModel_, SelectorValueModel.Holder> listener);

    ColumnSelectorValueModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ColumnSelectorValueModel_, SelectorValueModel.Holder> listener);

    /**
     * The callback gets the total span count, position and item count, and returns how many grid
     * columns this row fills.
     */
    ColumnSelectorValueModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

}
