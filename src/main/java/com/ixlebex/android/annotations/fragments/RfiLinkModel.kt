/*
 * Shows one linked RFI in an Epoxy list, filling the holder's four views from the model's fields
 * each time bind runs. The caller sets the fields. bind formats them into the ID-and-title line,
 * the due date, the ball-in-court text and the status badge, and it attaches the optional click
 * listener to the whole row. RfiLinkHolder finds its views by ID in item_rfi_link_display, so that
 * layout must contain all four IDs.
 */
package com.ixlebex.android.annotations.fragments

import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.annotations.R
import com.ixlebex.android.components.acsRfis.extensions.toDayMonthYearString
import com.ixlebex.android.components.acsRfis.extensions.toDisplayIdentifierString
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.ggrfi.extensions.toBadgeData
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

/**
 * Epoxy row for a linked RFI. title, status and ballInCourt are lateinit and must all be set
 * before bind, or bind throws.
 */
abstract class RfiLinkModel : EpoxyModelWithHolder<RfiLinkModel.RfiLinkHolder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.item_rfi_link_display
    }

    lateinit var title: String
    lateinit var status: RfiStatus
    /**
     * A null customId is still passed to toDisplayIdentifierString, which decides how a missing ID
     * is shown.
     */
    var customId: String? = null
    /**
     * bind passes the rfi_unspecified string to toDayMonthYearString together with this value,
     * whether or not it is null.
     */
    var dueDate: AbsoluteDateTime? = null
    /**
     * Passed to toBadgeData, where it selects which color scheme the status badge uses.
     */
    var useNewRfiStatusColors: Boolean = false
    lateinit var ballInCourt: String
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: RfiLinkHolder) {
        super.bind(holder)
        val missingDueDate = holder.context.resources.getString(R.string.rfi_unspecified)
        holder.rfiIdAndTitleView.text = holder.context.getString(
                R.string.rfi_list_item_id_and_title,
                customId.toDisplayIdentifierString(holder.context.resources),
                title ?: ""
        )
        holder.dueDateView.text = dueDate.toDayMonthYearString(missingDueDate)
        holder.ballInCourtView.text = ballInCourt

        // The badge data carries primary text, secondary text and color, and all three are applied
        // to the badge together.
        val statusBadgeData = status.toBadgeData(holder.context, useNewRfiStatusColors)
        holder.rfiStatusView.apply {
            text = statusBadgeData.primaryText
            secondaryText = statusBadgeData.secondaryText
            setAlloyBadgeColor(statusBadgeData.badgeColor)
        }

        // When no listener is set, passing null clears any listener left from an earlier bind of a
        // recycled view. Otherwise the row gets a new listener that forwards clicks to the stored
        // one.
        holder.view.setOnClickListener(clickListener?.let { View.OnClickListener(it::onClick) })
    }

    class RfiLinkHolder : KotlinEpoxyHolder() {
        val rfiIdAndTitleView by bind<AlloyTextView>(R.id.rfiIdAndTitleText)
        val rfiStatusView by bind<AlloyBadge>(R.id.statusBadge)
        val dueDateView by bind<AlloyTextView>(R.id.dueDateText)
        val ballInCourtView by bind<AlloyTextView>(R.id.ballInCourtText)
    }
}
