/*
 * Shows a meeting item's due date in a text view, hides it when there is no parseable date, and
 * colours both the text and its compound drawables.
 */
package com.ixlebex.android.meetings

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.alloy.R
import com.ixlebex.android.core.extensions.DateTimeExtensions
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemStatus
import java.util.Date

class MeetingUtil {

    companion object {
        fun displayMeetingItemDueDate(textView: AlloyTextView, dueDate: AbsoluteDateTime?, status : MeetingItemStatus?) {
            with(DateTimeExtensions) {
                val date: Date? = dueDate?.parseServerDateOnly()
                // A null due date, or one that parses to null, hides the view, and nothing else is
                // changed.
                textView.visibility = if (date != null) View.VISIBLE else View.GONE
                date?.let {
                    val ctx = textView.context

                    textView.text = date.toDateOnly()

                    // Alert colouring applies only to open items whose date is overdue. A closed
                    // or null-status item past due stays secondary.
                    val textColor =
                        if (status == MeetingItemStatus.OPEN && date.isOverdue()) {
                            Pair(AlloyTextView.TextColor.Alert, R.color.text_color_alert)
                        } else {
                            Pair(AlloyTextView.TextColor.Secondary, R.color.text_color_secondary)
                        }

                    textView.setAlloyTextColor(textColor.first)
                    // The drawable tint uses the colour resource paired with the text colour, so
                    // icons match the text.
                    TextViewCompat.setCompoundDrawableTintList(textView, ContextCompat.getColorStateList(ctx, textColor.second))
                }
            }
        }
    }
}
