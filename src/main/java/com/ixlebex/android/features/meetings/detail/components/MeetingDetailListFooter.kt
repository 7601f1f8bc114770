/*
 * Shows a meeting's summary as the footer row of the detail list. The model holds the meeting and
 * a nested-list flag, bind chooses the summary text, and the holder finds the summary view and
 * makes its links clickable when it attaches to its view.
 */
package com.ixlebex.android.features.meetings.detail.components

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.extensions.setRichText
import com.ixlebex.android.helpers.richtext.setNestedListRichText
import com.ixlebex.android.meetings.detail.MeetingDetailMobius

@EpoxyModelClass
abstract class MeetingDetailListFooter(
        var item: MeetingDetailMobius.MeetingDetail,
        var nestedListEnabled: Boolean
) : EpoxyModelWithHolder<MeetingDetailListFooter.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.item_meeting_detail_list_component_footer

    override fun bind(holder: Holder) {
        val resources = holder.view.resources

        // A null or empty summary shows the fixed no-summary string; otherwise the flag chooses
        // the rich-text renderer.
        if (item.summary.isNullOrEmpty()) {
            holder.summaryTextView.text = resources.getString(R.string.meeting_no_summary)
        } else if (nestedListEnabled) {
            holder.summaryTextView.setNestedListRichText(item.summary)
        } else {
            holder.summaryTextView.setRichText(item.summary)
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val summaryTextView: TextView by bind(R.id.meetingSummary)
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // Without this movement method, links in the rendered summary would not respond to
            // taps.
            summaryTextView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

}
