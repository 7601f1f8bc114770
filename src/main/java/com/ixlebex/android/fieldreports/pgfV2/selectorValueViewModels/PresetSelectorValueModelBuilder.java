/*
 * Gives chained setters for configuring a PresetSelectorValueModel_, with each call returning the
 * builder so settings can be chained. It covers ids, the layout, the PresetSelectorValueViewModel
 * shown, bind and visibility listeners on SelectorValueModel.Holder, and span size in a grid.
 */
package com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder for generated model PresetSelectorValueModel_.
 */
public interface PresetSelectorValueModelBuilder {

    PresetSelectorValueModelBuilder id(long id);

    PresetSelectorValueModelBuilder id(long id0, long id1);

    PresetSelectorValueModelBuilder id(CharSequence id);

    PresetSelectorValueModelBuilder id(CharSequence id0, long id1);

    /**
     * Joins the first key and the extra keys into a single id, so rows can be keyed by composite
     * text.
     */
    PresetSelectorValueModelBuilder id(CharSequence id0, CharSequence... otherIds);

    PresetSelectorValueModelBuilder id(Number... ids);

    PresetSelectorValueModelBuilder layout(int layoutRes);

    PresetSelectorValueModelBuilder presetSelectorValueViewModel(PresetSelectorValueViewModel viewModel);

    PresetSelectorValueModelBuilder onBind(OnModelBoundListener<PresetSelectorValueModel_, SelectorValueModel.Holder> listener);

    PresetSelectorValueModelBuilder onUnbind(OnModelUnboundListener<PresetSelectorValueModel_, SelectorValueModel.Holder> listener);

    /**
     * This listener gets visibility state changes, while onVisibilityChanged gets visible
     * percentages and pixel sizes, and Epoxy fires both only when a visibility tracker is attached
     * to the list.
     */
    PresetSelectorValueModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PresetSelectorValueModel_, SelectorValueModel.Holder> listener);

    PresetSelectorValueModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PresetSelectorValueModel_, SelectorValueModel.Holder> listener);

    PresetSelectorValueModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

}
