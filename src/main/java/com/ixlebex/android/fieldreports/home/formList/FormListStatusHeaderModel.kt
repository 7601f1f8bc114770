/*
 * Binds a collapsible header row for one group of forms that share a status. Each bind stores a
 * fresh view binding on the holder, wires the whole row to report the group's status wire value to
 * `titleClickListener`, sets the arrow's rotation from `showingList`, and builds the title from a
 * status label plus `count`. The status label depends on both `formStatus` and
 * `statusExpansionEnabled`.
 */
package com.ixlebex.android.fieldreports.home.formList

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.databinding.FormListHeaderStatusBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder

/**
 * Header row for a group of forms with the same status in the form list
 */
@EpoxyModelClass
abstract class FormListStatusHeaderModel(

    // If true, drafts are labelled "in progress" and submitted forms "closed"
    @field:EpoxyAttribute var statusExpansionEnabled: Boolean,
    @EpoxyAttribute var formStatus: Status,
    @EpoxyAttribute var showingList: Boolean,
    @EpoxyAttribute var count: Int,
    @EpoxyAttribute(DoNotHash) var titleClickListener: (formStatus: String) -> Unit
) : EpoxyModelWithHolder<FormListStatusHeaderModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.form_list_header_status

    override fun bind(holder: Holder) {
        super.bind(holder)
        // A new binding is made from `holder.view` on every bind and kept on the holder.
        val binding = FormListHeaderStatusBinding.bind(holder.view)
            .apply { holder.binding = this }

        with(binding) {
            rootLayout.setOnClickListener {
                // The listener receives the status's wire value as a string, not the `Status` enum
                // itself.
                titleClickListener(formStatus.wireValue)
            }

            // The arrow is at 0 degrees while the group's list is shown and turned -90 degrees
            // while it is collapsed.
            arrow.rotation = if (showingList) 0f else -90f
            // Only DRAFT and SUBMITTED have alternate labels under `statusExpansionEnabled`; any
            // status not matched here gets the generic unknown label.
            val title = when (formStatus) {
                Status.DRAFT -> if (statusExpansionEnabled) {
                    R.string.field_reports_status_tag_draft_as_in_progress
                } else R.string.field_reports_status_tag_draft
                Status.SUBMITTED -> if (statusExpansionEnabled) {
                    R.string.field_reports_status_tag_closed
                } else R.string.field_reports_status_tag_submitted
                Status.IN_REVIEW -> R.string.field_reports_status_tag_in_review
                Status.ARCHIVED -> R.string.field_reports_status_tag_archived
                else -> R.string.unknown
            }
            // The label is resolved to text first, so the format string receives that text and the
            // raw `count` as its two arguments.
            val params = arrayOf(holder.context.getString(title), count)

            this.title.text = holder.context.getString(R.string.form_reference_selection_header, *params)
        }
    }

    class Holder : KotlinEpoxyVBHolder<FormListHeaderStatusBinding>() {
        val rootLayout by bind { it.rootLayout }
        val arrow by bind { it.arrow }
        val title by bind { it.title }
    }
}
