/*
 * Turns the current-user effect into an observable stream of the optional current user.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.pgfoundation.feature.admin.models.user.CurrentUserModel
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.ObservableSource

internal class CurrentUserEffectToSource(private val processor: FormsHomeScreenProcessor) :
    (FormsHomeScreenViewModel.Effect.ObserveCurrentUser) -> ObservableSource<out Optional<CurrentUserModel>> {

    override fun invoke(user: FormsHomeScreenViewModel.Effect.ObserveCurrentUser): ObservableSource<out Optional<CurrentUserModel>> {
        // The stream comes from the processor's current user repository and ignores the effect's
        // contents. toObservable adapts it to the ObservableSource return type.
        return processor.currentUserRepository
            .currentUser()
            .flowableOptional()
            .toObservable()
    }
}
