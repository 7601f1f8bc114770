/*
 * Answers the ObserveMyViewableFormTemplateUids effect by asking the processor's form template
 * repository for the template UIDs that the effect's current user can view. The result is streamed
 * as an observable list.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.observableList
import io.reactivex.ObservableSource

internal class ObserveMyViewableFormTemplateUidsQuery(
    private val processor: FormsHomeScreenProcessor
) : (FormsHomeScreenViewModel.Effect.ObserveMyViewableFormTemplateUids) -> ObservableSource<out List<FormTemplateUid>> {

    override fun invoke(effect: FormsHomeScreenViewModel.Effect.ObserveMyViewableFormTemplateUids): ObservableSource<out List<FormTemplateUid>> =
        processor.formTemplateRepository
            .getAllViewableFormTemplateUidForUser(effect.currentUserAutodeskId)
            .observableList()
}
