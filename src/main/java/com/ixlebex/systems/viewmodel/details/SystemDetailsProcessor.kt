/*
 * Turns a stream of effects into a stream of actions by doing the repository work that each kind
 * of effect asks for. The incoming effects are published once and split into three branches. Each
 * branch keeps one effect subtype, calls a repository, and maps the result to an action. The
 * branches are merged back into one output. Each branch has its own catchErrors call, given a
 * HandleError action that carries that branch's error source, so the three branches are wrapped
 * separately.
 */
package com.ixlebex.systems.viewmodel.details

import com.ixlebex.assets.interfaces.AssetReferencesRepository
import com.ixlebex.assets.utils.catchErrors
import com.ixlebex.pgfoundation.feature.assets.models.asset.SystemFieldValue
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemRepository
import com.ixlebex.systems.models.SystemErrorSource
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

class SystemDetailsProcessor @Inject constructor(
    private val systemRepo: AssetSystemRepository,
    private val assetReferencesRepository: AssetReferencesRepository,
) : (Observable<Effect>) -> Observable<Action> {
    /**
     * publish gives all three branches one shared subscription to the upstream effects, so every
     * effect reaches each branch without the source being subscribed three times.
     */
    override operator fun invoke(effectsOnBgThread: Observable<Effect>): Observable<Action> =
        effectsOnBgThread.publish { effects ->
            Observable.merge(
                effects.compose(loadSystemDetails).catchErrors(Action.HandleError(SystemErrorSource.LOAD_SYSTEM_DETAILS)),
                effects.compose(setStatusId).catchErrors(Action.HandleError(SystemErrorSource.SET_NEW_SYSTEM_STATUS_ID)),
                effects.compose(deleteReferencedSystem).catchErrors(Action.HandleError(SystemErrorSource.DELETE_REFERENCED_SYSTEM))
            )
        }

    private val loadSystemDetails: (Observable<Effect>) -> Observable<Action> = { effect: Observable<Effect> ->
        effect.ofType<Effect.LoadSystemDetails>()
            .map { effect ->
                val systemDetails = systemRepo.getSystemDetails(effect.systemUid)
                // If the repository returns null, this throws inside map, and the error travels to
                // this branch's catchErrors.
                Action.SetSystemDetails(systemDetails!!)
            }
    }

    private val setStatusId: (Observable<Effect>) -> Observable<Action> = { effect: Observable<Effect> ->
        effect.ofType<Effect.SetStatusId>()
            .map { effect ->
                systemRepo.updateSystemField(
                    effect.operationDescription,
                    SystemFieldValue.Status(effect.statusId.uidString),
                    effect.systemUid,
                )
                // The details are read again after the write, so the emitted action carries what
                // the repository now holds, including the new status.
                val systemDetails = systemRepo.getSystemDetails(effect.systemUid)
                Action.SetSystemDetails(systemDetails!!)
            }
    }

    private val deleteReferencedSystem: (Observable<Effect>) -> Observable<Action> = { effect: Observable<Effect> ->
        effect.ofType<Effect.DeleteReferencedSystem>().map { effect ->
            assetReferencesRepository.deleteReferencedSystemReference(
                systemUid = effect.systemUid,
                referrerType = effect.referrerType,
                referrerId = effect.referrerId
            )

            // This action carries no data; the updater answers it by emitting a navigate-back
            // event.
            Action.ReferencedSystemDeleted
        }
    }
}
