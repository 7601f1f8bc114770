/*
 * Observes whether a form instance has unread comments. The repository query becomes a coroutine
 * Flow of Optional values through flowOptional, then an RxJava 2 Observable through asObservable
 * for the view model's Rx pipeline, unlike the one-off read in LoadInitialDataEffectHandler.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.domain.sqldelight.flowOptional
import com.ixlebex.pgfoundation.utility.Optional

import io.reactivex.ObservableSource

import kotlinx.coroutines.rx2.asObservable

internal class ObserveFormCommentsEffectHandler(
    private val processor: FormInstanceScreenProcessor,
) : (FormInstanceScreenViewModel.Effect.ObserveFormComments) -> ObservableSource<out Optional<Boolean>> {

    override operator fun invoke(effect: FormInstanceScreenViewModel.Effect.ObserveFormComments) =
        processor.commentRepository.checkIfParentDestinationHasAnyUnreadComments(
            parentDestinationUid = effect.formInstanceUid.uidString,
        )
            .flowOptional()
            .asObservable()
}
