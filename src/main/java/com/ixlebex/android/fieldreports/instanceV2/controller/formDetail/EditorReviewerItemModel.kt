/*
 * Shows a form's viewable-by, editor and reviewer texts in the editors/reviewers detail layout.
 * setBinding builds the generated binding from the holder's view, the Holder exposes its groups
 * and text views through bind, and onDataLoaded fills them once the view model's data arrives.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.text.method.LinkMovementMethod
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsEditorsReviewersBinding

abstract class EditorReviewerItemModel(
        var viewModel: EditorReviewerDetailsViewModel
) : RelayBaseFormDetailItemModel<EditorAndReviewerDetails, FormDetailsEditorsReviewersBinding, EditorReviewerItemModel.Holder>(viewModel) {

    override fun onDataLoaded(data: EditorAndReviewerDetails) {
        holder.apply{
            // Each Group is shown only when its text is non-blank, so a null, empty or
            // whitespace-only value hides that row. The text is still assigned either way.
            viewableByLayout.isVisible = !data.viewableByText.isNullOrBlank()
            viewableByText.text = data.viewableByText
            // LinkMovementMethod makes any link spans in the text clickable.
            viewableByText.movementMethod = LinkMovementMethod.getInstance()
            editorLayout.isVisible = !data.editorText.isNullOrBlank()
            editorText.text = data.editorText
            editorText.movementMethod = LinkMovementMethod.getInstance()
            reviewerLayout.isVisible = !data.reviewerText.isNullOrBlank()
            reviewerText.text = data.reviewerText
            reviewerText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun setBinding() {
        // The binding is built from the already inflated view.
        holder.binding = FormDetailsEditorsReviewersBinding.bind(holder.view)
    }

    override fun getDefaultLayout(): Int = R.layout.form_details_editors_reviewers

    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsEditorsReviewersBinding>() {
        val viewableByLayout: Group by bind { it.viewableByLayout }
        val viewableByText: AlloyTextView by bind { it.viewableByText }
        /**
         * The Holder's singular names map onto the plural "editors"/"reviewers" binding ids.
         */
        val editorLayout: Group by bind { it.editorsLayout }
        val editorText: AlloyTextView by bind { it.editorsText }
        val reviewerLayout: Group by bind { it.reviewersLayout }
        val reviewerText: AlloyTextView by bind { it.reviewersText }
    }
}
