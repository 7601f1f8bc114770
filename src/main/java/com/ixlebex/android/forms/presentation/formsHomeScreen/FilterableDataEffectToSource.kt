/*
 * Turns the filterable-data effect into UpdateFilterables actions that hold the createable
 * templates and form instances matching the effect's search query.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.pgfoundation.observableList
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import timber.log.Timber

internal class FilterableDataEffectToSource(private val processor: FormsHomeScreenProcessor) :
    (FormsHomeScreenViewModel.Effect.ObserveFilterableData) -> ObservableSource<out FormsHomeScreenViewModel.Action> {

    override fun invoke(effect: FormsHomeScreenViewModel.Effect.ObserveFilterableData): ObservableSource<out FormsHomeScreenViewModel.Action> {
        // An empty viewable-template list short-circuits: one action with two empty lists is
        // emitted and the stream completes. In that case no user lookup or repository search
        // happens.
        return if (effect.listViewableFormTemplateUid.isEmpty()) {
            Timber.d("Effect.ObserveFilterableData no viewable templates?")
            Observable.just(FormsHomeScreenViewModel.Action.UpdateFilterables(emptyList(), emptyList()))
        } else {
            // The user id comes from the repository when invoke runs, not from the effect.
            val userAutodeskId = processor.currentUserRepository.currentUser().single().autodeskId

            // Emits only after both searches have emitted at least once. Then it emits a fresh
            // pair on each change from either side.
            Observable.combineLatest(
                processor.formTemplateRepository
                            .searchAllCreateableFormTemplateAsFilterable(
                                userUid = userAutodeskId,
                                searchQuery = effect.searchQuery
                            )
                            .observableList(),
                processor.formInstanceRepository
                            .getFilterableBySearchQuery(effect.listViewableFormTemplateUid, effect.searchQuery)
                            .observableList(), BiFunction(FilterablesCombiner))
        }
    }
}
