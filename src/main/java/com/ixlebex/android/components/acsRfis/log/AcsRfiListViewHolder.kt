/*
 * Binds one RFI list entry from a PGRfiListModel into a RecyclerView row. The constructor looks up
 * the row's views once. Each bind call then fills a two-colour headline, a status badge mapped
 * from the item's old status, the assignee text and a due date shown only for open items. The
 * injected time zone repository decides how the due date is shifted, and the flag bearer decides
 * which badge colour scheme applies.
 */
package com.ixlebex.android.components.acsRfis.log

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.components.R
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.enums.AcsRfiNewStatus
import com.ixlebex.android.components.acsRfis.enums.AcsRfiOldStatus
import com.ixlebex.android.components.acsRfis.enums.SubStatus
import com.ixlebex.android.components.acsRfis.enums.getBadgeColor
import com.ixlebex.android.components.acsRfis.extensions.convertDueDateToTimeZone
import com.ixlebex.android.components.acsRfis.extensions.getUnixOrZero
import com.ixlebex.android.components.acsRfis.extensions.toDisplayIdentifierString
import com.ixlebex.android.components.acsRfis.extensions.toMonthDayYearString
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.core.extensions.toDisplayUserStringPlusMore
import com.ixlebex.android.domain.acsRfi.PGRfiListModel

abstract class AcsRfiListViewHolder(
    private val passedView: View,
    private val projectTimeZoneRepo: AcsRfiProjectTimeZoneRepository,
    private val flagBearer: AcsRfiFlagBearer,
    private val currentUserOxygenId: String
) : RecyclerView.ViewHolder(passedView) {
    /**
     * Each lookup runs once per holder, and the cast throws at construction if the inflated layout
     * lacks the id or holds another view type.
     */
    val layout: ConstraintLayout = passedView.findViewById<View>(R.id.gg_rfi_list_item_container) as ConstraintLayout
    val status: AlloyBadge = passedView.findViewById<View>(R.id.gg_rfi_list_status) as AlloyBadge
    val assignee: AlloyTextView = passedView.findViewById<View>(R.id.gg_rfi_list_assignee) as AlloyTextView
    val dueDate: AlloyTextView = passedView.findViewById<View>(R.id.gg_rfi_list_due_date) as AlloyTextView
    val customNumberAndTitle: AlloyTextView = passedView.findViewById<View>(R.id.gg_rfi_list_id_and_title) as AlloyTextView
    val separator: View = passedView.findViewById(R.id.separator)
    val chevron: View = passedView.findViewById(R.id.right_chevron)

    /**
     * Overwrites the headline, status, assignee and due date on every call, since a recycled
     * holder still carries the previous item's values.
     */
    fun bind(item: PGRfiListModel) {
        var formattedDisplayIdentifier = item.customIdentifier.toDisplayIdentifierString(passedView.resources)

        val headline = layout.context.resources.getString(R.string.rfi_list_item_id_and_title, formattedDisplayIdentifier, item.title)
        val ssb = SpannableStringBuilder(headline)
        val idAndTitleColor = ContextCompat.getColor(layout.context, R.color.text_color_primary)
        // The spans split the headline at the identifier's length, so this relies on the string
        // resource placing the identifier first: for "#12", indices 0 to 3 get the primary colour
        // and the rest get the secondary one.
        ssb.setSpan(ForegroundColorSpan(idAndTitleColor), 0, formattedDisplayIdentifier.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val idAndTitlePostIdColor = ContextCompat.getColor(layout.context, R.color.text_color_secondary)
        ssb.setSpan(ForegroundColorSpan(idAndTitlePostIdColor), formattedDisplayIdentifier.length, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        customNumberAndTitle.setLineSpacing(0f, 1.3f)
        customNumberAndTitle.text = ssb

        // The model's status is matched by enum name to the old-status table, then mapped to the
        // new status that drives the badge text and the open check below.
        val newStatus = AcsRfiNewStatus.translateOldStatusToNew(AcsRfiOldStatus.findByValue(item.status.name))
        status.text = passedView.context.getString(newStatus.value)
        status.secondaryText = passedView.context.getString(SubStatus.translateOldStatusToSubStatus(AcsRfiOldStatus.findByValue(item.status.name)).value)
        // With the flag on, the colour comes from the item's own status; otherwise it is looked up
        // from the translated new status.
        status.setAlloyBadgeColor(if (flagBearer.useNewStatusColors) item.status.getBadgeColor() else AcsRfiNewStatus.getBadgeColorForStatus(newStatus))

        val isNewStatusOpen = newStatus == AcsRfiNewStatus.OPEN
        var due_date = item.dueDate
        assignee.text = item.users.toDisplayUserStringPlusMore(passedView.resources, currentUserOxygenId)
        if (isNewStatusOpen && due_date != null) {
            if (projectTimeZoneRepo.toUseProjectTimeZone(item.createdAt.getUnixOrZero())) {
                due_date = due_date.convertDueDateToTimeZone(projectTimeZoneRepo.projectTimeZone)
            }
            dueDate.text = due_date.toMonthDayYearString("")
            // The strict comparison means a due time one second before now shows in the alert
            // colour, while one at or after now stays secondary.
            if (due_date.unixMillis() < System.currentTimeMillis()) {
                dueDate.setAlloyTextColor(AlloyTextView.TextColor.Alert)
            } else {
                dueDate.setAlloyTextColor(AlloyTextView.TextColor.Secondary)
            }
        } else {
            // Items that are not open, or that have no due date, get empty text so a recycled row
            // shows no stale date.
            dueDate.text = ""
        }
    }
}
