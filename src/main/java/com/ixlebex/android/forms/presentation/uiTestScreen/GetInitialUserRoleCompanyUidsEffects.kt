/*
 * On each GetInitialUserRoleCompanyUids effect, subscribes to three lists: active users, active
 * roles and all companies. It emits SetInitialUserRoleCompanyUids with their uids. combineLatest
 * emits only after all three sources have emitted, then again whenever any of them changes. Only
 * the role list is capped before it reaches the action.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.Action
import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.Action.SetInitialUserRoleCompanyUids
import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.Effect
import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.Effect.GetInitialUserRoleCompanyUids
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.flowableList

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.ofType

import timber.log.Timber

class GetInitialUserRoleCompanyUidsEffects(private val userRepository: UserRepository,
                                 private val roleRepository: RoleRepository,
                                 private val companyRepository: CompanyRepository
) : (Observable<Effect>) -> Observable<Action> {

    override fun invoke(effects: Observable<Effect>): Observable<Action> =
        effects.ofType<GetInitialUserRoleCompanyUids>()
                .doOnError(Timber::e)
                .switchMap { _ ->
                    Flowable.combineLatest(userRepository.listOfUsers(listOf(UserStatus.ACTIVE)).flowableList(),
                        roleRepository.selectAllActive().flowableList(),
                        companyRepository.selectAll().flowableList(),
                        Function3 { users, roles, companies -> Triple(users.map { it.uid }, roles.map { it.uid }, companies.map { it.uid }) }
                    ).toObservable()
                }
                .map { (users, roles, companies) ->
                    SetInitialUserRoleCompanyUids(users, if (roles.size > 10) roles.take(10) else roles, companies)
                }
}
