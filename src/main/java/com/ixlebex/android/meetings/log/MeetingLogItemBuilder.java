/*
 * Declares the chainable setters for a meeting log row: each method returns the builder, so the
 * id, layout, lifecycle listeners and row data can be set in one expression. MeetingLogItem_
 * implements it and narrows every return type to itself.
 */
package com.ixlebex.android.meetings.log;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function1;

public interface MeetingLogItemBuilder {
    /**
     * The id overloads give the row the identity Epoxy uses to match rows between list updates;
     * the multi-argument forms combine several keys into one id.
     */
    MeetingLogItemBuilder id(long id);
    MeetingLogItemBuilder id(long id1, long id2);
    MeetingLogItemBuilder id(CharSequence key);
    MeetingLogItemBuilder id(CharSequence key1, long id1);
    MeetingLogItemBuilder id(CharSequence key, CharSequence... keys);
    MeetingLogItemBuilder id(Number... keys);

    MeetingLogItemBuilder layout(int layoutRes);
    MeetingLogItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    MeetingLogItemBuilder onBind(OnModelBoundListener<MeetingLogItem_, MeetingLogItem.Holder> listener);
    MeetingLogItemBuilder onUnbind(OnModelUnboundListener<MeetingLogItem_, MeetingLogItem.Holder> listener);
    MeetingLogItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MeetingLogItem_, MeetingLogItem.Holder> listener);
    MeetingLogItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MeetingLogItem_, MeetingLogItem.Holder> listener);

    /**
     * These three setters fill the row's own data rather than Epoxy settings; the click handler is
     * a raw Function1, so its argument and result types go unchecked here.
     */
    MeetingLogItemBuilder item(MeetingLogMobius.LogItem item);
    MeetingLogItemBuilder isSelected(boolean isSelected);
    MeetingLogItemBuilder clickHandler(Function1 clickHandler);
}
