/*
 * Fills a lazy list with the details tab of a submittal, adding keyed rows in a fixed
 * top-to-bottom order. Most row content comes from composables on the fragment, fed the details
 * and state given at construction. The title row appears only when the title has text, and step
 * sections go between the sent-for-review and references rows.
 */
package com.ixlebex.android.acc.submittals.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle

/**
 * Implementing the function type lets an instance be passed wherever a LazyListScope builder
 * lambda is expected.
 */
class DetailsTabContent(
        private val submittalDetails: GGSubmittalV2DetailsMobius.SubmittalDetails,
        private val fragment: GGSubmittalV2DetailsFragment,
        private val mobiusState: GGSubmittalV2DetailsMobius.State
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // Both null and empty titles skip the row, so orEmpty below only satisfies the type.
        if (!submittalDetails.detailsItem.title.isNullOrEmpty()) {
            // Keys must stay unique across the list, including any rows that showStepSections
            // adds.
            lazyColumn.item(key = "title") {
                AlloyText.AlloyTextView(
                        text = submittalDetails.detailsItem.title.orEmpty(),
                        modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 44.dp, vertical = 20.dp),
                        style = AlloyTextStyle.h1,
                        textAlign = TextAlign.Center
                )
            }
        }
        lazyColumn.item(key = "workflow_bar") {
            fragment.WorkflowBar(submittalDetails)
        }
        lazyColumn.item(key = "final_response") {
            fragment.FinalResponseBar(submittalDetails)
        }
        lazyColumn.item(key = "general_info") {
            fragment.GeneralInfoSection(mobiusState, submittalDetails)
        }
        lazyColumn.item(key = "submitted") {
            fragment.SubmittedSection(mobiusState, submittalDetails)
        }
        lazyColumn.item(key = "sent_for_review") {
            fragment.SentForReviewSection(mobiusState, submittalDetails)
        }
        // This call sits outside item, so the fragment adds its own rows directly to the list.
        fragment.showStepSections(lazyColumn, mobiusState, submittalDetails)
        lazyColumn.item(key = "references") {
            fragment.ReferencesSection(mobiusState)
        }
    }
}
