/*
 * Turns form-filter effects into actions. Each incoming effect stream is shared once and fanned
 * out to every handler in the handler list, and their action streams are merged back into one. One
 * handler looks up PG uids for a selected user, role or company. The other builds a "draft
 * assigned to me" navigation action from the current user.
 */
package com.ixlebex.android.fieldreports.home.filter

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.PGUidWithUserModel
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.asSingle
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import io.reactivex.Flowable
import io.reactivex.Observable
import timber.log.Timber
import javax.inject.Inject

class FormFiltersProcessor @Inject constructor(
    formRepository: FormRepository,
    userRepository: UserRepository,
) : (Observable<FormFiltersMobius.Effect>) -> Observable<@JvmSuppressWildcards FormFiltersMobius.Action> {

    override fun invoke(effectsOnBgThread: Observable<FormFiltersMobius.Effect>): Observable<FormFiltersMobius.Action> =
        effectsOnBgThread.publish { effects ->
            Observable.merge<FormFiltersMobius.Action>(
                listOfEffects.map { currentEffect -> currentEffect(effects) },
            )
        }

    private val getPGUids = { effects: Observable<FormFiltersMobius.Effect> ->
        effects.ofType(FormFiltersMobius.Effect.GetPGUids::class.java).switchMap { effect ->
            val group = effect.group
            // A group without an oxygenId yields an empty id list through listOfNotNull below.
            val uid = group.oxygenId?.let { OxygenUid(it) }
            val pgUidWithUserModelsFlowable = when (group) {
                is UserModel.Build.User -> formRepository.getPGUids(
                    usersOxygenId = listOfNotNull(uid),
                )
                is UserModel.Build.Role -> formRepository.getPGUids(
                    rolesOxygenId = listOfNotNull(uid),
                )
                is UserModel.Build.Company -> formRepository.getPGUids(
                    companiesOxygenId = listOfNotNull(uid),
                )
                else -> Flowable.empty()
            }
            pgUidWithUserModelsFlowable.map { pgUidsWithUserModels -> FormFiltersMobius.Action.SetPGUidUsers(pgUidsWithUserModels) }
                    .toObservable()
        }
    }

    private val navToDraftAssignedToMe = { effects: Observable<FormFiltersMobius.Effect> ->
        effects.ofType(FormFiltersMobius.Effect.NavToDraftAssignedToMe::class.java).switchMap {
            // The current user is read once per effect, and switchMap discards a pending read when
            // the next effect arrives.
            userRepository.currentUser().asSingle().map { currentUser ->
                if (!currentUser.ixleBexUid?.uidString.isNullOrEmpty()) {
                    FormFiltersMobius.Action.NavToDraftAssignedTo(listOf(PGUidWithUserModel(currentUser.ixleBexUid!!.uidString, currentUser)))
                } else {
                    Timber.e("Could not find currentUser.ixleBexUid for navToDraftAssignedToMe")
                    FormFiltersMobius.Action.Nothing
                }
            }.toObservable()
        }
    }

    /**
     * This must stay below both handler properties, because property initializers run in
     * declaration order and earlier placement would capture nulls.
     */
    private val listOfEffects = listOf(getPGUids, navToDraftAssignedToMe)
}
