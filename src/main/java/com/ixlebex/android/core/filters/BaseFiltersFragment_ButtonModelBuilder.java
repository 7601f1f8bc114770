/*
 * Declares the chainable calls for a list model that shows a button: text, a separator flag, a
 * no-argument click callback, identity, layout, span size and four lifecycle listeners. Each call
 * returns this builder type, so calls chain. The click callback is a Function0<Unit>, so a Java
 * lambda passed to it must return Unit.INSTANCE.
 */
package com.ixlebex.android.core.filters;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface to generate {@link com.ixlebex.android.core.filters.BaseFiltersFragment_ButtonModel} or a subclass.
 */
public interface BaseFiltersFragment_ButtonModelBuilder {
    BaseFiltersFragment_ButtonModelBuilder id(long id);

    BaseFiltersFragment_ButtonModelBuilder id(long id0, long id1);

    BaseFiltersFragment_ButtonModelBuilder id(CharSequence key);

    BaseFiltersFragment_ButtonModelBuilder id(CharSequence key, long id);

    BaseFiltersFragment_ButtonModelBuilder id(CharSequence key, CharSequence... keys);

    BaseFiltersFragment_ButtonModelBuilder id(Number... ids);

    BaseFiltersFragment_ButtonModelBuilder layout(int layoutRes);

    /**
     * The bind, unbind and both visibility listeners receive the model and its Holder, typed to
     * the generated model class.
     */
    BaseFiltersFragment_ButtonModelBuilder onBind(OnModelBoundListener<BaseFiltersFragment$ButtonModel_, BaseFiltersFragment.ButtonModel.Holder> listener);

    BaseFiltersFragment_ButtonModelBuilder onUnbind(OnModelUnboundListener<BaseFiltersFragment$ButtonModel_, BaseFiltersFragment.ButtonModel.Holder> listener);

    BaseFiltersFragment_ButtonModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<BaseFiltersFragment$ButtonModel_, BaseFiltersFragment.ButtonModel.Holder> listener);

    BaseFiltersFragment_ButtonModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BaseFiltersFragment$ButtonModel_, BaseFiltersFragment.ButtonModel.Holder> listener);

    BaseFiltersFragment_ButtonModelBuilder text(String text);

    /**
     * A boolean switch, separate from the text, for whether a separator is shown.
     */
    BaseFiltersFragment_ButtonModelBuilder showSeparator(boolean showSeparator);

    /**
     * @param onClickListener
     * The method to handle event when clicking on the button
     */
    BaseFiltersFragment_ButtonModelBuilder onClickListener(Function0<Unit> onClickListener);

    /**
     * Takes Epoxy's callback for the number of grid spans the item occupies, rather than a fixed
     * number.
     */
    BaseFiltersFragment_ButtonModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
