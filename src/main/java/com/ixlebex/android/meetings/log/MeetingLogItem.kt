/*
 * Renders one meeting log entry as an Epoxy row. bind builds a two-colour title from the padded
 * series number and the title string, then fills the date range and status badge. It shows
 * isSelected through the container's background and sends container taps to clickHandler with the
 * item. Holder resolves each view by id.
 */
package com.ixlebex.android.meetings.log

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.domain.extensions.padZeros
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.meetings.R
import com.ixlebex.android.meetings.displayMeetingStatus

@EpoxyModelClass(layout = R.layout.item_meeting_log)
abstract class MeetingLogItem(
        @EpoxyAttribute var item: MeetingLogMobius.LogItem,
        @EpoxyAttribute open var isSelected: Boolean,
        @EpoxyAttribute var clickHandler: (MeetingLogMobius.LogItem) -> Unit
) : EpoxyModelWithHolder<MeetingLogItem.Holder>() {

    override fun bind(holder: Holder) {
        val context = holder.view.context
        val resources = context.resources

        val numInSeriesStr = item.numInSeries.padZeros()
        val title = resources.getString(R.string.meeting_log_item_title, numInSeriesStr, item.title)
        val spannable = SpannableStringBuilder(title)

        val secondaryColor = ContextCompat.getColor(context, R.color.text_color_secondary)
        val primaryColor = ContextCompat.getColor(context, R.color.text_color_primary)

        // Colours characters 0 until numInSeriesStr.length. This matches the number only while the
        // meeting_log_item_title format starts with it. For a three-character number, indices 0 to
        // 2 get the secondary colour.
        spannable.setSpan(
                ForegroundColorSpan(secondaryColor),
                0,
                numInSeriesStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The rest, from the end of the number to the full length, takes the primary colour. The
        // exclusive flags keep text inserted at either boundary out of the span.
        spannable.setSpan(
                ForegroundColorSpan(primaryColor),
                numInSeriesStr.length,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        holder.titleTextView.text = spannable

        holder.dateTextView.text = item.date.getDateRange(context)
        holder.statusBadge.displayMeetingStatus(item.status)

        if (isSelected) {
            holder.containerLayout.setBackgroundResource(R.drawable.item_selected_bg)
        } else {
            // The background is cleared explicitly because Epoxy reuses holders. A view that was
            // bound as selected would otherwise keep the selected background.
            holder.containerLayout.background = null
        }

        // The listener is replaced on each bind so that it always passes the item currently shown.
        holder.containerLayout.setOnClickListener { clickHandler(item) }
    }

    class Holder : KotlinEpoxyHolder() {
        val containerLayout by bind<ViewGroup>(R.id.containerLayout)
        val titleTextView by bind<TextView>(R.id.titleTextView)
        val dateTextView by bind<TextView>(R.id.dateTextView)
        val statusBadge by bind<AlloyBadge>(R.id.statusBadge)
    }
}
