/*
 * Maps effects to actions: each FetchStatuses effect queries the repository for all status steps
 * and emits them as a SetStatuses action, and any other effect type yields nothing here.
 */
package com.ixlebex.assets.filters.status

import com.ixlebex.assets.interfaces.AssetsRepository
import io.reactivex.Observable
import kotlinx.coroutines.rx2.asObservable
import javax.inject.Inject

class StatusProcessor @Inject constructor(
    private val repository: AssetsRepository
) : (Observable<Effect>) -> Observable<out Action> {

    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
        return effectsOnBgThread.publish { effects ->
            effects.compose(fetchStatuses)
        }
    }

    private val fetchStatuses: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.FetchStatuses::class.java).switchMap {
            repository.getAllStatusSteps().asObservable().map { Action.SetStatuses(it) }
        }
    }
}
