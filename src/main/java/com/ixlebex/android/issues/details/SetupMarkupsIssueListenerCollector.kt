/*
 * Forwards issue updates to the markup event view model. A non-null issue with a non-blank uid
 * reports its markups as updated for that uid. A blank uid reports a deletion keyed by the view
 * model's own issue uid. Null emissions are ignored.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.issues.elephant.MarkupUpdateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SetupMarkupsIssueListenerCollector(
    private val scope: CoroutineScope,
    private val model: IssueDetailsViewModel,
) : FlowCollector<IssueModel?> {
    override suspend fun emit(value: IssueModel?) {
        if (value != null) {
            Timber.d("Issue: '${value.uid}'\n$value")
            // A blank uid cannot identify the bound entity, so the deletion branch uses the stored
            // issue uid instead.
            if (value.uid.uidString.isNotBlank()) {
                model.markupEventViewModel.handleEvent(
                    MarkupUpdateViewModel.Event.MarkupUpdatedByBoundEntityId(
                        value.uid.uidString
                    )
                )
            } else {
                model.markupEventViewModel.handleEvent(MarkupUpdateViewModel.Event.MarkupDeleted(model._issueUid))
            }
        }
    }
}
