/*
 * Turns the my-current-forms effect into an observable stream of the user's current form instance
 * items from the form instance repository.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.pgfoundation.observableList
import com.ixlebex.pgfoundation.forms.models.FormInstanceItemModel
import io.reactivex.ObservableSource

internal class MyCurrentFormsEffectToSource(private val processor: FormsHomeScreenProcessor) :
    (FormsHomeScreenViewModel.Effect.ObserveAtAGlanceMyCurrentForms) -> ObservableSource<out List<FormInstanceItemModel>> {

    /**
     * The effect's user id is passed as the repository's user argument. maxResults caps the
     * request at 5 items for the at-a-glance view.
     */
    override fun invoke(effect: FormsHomeScreenViewModel.Effect.ObserveAtAGlanceMyCurrentForms): ObservableSource<out List<FormInstanceItemModel>> =
        processor.formInstanceRepository.getMyCurrentFormItems(
            userOxygenId = effect.currentUserAutodeskId,
            maxResults = 5
        ).observableList()
}
