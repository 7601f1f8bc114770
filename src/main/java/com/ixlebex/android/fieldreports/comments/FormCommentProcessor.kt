/*
 * Turns comment effects into actions: each GetComments effect loads the non-user form comments
 * from FormRepository and emits SetComments with them. invoke publishes the effect stream once and
 * merges the output of every handler in listOfEffects.
 */
package com.ixlebex.android.fieldreports.comments

import com.ixlebex.android.fieldreports.FormRepository

import io.reactivex.Observable
import javax.inject.Inject

class FormCommentProcessor @Inject constructor(
    formRepository: FormRepository
) : (Observable<FormCommentViewModel.Effect>) -> Observable<out FormCommentViewModel.Action> {

    private val getComments: (Observable<FormCommentViewModel.Effect>) -> Observable<FormCommentViewModel.Action> =
        { effects ->
            effects.ofType(FormCommentViewModel.Effect.GetComments::class.java)
                .switchMap {
                    // switchMap drops a still-running load when a newer GetComments arrives, so
                    // only the latest result reaches the state.
                    formRepository.getAllNonUserFormComments()
                        .map {comments->
                            FormCommentViewModel.Action.SetComments(comments)
                        }.toObservable()
                }
        }


    private val listOfEffects =  listOf(
        getComments
    )

    override fun invoke(effectsOnBgThread: Observable<FormCommentViewModel.Effect>): Observable<out FormCommentViewModel.Action> {
        return effectsOnBgThread.publish { effects ->
            Observable.merge(listOfEffects.map { effect -> effects.compose(effect) })
        }
    }
}
