/*
 * Renders one follow-up meeting as an Epoxy list row. bind copies the item's series number, date
 * and selection state into the views that Holder looks up by id. It sends taps on the whole row to
 * clickHandler with that item.
 */
package com.ixlebex.android.meetings.followup

import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.core.extensions.DateTimeExtensions
import com.ixlebex.android.domain.extensions.padZeros
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.meetings.R

@EpoxyModelClass(layout = R.layout.item_meeting_follow_up)
internal abstract class MeetingFollowUpItem(
        @EpoxyAttribute var item: MeetingFollowUpMobius.MeetingFollowUp,
        @EpoxyAttribute var clickHandler: (MeetingFollowUpMobius.MeetingFollowUp) -> Unit
) : EpoxyModelWithHolder<MeetingFollowUpItem.Holder>() {

    override fun bind(holder: Holder) {
        super.bind(holder)

        val resources = holder.view.resources

        holder.numInSeriesTextView.text =
                item.numInSeries.padZeros()

        // The lambda gives toDateOnly the localized unspecified text to use when it does not show
        // a date.
        holder.dateTextView.text =
                with(DateTimeExtensions) {
                    item.date.toDateOnly {
                        resources.getString(R.string.unspecified)
                    }
                }

        // isInvisible keeps the check mark's layout space when the row is unselected, so the row's
        // content does not shift as selection toggles.
        holder.checkButton.isInvisible = !item.isSelected

        // The listener is replaced on every bind so that a reused row reports the item it now
        // shows.
        holder.view.setOnClickListener {
            clickHandler(item)
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val numInSeriesTextView by bind<TextView>(R.id.numInSeriesTextView)
        val dateTextView by bind<TextView>(R.id.dateTextView)
        val checkButton by bind<View>(R.id.checkButton)
    }
}
