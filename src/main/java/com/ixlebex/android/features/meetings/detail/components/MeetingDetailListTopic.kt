/*
 * Binds one meeting topic header into an Epoxy row, showing its name and passing the topic's uid
 * to the click callback when the row is tapped.
 */
package com.ixlebex.android.features.meetings.detail.components

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.meetings.detail.MeetingDetailMobius
import com.ixlebex.pgfoundation.MeetingTopicUid

abstract class MeetingDetailListTopic(
    var item: MeetingDetailMobius.MeetingTopic,
    var collapsed: Boolean,
    var clickListener: (topicUid: MeetingTopicUid) -> Unit
) : EpoxyModelWithHolder<MeetingDetailListTopic.Holder>() {
    override fun getDefaultLayout(): Int = R.layout.item_meeting_detail_list_component_topic

    override fun bind(holder: Holder) {
        super.bind(holder)

        holder.topicTitleTextView.text = item.name
        // The collapsed state goes into the title's selected state, so the layout's selector
        // resources can style it.
        holder.topicTitleTextView.isSelected = collapsed

        // The whole row is clickable, not only the title, and the listener is reset on each bind.
        holder.view.setOnClickListener {
            clickListener(item.uid)
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val topicTitleTextView: AlloyTextView by bind(R.id.topicTitle)
    }
}
