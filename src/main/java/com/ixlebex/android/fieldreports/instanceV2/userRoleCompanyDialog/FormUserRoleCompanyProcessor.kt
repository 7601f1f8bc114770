/*
 * Turns a GetUsersRolesCompanies effect into a SetSelectableModels action. It loads four
 * repository streams and merges them into one list of DisplayNameModel entries. invoke shares the
 * incoming effect stream through publish, runs each handler in listOfEffects on it and merges
 * their outputs, so a new handler only needs adding to that list.
 */
package com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog

import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel
import com.ixlebex.pgfoundation.UserUid
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.Function4
import timber.log.Timber
import javax.inject.Inject

class FormUserRoleCompanyProcessor @Inject constructor(userUid: UserUid,
                                   formRepository: FormRepository) :
    (Observable<FormUserRoleCompanyMobius.Effect>) -> Observable<FormUserRoleCompanyMobius.Action> {

    /**
     * Compared against each user's uid to mark the entry for the signed-in user.
     */
    val currentUserUid = userUid.uidString

    private val getUsersRolesCompanies: (Observable<FormUserRoleCompanyMobius.Effect>) -> Observable<FormUserRoleCompanyMobius.Action> = { effects ->
        effects.ofType(FormUserRoleCompanyMobius.Effect.GetUsersRolesCompanies::class.java)
            .doOnError(Timber::e)
            .switchMap {
                // combineLatest emits nothing until all four sources have emitted, then rebuilds
                // the list whenever any of them emits. switchMap drops the previous combination
                // when a new effect arrives.
                Flowable.combineLatest(
                    formRepository.getPgUsers(it.pgUserUids),
                    formRepository.getBuildUsersWithPGUids(it.ggUserUids),
                    formRepository.getRolesWithList(it.roleUids),
                    formRepository.getCompaniesWithList(it.companyUids),
                    Function4 { pgUsers, ggUsers, roles, companies ->
                        val returnObjects = mutableListOf<DisplayNameModel>()
                        // Entries are ordered build users, then roles, then companies, then the
                        // remaining project users.
                        ggUsers.map { DisplayNameModel(it, it.pgUid == currentUserUid) }.apply { returnObjects.addAll(this) }
                        roles.map { DisplayNameModel(it) }.apply { returnObjects.addAll(this) }
                        companies.map { DisplayNameModel(it) }.apply { returnObjects.addAll(this) }

                        val ggUserUids = ggUsers.map { it.pgUid }.toSet()

                        val pgUserModels = pgUsers.distinctBy { it.uid }

                        // Only add project users that are not already listed as Build users
                        for (pgUser in pgUserModels) {
                            // For example, with build user uids {a} and project users a, b, b,
                            // only b is added, and only once.
                            if (!ggUserUids.contains(pgUser.uid)) {
                                returnObjects.add(DisplayNameModel(pgUser, pgUser.uid == currentUserUid))
                            }
                        }
                        returnObjects.toList()
                    }
                ).toObservable()
            }
            .map<FormUserRoleCompanyMobius.Action> { FormUserRoleCompanyMobius.Action.SetSelectableModels(it) }
    }

    private val listOfEffects = listOf(
        getUsersRolesCompanies
    )

    override fun invoke(effects: Observable<FormUserRoleCompanyMobius.Effect>): Observable<FormUserRoleCompanyMobius.Action> {
        // publish subscribes upstream once, so every handler sees the same effects without
        // re-subscribing.
        return effects.publish {
            val innerEffects = it
            listOfEffects.map { method ->
                innerEffects.compose(method)
            }.let {
                Observable.merge(it)
            }
        }
    }
}
