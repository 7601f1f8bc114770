/*
 * Binds due date data to a row with two presentations: an editable date field for drafts, and a
 * read-only header with text for non-drafts. Each load sets the text of both presentations and
 * shows one of them based on the draft flag and the text. It also installs a click listener that
 * sends the due date action only when the data is editable. The views come from the holder's
 * binding, which setBinding creates from the row view.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsDueDateBinding

@EpoxyModelClass
abstract class DueDateDetailsItemModel(
    viewModel: DueDateDetailsViewModel
) :
    RelayBaseFormDetailItemModel<DueDateDetails, FormDetailsDueDateBinding, DueDateDetailsItemModel.Holder>(
        viewModel
    ) {

    var viewModel: DueDateDetailsViewModel

    init {
        this.viewModel = viewModel
    }

    override fun onDataLoaded(data: DueDateDetails) {
        holder.dueDate.apply {
            // Null text falls back to a select-date prompt; blank text is shown as it is.
            if (data.dueDateText != null) {
                setText(data.dueDateText)
            } else {
                setText(R.string.select_date)
            }
        }
        // Drafts show the input layout and the field, while non-drafts hide both.
        holder.dateInputLayout.visibility = if (data.isDraft) View.VISIBLE else View.GONE
        holder.dueDate.visibility = if (data.isDraft) View.VISIBLE else View.GONE
        holder.dueDate.isEnabled = data.isEditable
        holder.nondraftDueDate.apply {
            if (data.dueDateText != null) {
                setText(data.dueDateText)
            } else {
                setText(R.string.due_date)
            }
        }
        // Shown only for non-drafts with non-blank text. For example, "" with isDraft false hides
        // both this text and the header.
        holder.nondraftDueDate.visibility = if (
            data.dueDateText != null &&
                data.dueDateText.isNotBlank() &&
                !data.isDraft
        ) View.VISIBLE else View.GONE
        holder.nondraftHeader.visibility =
            if (data.dueDateText != null && data.dueDateText.isNotBlank() && !data.isDraft) View.VISIBLE else View.GONE

        // The listener captures this load's data, so the editable check uses the values from the
        // most recent load.
        holder.dueDate.setOnClickListener {
            if (data.isEditable) {
                onUserAction(UserAction.DueDateClicked)
            }
        }
    }

    override fun setBinding() {
        holder.binding = FormDetailsDueDateBinding.bind(holder.view)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.form_details_due_date
    }

    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsDueDateBinding>() {
        val dateInputLayout: TextInputLayout by bind { it.dateInputLayout }
        val dueDate: TextInputEditText by bind { it.dueDate }
        val nondraftHeader: AlloyTextView by bind { it.nondraftDueDateHeader }
        val nondraftDueDate: AlloyTextView by bind { it.nondraftDueDate }
    }
}
