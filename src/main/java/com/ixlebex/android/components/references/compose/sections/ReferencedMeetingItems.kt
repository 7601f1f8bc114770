/*
 * Shows each meeting-item reference as an inflated Android view inside Compose, with click and
 * long-click passing that item back to the caller. The title joins prefix and suffix string
 * resources and is coloured in two spans split at the prefix length. The same update block also
 * fills the status badge and meeting title, and hides the separator when the meeting title is
 * blank.
 */
package com.ixlebex.android.components.references.compose.sections

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.ContextCompat
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.MeetingItemReferenceItemBinding
import com.ixlebex.android.components.meetings.displayMeetingItemStatus
import com.ixlebex.android.domain.meetings.model.MeetingItemReferenceModel

@Composable
fun ReferencedMeetingItems(
    items: List<MeetingItemReferenceModel>,
    onItemClicked: (MeetingItemReferenceModel) -> Unit,
    onItemLongClicked: (MeetingItemReferenceModel) -> Unit
) {
    items.forEach { ReferencedMeetingItem(it, onItemClicked, onItemLongClicked) }
}

@Composable
fun ReferencedMeetingItem(
    item: MeetingItemReferenceModel,
    onItemClicked: (MeetingItemReferenceModel) -> Unit,
    onItemLongClicked: (MeetingItemReferenceModel) -> Unit
) {
    // The update block runs after inflation and again on recomposition, so the listeners are reset
    // each time to capture the current item.
    AndroidViewBinding(MeetingItemReferenceItemBinding::inflate) {
        root.setOnClickListener { onItemClicked(item) }
        root.setOnLongClickListener {
            onItemLongClicked(item)
            // Returning true marks the long click as consumed, so no regular click follows it.
            true
        }
        val prefix = root.resources.getString(
            R.string.meeting_item_reference_title_prefix,
            item.meetingItemModel.orderIndex
        )
        val suffix = root.resources.getString(
            R.string.meeting_item_reference_title_suffix,
            item.meetingTopicModel.name
        )
        val titleText = root.resources.getString(R.string.meeting_item_reference_title, prefix, suffix)

        // Prefix in the primary text color, the rest in the secondary one
        val builder = SpannableStringBuilder(titleText)
        // The span bounds assume the formatted title starts with the prefix text.
        builder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    root.context,
                    R.color.text_color_primary
                )
            ),
            0,
            prefix.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // For example, a 5-character prefix in a 20-character title gives primary colour to
        // characters 0–4 and secondary to 5–19.
        builder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    root.context,
                    R.color.text_color_secondary
                )
            ),
            prefix.length,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        title.text = builder
        statusBadge.displayMeetingItemStatus(item.meetingItemModel.status)
        meetingTitle.text = item.meetingModel.title
        // Trimming first means a whitespace-only title also counts as empty. INVISIBLE keeps the
        // separator's space in the layout.
        statusVerticalSeparator.visibility = if (item.meetingModel.title.trim().isEmpty()) {
            View.INVISIBLE
        } else View.VISIBLE
    }
}
