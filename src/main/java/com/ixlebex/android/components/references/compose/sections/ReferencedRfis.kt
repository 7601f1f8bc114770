/*
 * Renders a list of referenced RFIs in Compose by reusing a view-binding cell for each item.
 * ReferencedRfis walks the list and hands each model to ReferencedRfi, along with whether a
 * divider should follow it. ReferencedRfi fills the cell's title, status badge, assignee and due
 * date from the model. It highlights selected items and forwards taps and long presses to the
 * caller's callbacks.
 */
package com.ixlebex.android.components.references.compose.sections

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.ContextCompat
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.components.R
import com.ixlebex.android.components.acsRfis.enums.AcsRfiNewStatus
import com.ixlebex.android.components.acsRfis.enums.AcsRfiOldStatus
import com.ixlebex.android.components.acsRfis.enums.SubStatus
import com.ixlebex.android.components.acsRfis.enums.getBadgeColor
import com.ixlebex.android.components.acsRfis.extensions.toDisplayIdentifierString
import com.ixlebex.android.components.acsRfis.extensions.toMonthDayYearString
import com.ixlebex.android.components.databinding.AcsRfiPickedReferenceCellBinding
import com.ixlebex.android.core.extensions.toDisplayMultipleReviewers
import com.ixlebex.android.core.extensions.toDisplayStringWithUserStatus
import com.ixlebex.android.domain.acsRfi.PGRfiListModel

/**
 * Emits one cell per item in list order, with a separator after every item except the last; for
 * three items, indices 0 and 1 show separators and index 2 does not.
 */
@Composable
fun ReferencedRfis(
    items: List<PGRfiListModel>,
    onItemClicked: (item: PGRfiListModel) -> Unit,
    onItemLongClicked: (item: PGRfiListModel) -> Unit
) {
    items.forEachIndexed { index, item ->
        ReferencedRfi(
            item = item,
            showSeparator = index != items.size - 1,
            onItemClicked,
            onItemLongClicked
        )
    }
}

@Composable
fun ReferencedRfi(
    item: PGRfiListModel,
    showSeparator: Boolean,
    onItemClicked: (item: PGRfiListModel) -> Unit,
    onItemLongClicked: (item: PGRfiListModel) -> Unit) {
        // The update block sets every view field on each run, including the cleared cases, so
        // values from an earlier item never linger in the cell.
        AndroidViewBinding(AcsRfiPickedReferenceCellBinding::inflate) {
            val context = root.context

            // RFI IDENTIFIER AND TITLE
            val identifier = item.customIdentifier.toDisplayIdentifierString(context.resources)
            val text = context.resources.getString(R.string.rfi_list_item_id_and_title, identifier, item.title)
            val spanString = SpannableStringBuilder(text)
            val primaryColor = ContextCompat.getColor(context, R.color.text_color_primary)
            // Colors the first identifier.length characters primary and the rest secondary; with a
            // 5-character identifier, range 0..5 is primary and 5..end is secondary.
            spanString.setSpan(
                    ForegroundColorSpan(primaryColor),
                    0,
                    identifier.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val secondaryColor = ContextCompat.getColor(context, R.color.text_color_secondary)
            spanString.setSpan(
                    ForegroundColorSpan(secondaryColor),
                    identifier.length,
                    spanString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // No extra spacing is added, and the line height is multiplied by 1.3.
            ggRfiListIdAndTitle.setLineSpacing(0f, 1.3f)
            ggRfiListIdAndTitle.setText(spanString)

            // STATUS
            val oldStatus = AcsRfiOldStatus.findByValue(item.status.name)
            val status = AcsRfiNewStatus.translateOldStatusToNew(oldStatus)
            ggRfiListStatus.text = context.getString(status.value)
            val subStatus = SubStatus.translateOldStatusToSubStatus(AcsRfiOldStatus.findByValue(item.status.name))
            ggRfiListStatus.secondaryText = context.getString(subStatus.value)
            // The model's own flag chooses between a badge color taken from its status and one
            // derived from the translated new status.
            val badgeColor = if (item.useNewStatusColors) {
                item.status.getBadgeColor()
            } else {
                AcsRfiNewStatus.getBadgeColorForStatus(status)
            }
            ggRfiListStatus.setAlloyBadgeColor(badgeColor)

            // ASSIGNEE
            val isOpen = status == AcsRfiNewStatus.OPEN
            val date = item.dueDate
            // More than one user shows the multiple-reviewers text, exactly one shows that user
            // with status, and none leaves the field empty.
            val userText = when {
                item.users.size > 1 -> item.users.toDisplayMultipleReviewers(context.resources, "")
                item.users.isNotEmpty() -> item.users[0].toDisplayStringWithUserStatus(context.resources)
                else -> ""
            }
            ggRfiListAssignee.setText(userText)

            // DUE DATE
            if (isOpen && date != null) {
                ggRfiListDueDate.setText(date.toMonthDayYearString(""))
                if (date.unixMillis() < System.currentTimeMillis()) {
                    ggRfiListDueDate.setAlloyTextColor(AlloyTextView.TextColor.Alert)
                } else {
                    ggRfiListDueDate.setAlloyTextColor(AlloyTextView.TextColor.Secondary)
                }
            } else {
                ggRfiListDueDate.setText("")
            }

            // DIVIDER
            separator.visibility = if (showSeparator) View.VISIBLE else View.GONE

            // Applies a top padding of grid_x3 and a right padding of grid_x4, with zero on the
            // left and bottom.
            root.setPadding(0, context.resources.getDimension(R.dimen.grid_x3).toInt(), context.resources.getDimension(R.dimen.grid_x4).toInt(), 0)
            if (item.isSelected) {
                root.setBackgroundResource(R.drawable.item_selected_bg)
            } else {
                root.background = null
            }

            root.setOnClickListener { onItemClicked(item) }
            root.setOnLongClickListener {
                onItemLongClicked(item)
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        }
}
