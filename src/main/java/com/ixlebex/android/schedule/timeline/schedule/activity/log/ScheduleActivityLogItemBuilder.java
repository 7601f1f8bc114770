/*
 * Declares the chained setter API for an activity log row model, where every method returns the
 * builder so calls can be linked. It covers the ids and layout, the row data (item, separator,
 * selection), two Kotlin function callbacks, and lifecycle listeners typed to
 * ScheduleActivityLogItem_ and its Holder.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ScheduleActivityLogItemBuilder {
    /**
     * The id overloads accept a number, a pair of numbers, strings, a string with a number, or any
     * count of numbers.
     */
    ScheduleActivityLogItemBuilder id(long id);

    ScheduleActivityLogItemBuilder id(long id, long id2);

    ScheduleActivityLogItemBuilder id(CharSequence key);

    ScheduleActivityLogItemBuilder id(CharSequence key, long id);

    ScheduleActivityLogItemBuilder id(CharSequence key, CharSequence... keys);

    ScheduleActivityLogItemBuilder id(Number... ids);

    ScheduleActivityLogItemBuilder layout(int layoutRes);

    ScheduleActivityLogItemBuilder showSeparator(boolean showSeparator);

    ScheduleActivityLogItemBuilder item(ScheduleActivityLogModel item);

    /**
     * Receives the row's model when the row is clicked and returns Unit, so a Kotlin lambda with
     * no result fits.
     */
    ScheduleActivityLogItemBuilder clickHandler(Function1<? super ScheduleActivityLogModel, Unit> clickHandler);

    /**
     * Takes the row's model and returns its WBS path. The wildcard also accepts a function declared
     * over any supertype of the model.
     */
    ScheduleActivityLogItemBuilder wbsPathProvider(
            Function1<? super ScheduleActivityLogModel, String> wbsPathProvider);

    /**
     * Sets whether the row is shown as selected.
     */
    ScheduleActivityLogItemBuilder isSelected(boolean isSelected);

    /**
     * The listener types name the concrete model class, so callbacks receive it directly without
     * casting.
     */
    ScheduleActivityLogItemBuilder onBind(OnModelBoundListener<ScheduleActivityLogItem_, ScheduleActivityLogItem.Holder> listener);

    ScheduleActivityLogItemBuilder onUnbind(OnModelUnboundListener<ScheduleActivityLogItem_, ScheduleActivityLogItem.Holder> listener);

    ScheduleActivityLogItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ScheduleActivityLogItem_, ScheduleActivityLogItem.Holder> listener);

    ScheduleActivityLogItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ScheduleActivityLogItem_, ScheduleActivityLogItem.Holder> listener);

    /**
     * Lets a grid layout choose this row's span from a callback rather than a fixed value.
     */
    ScheduleActivityLogItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
