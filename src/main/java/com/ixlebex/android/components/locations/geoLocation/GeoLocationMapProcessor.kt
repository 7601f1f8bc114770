/*
 * Turns a stream of map effects into actions by running each effect type against GeoMapRepository.
 * invoke shares the incoming stream with publish, feeds it to five type-filtered branches and
 * merges their results, so each effect reaches the branch for its class. GetAllEffect and
 * DeleteAllEffect produce UpdateGeoEntities, while single-item updates and deletes produce
 * NoAction.
 */
package com.ixlebex.android.components.locations.geoLocation

import com.ixlebex.android.components.locations.geoLocation.GeoLocationMapMobius.Action
import com.ixlebex.android.components.locations.geoLocation.GeoLocationMapMobius.Effect
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoMapRepository
import io.reactivex.Observable
import javax.inject.Inject

class GeoLocationMapProcessor(private val repository: GeoMapRepository): (Observable<Effect>) -> Observable<Action> {

    private val getAllEffect: (Observable<Effect>) -> Observable<Action> = { upstream ->
        upstream.ofType(Effect.GetAllEffect::class.java)
                .switchMap { Observable.just(Action.UpdateGeoEntities(repository.getAll().list())) }
    }

    private val deleteAllEffect: (Observable<Effect>) -> Observable<Action> = { upstream ->
        upstream.ofType(Effect.DeleteAllEffect::class.java)
                .switchMap {
                    repository.deleteAll()
                    // Emits an empty list instead of reading back from the repository, so the
                    // state shows no entities right after deleting.
                    Observable.just(Action.UpdateGeoEntities(listOf()))
                }
    }

    private val updateCoordinatesEffect: (Observable<Effect>) -> Observable<Action> = { upstream ->
        upstream.ofType(Effect.UpdateCoordinatesEffect::class.java)
                .switchMap {
                    repository.updateCoordinates(uid = it.uid, coordinates = it.coordinates)
                    // NoAction only ends the effect; the entity list is not refreshed after the
                    // update.
                    Observable.just(Action.NoAction)
                }
    }

    private val updateStatusEffect: (Observable<Effect>) -> Observable<Action> = { upstream ->
        upstream.ofType(Effect.UpdateStatusEffect::class.java)
                .switchMap {
                    repository.updateStatus(uid = it.uid, status = it.status)
                    Observable.just(Action.NoAction)
                }
    }

    private val deleteByUidEffect: (Observable<Effect>) -> Observable<Action> = { upstream ->
        upstream.ofType(Effect.DeleteByUidEffect::class.java)
                .switchMap {
                    repository.delete(uid = it.uid)
                    Observable.just(Action.NoAction)
                }
    }

    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<Action> {
        // publish lets all five branches share a single subscription to the upstream instead of
        // each subscribing on its own.
        return effectsOnBgThread.publish { effects ->
            Observable.merge(
                    listOf(
                            effects.compose(getAllEffect),
                            effects.compose(deleteAllEffect),
                            effects.compose(deleteByUidEffect),
                            effects.compose(updateStatusEffect),
                            effects.compose(updateCoordinatesEffect)
                    )
            )
        }
    }

    /**
     * Injectable so that callers can obtain processors bound to the injected repository without
     * building them by hand.
     */
    class Factory @Inject constructor(private val repository: GeoMapRepository) {
        fun create() = GeoLocationMapProcessor(repository)
    }
}
