/*
 * Turns each request to load assignees into an action that carries the full list of entries you
 * can choose from. Every LoadUsersRolesCompanies effect combines four repository streams into one
 * list: users looked up by IxleBexUid, users paired with uids, roles and companies. Entries for
 * the current user are flagged, and duplicate users and entries without a uid are dropped. The
 * list is then emitted as SetDisplayNameModels. invoke shares one effect stream among the handlers
 * in listOfEffects and merges what they emit.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog

import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.PGUidWithUserModel
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyListModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleListModel
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import io.reactivex.Flowable
import io.reactivex.Observable
import okhttp3.internal.toImmutableList
import timber.log.Timber
import javax.inject.Inject

class SectionAssigneeProcessor @Inject constructor(userUid: UserUid, formRepository: FormRepository) :
    (Observable<SectionAssigneeMobius.Effect>) -> Observable<SectionAssigneeMobius.Action> {
    private val currentUserUid = userUid.uidString

    private val loadDisplayNameModels: (Observable<SectionAssigneeMobius.Effect>) -> Observable<SectionAssigneeMobius.Action> =
        { effects ->
            effects.ofType(SectionAssigneeMobius.Effect.LoadUsersRolesCompanies::class.java)
                .doOnError(Timber::e)
                .switchMap {
                    // combineLatest waits until all four sources have emitted at least once, then
                    // rebuilds the whole list whenever any one of them emits again.
                    Flowable.combineLatest(
                        formRepository.getUserModelsByIxleBexUid(it.pgUserUids.map { uid -> IxleBexUid(uid) }),
                        formRepository.getBuildUsersWithPGUids(it.ggUserUids),
                        formRepository.getRolesWithList(it.roleUids),
                        formRepository.getCompaniesWithList(it.companyUids),
                    ) { pgUsers: List<UserModel>, ggUsers: List<PGUidWithUserModel>, roles: List<RoleListModel>, companies: List<CompanyListModel> ->
                        val displayNameModels = mutableListOf<DisplayNameModel>().apply {
                            addAll(ggUsers.map { DisplayNameModel(it, it.pgUid == currentUserUid) })
                            addAll(roles.map { DisplayNameModel(it) })
                            addAll(companies.map { DisplayNameModel(it) })

                            // PG users that already have a matching GG user are skipped.
                            val uidWithGGUsers = ggUsers.map { it.pgUid }.toSet()
                            // For example, pgUsers with uids A, A, B and ggUsers with pgUid B give
                            // a single entry for A. B is left out because the paired users already
                            // cover it, and distinctBy keeps only the first A.
                            val pgUsersWithoutGGUsers =
                                pgUsers.distinctBy { it.uid }.filter { !uidWithGGUsers.contains(it.uid.uidString) }
                            addAll(pgUsersWithoutGGUsers.map {
                                DisplayNameModel(
                                    it,
                                    it.ixleBexUid?.uidString == currentUserUid
                                )
                            })

                            // Remove entities that don't have a valid uid.
                            removeAll {
                                val id = it.oxygenUid
                                id == null || id.uidString.isBlank()
                            }
                        }.toImmutableList()

                        displayNameModels
                    }.toObservable()
                        .map<SectionAssigneeMobius.Action> { displayNameModels ->
                            SectionAssigneeMobius.Action.SetDisplayNameModels(
                                displayNameModels
                            )
                        }
                }
        }

    private val listOfEffects = listOf(
        loadDisplayNameModels,
    )

    /**
     * publish subscribes to the upstream effects once and lets every handler share that
     * subscription; without it, each handler would subscribe separately.
     */
    override fun invoke(effects: Observable<SectionAssigneeMobius.Effect>): Observable<SectionAssigneeMobius.Action> =
        effects.publish { effects ->
            Observable.merge(listOfEffects.map { it.invoke(effects) })
        }

    data class GetUsersRolesCompaniesData(
        val listDisplayNameModel: List<DisplayNameModel>,
        val assignedTo: DisplayNameModel?,
    )

}
