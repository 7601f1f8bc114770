/*
 * Declares the chainable configuration calls for a list model that holds a LocalDateRange and
 * reports clicks with two Calendar values. Every method returns the builder type itself, so calls
 * can be chained in any order. The listener setters are typed to the model class and its Holder,
 * so callbacks receive both.
 */
package com.ixlebex.android.core.filters;

import java.util.Calendar;
import kotlin.Unit;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.filters.LocalDateRange;

import kotlin.jvm.functions.Function2;

/**
 * A builder interface to generate {@link com.ixlebex.android.core.filters.BaseDateFilterFragment_DatePickerItemModel} or a subclass.
 */
public interface BaseDateFilterFragment_DatePickerItemModelBuilder {
    /**
     * The id overloads are alternative ways to give the model its identity, from a single long up
     * to a key followed by any number of further keys; each returns the builder.
     */
    BaseDateFilterFragment_DatePickerItemModelBuilder id(long id);

    BaseDateFilterFragment_DatePickerItemModelBuilder id(long id0, long id1);

    BaseDateFilterFragment_DatePickerItemModelBuilder id(CharSequence key);

    BaseDateFilterFragment_DatePickerItemModelBuilder id(CharSequence key, long id);

    BaseDateFilterFragment_DatePickerItemModelBuilder id(CharSequence key, CharSequence... keys);

    BaseDateFilterFragment_DatePickerItemModelBuilder id(Number... ids);

    /**
     * Takes an Android layout resource id.
     */
    BaseDateFilterFragment_DatePickerItemModelBuilder layout(int layoutRes);

    BaseDateFilterFragment_DatePickerItemModelBuilder onBind(OnModelBoundListener<BaseDateFilterFragment$DatePickerItemModel_, BaseDateFilterFragment.DatePickerItemModel.Holder> listener);

    BaseDateFilterFragment_DatePickerItemModelBuilder onUnbind(OnModelUnboundListener<BaseDateFilterFragment$DatePickerItemModel_, BaseDateFilterFragment.DatePickerItemModel.Holder> listener);

    BaseDateFilterFragment_DatePickerItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<BaseDateFilterFragment$DatePickerItemModel_, BaseDateFilterFragment.DatePickerItemModel.Holder> listener);

    BaseDateFilterFragment_DatePickerItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BaseDateFilterFragment$DatePickerItemModel_, BaseDateFilterFragment.DatePickerItemModel.Holder> listener);

    BaseDateFilterFragment_DatePickerItemModelBuilder dateRange(LocalDateRange dateRange);

    /**
     * The callback gets two Calendar arguments, and its result type is kotlin.Unit, so a Java
     * lambda passed here has to return Unit.INSTANCE.
     */
    BaseDateFilterFragment_DatePickerItemModelBuilder onClick(Function2<? super Calendar, ? super Calendar, Unit> onClick);

    BaseDateFilterFragment_DatePickerItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
