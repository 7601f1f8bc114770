/*
 * Lists the chained setters for building a CompanySelectorValueModel_ row, each returning this
 * builder for the next call. They set an id, a layout resource and the
 * CompanySelectorValueViewModel, and attach bind, unbind and visibility callbacks that receive a
 * SelectorValueModel.Holder, plus an optional span size override.
 */
package com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder for generated model CompanySelectorValueModel_.
 */
public interface CompanySelectorValueModelBuilder {

    CompanySelectorValueModelBuilder id(long id);

    CompanySelectorValueModelBuilder id(long id0, long id1);

    CompanySelectorValueModelBuilder id(CharSequence id);

    CompanySelectorValueModelBuilder id(CharSequence id0, long id1);

    CompanySelectorValueModelBuilder id(CharSequence id0, CharSequence... otherIds);

    /**
     * Folds all the given numbers into one model id, which helps when a row is keyed by several
     * values together.
     */
    CompanySelectorValueModelBuilder id(Number... ids);

    CompanySelectorValueModelBuilder layout(int layoutRes);

    CompanySelectorValueModelBuilder companySelectorValueViewModel(CompanySelectorValueViewModel viewModel);

    /**
     * Called with the model and its SelectorValueModel.Holder each time the row is bound to a
     * view, and onUnbind is the matching release point.
     */
    CompanySelectorValueModelBuilder onBind(OnModelBoundListener<CompanySelectorValueModel_, SelectorValueModel.Holder> listener);

    CompanySelectorValueModelBuilder onUnbind(OnModelUnboundListener<CompanySelectorValueModel_, SelectorValueModel.Holder> listener);

    CompanySelectorValueModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CompanySelectorValueModel_, SelectorValueModel.Holder> listener);

    CompanySelectorValueModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CompanySelectorValueModel_, SelectorValueModel.Holder> listener);

    CompanySelectorValueModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

}
