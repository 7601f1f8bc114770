/*
 * Answers the ObserveUsers effect with a stream of actions. Each user list from the processor's
 * user repository is turned into display models using the effect's current user ID, then wrapped
 * in an UpdateUsers action.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.observableList
import io.reactivex.ObservableSource

internal class ObserveUsersEffectMapper(
    private val processor: FormsHomeScreenProcessor
) :
    (FormsHomeScreenViewModel.Effect.ObserveUsers) -> ObservableSource<out FormsHomeScreenViewModel.Action> {
    override fun invoke(effect: FormsHomeScreenViewModel.Effect.ObserveUsers): ObservableSource<out FormsHomeScreenViewModel.Action> {
        return processor
            .userRepository
            .users()
            .observableList()
            .map(UsersToDisplayModels(effect))
            .map(DisplayModelsToUpdateUsers)

    }
}
