/*
 * Lets an Epoxy model-building block add any of the four meeting detail rows in one call. Each
 * extension passes its row data, flags and callbacks to the matching model's constructor, runs the
 * caller's initializer on that model, then adds it to the receiving collector.
 */
package com.ixlebex.android.features.meetings.detail.components

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.meetings.MeetingItemAssignee
import com.ixlebex.android.meetings.detail.MeetingDetailMobius

// Kotlin extension functions that build the meeting detail models,
// run the model initializer on them and add them to the collector.
fun ModelCollector.meetingDetailListFooter(item: MeetingDetailMobius.MeetingDetail, nestedListEnabled: Boolean, modelInitializer: MeetingDetailListFooter_.() -> Unit) : Unit {
    // The initializer runs on the new model before add, so anything it sets, such as an id, is
    // already in place when the collector receives the model.
    add(MeetingDetailListFooter_(item, nestedListEnabled).apply(modelInitializer))
}
fun ModelCollector.meetingDetailListInformation(item: MeetingDetailMobius.MeetingDetail, numInvitees: Int, hasTopics: Boolean, referencesEnabled: Boolean, nestedListEnabled: Boolean, followUpClickListener: () -> Unit, inviteesClickListener: () -> Unit, referencesClickListener: () -> Unit, countSeries: Long, modelInitializer: MeetingDetailListInformation_.() -> Unit) : Unit {
    // Arguments go to the constructor by position in parameter order. Swapping two of the three
    // click listeners or two of the Boolean flags still compiles, so either side's order must
    // change together.
    add(MeetingDetailListInformation_(item, numInvitees, hasTopics, referencesEnabled, nestedListEnabled, followUpClickListener, inviteesClickListener, referencesClickListener, countSeries).apply(modelInitializer))
}
fun ModelCollector.meetingDetailListItem(item: MeetingDetailMobius.MeetingItem, assignees: List<MeetingItemAssignee>, nestedListEnabled: Boolean, canEdit: Boolean, richTextEditingEnabled: Boolean, referenceClickHandler: (reference: Any) -> Unit, focusListener: MeetingDetailListItem.EditorFocusChangeListener, modelInitializer: MeetingDetailListItem_.() -> Unit) : Unit {
    // The item's assignees, edit permission and focus listener reach the model only through this
    // constructor.
    add(MeetingDetailListItem_(item, assignees, nestedListEnabled, canEdit, richTextEditingEnabled, referenceClickHandler, focusListener).apply(modelInitializer))
}
fun ModelCollector.meetingDetailListTopic(item: MeetingDetailMobius.MeetingTopic, collapsed: Boolean, clickListener: (MeetingDetailMobius.MeetingTopic) -> Unit, modelInitializer: MeetingDetailListTopic_.() -> Unit) : Unit {
    add(MeetingDetailListTopic_(item, collapsed, clickListener).apply(modelInitializer))
}
