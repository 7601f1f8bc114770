/*
 * Declares the chained configuration calls for the meeting list item model: each method sets one
 * value and returns the builder, so calls can be strung together. It covers six id forms, the four
 * bind, unbind and visibility callbacks typed to MeetingDetailListItem_ and its Holder, layout and
 * span size, and the item's own content and editing settings.
 */
package com.ixlebex.android.features.meetings.detail.components;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.meetings.MeetingItemAssignee;
import com.ixlebex.android.meetings.detail.MeetingDetailMobius;

import java.util.List;

import kotlin.jvm.functions.Function1;

public interface MeetingDetailListItemBuilder {
    /**
     * The six id overloads differ only in the id parts they accept: one or two longs, strings, a
     * string with a long, or any number of Numbers.
     */
    MeetingDetailListItemBuilder id(long id);

    MeetingDetailListItemBuilder id(long id1, long id2);

    MeetingDetailListItemBuilder id(CharSequence key);

    MeetingDetailListItemBuilder id(Number... key);

    MeetingDetailListItemBuilder id(CharSequence key1, CharSequence... key2);

    MeetingDetailListItemBuilder id(CharSequence key, long id);

    /**
     * Each callback type is tied to MeetingDetailListItem_ and its Holder, so a listener receives
     * the concrete model rather than a general one.
     */
    MeetingDetailListItemBuilder onBind(OnModelBoundListener<MeetingDetailListItem_, MeetingDetailListItem.Holder> onModelBoundListener);

    MeetingDetailListItemBuilder onUnbind(OnModelUnboundListener<MeetingDetailListItem_, MeetingDetailListItem.Holder> onModelUnboundListener);

    MeetingDetailListItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MeetingDetailListItem_, MeetingDetailListItem.Holder> onModelVisibilityStateChangedListener);

    MeetingDetailListItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MeetingDetailListItem_, MeetingDetailListItem.Holder> onModelVisibilityChangedListener);

    MeetingDetailListItemBuilder layout(int layoutRes);

    MeetingDetailListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    MeetingDetailListItemBuilder richTextEditingEnabled(boolean richTextEditingEnabled);

    MeetingDetailListItemBuilder item(MeetingDetailMobius.MeetingItem item);

    MeetingDetailListItemBuilder canEdit(boolean canEdit);

    MeetingDetailListItemBuilder assignees(List<MeetingItemAssignee> assignees);

    MeetingDetailListItemBuilder focusListener(MeetingDetailListItem.EditorFocusChangeListener focusListener);

    /**
     * referenceClickHandler takes a raw Function1, so the types of its argument and result are not
     * checked where it is passed in.
     */
    MeetingDetailListItemBuilder referenceClickHandler(Function1 referenceClickHandler);

    MeetingDetailListItemBuilder nestedListEnabled(boolean nestedListEnabled);
}
