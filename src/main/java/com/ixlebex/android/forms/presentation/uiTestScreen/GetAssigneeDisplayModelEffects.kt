/*
 * Turns each GetAssigneeDisplayModel effect into one SetAssigneeDisplayModel action. The action
 * carries a display-name model for the effect's assignee, or null when none can be built. The
 * assignee type picks the lookup. Users are found by oxygen uid and get the current oxygen uid
 * passed to their display model. Roles and companies are found through their own repositories.
 * Lookups run synchronously inside the map, once per incoming effect.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import com.ixlebex.android.forms.domain.models.toDisplayNameModel
import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.Action
import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.Action.SetAssigneeDisplayModel
import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.Effect
import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.Effect.GetAssigneeDisplayModel
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType

import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType

import timber.log.Timber

/**
 * getOxygenUid is called again on every user lookup, so each display model sees the uid current at
 * that moment rather than one captured at construction.
 */
class GetAssigneeDisplayModelEffects(private val roleRepository: RoleRepository,
                                     private val companyRepository: CompanyRepository,
                                     private val userRepository: UserRepository,
                                     private val getOxygenUid: () -> OxygenUid?
) : (Observable<Effect>) -> Observable<Action> {
    override fun invoke(effects: Observable<Effect>): Observable<Action> {
        // Other effect types are dropped here. doOnError only logs an upstream error, and the
        // error still ends the stream.
        return effects.ofType<GetAssigneeDisplayModel>()
                .doOnError(Timber::e)
                .map { getAssigneeDisplayModelEffect ->
                    listOfNotNull(when(getAssigneeDisplayModelEffect.assigneeType){
                        // A null assigneeUid or a missing user stops the chain at the first ?.let,
                        // and no display model is built.
                        FormAssigneeType.USER -> getAssigneeDisplayModelEffect.assigneeUid?.let { userRepository.getUserByOxygenUid(it).maybe()
                                                                                                                ?.let { user ->
                                                                                                                    user.toDisplayNameModel(getOxygenUid())
                                                                                                                }
                                                                                                            }
                        // Roles and companies are looked up by member group id; a null assigneeUid gives no
                        // display model, as for users.
                        FormAssigneeType.ROLE -> getAssigneeDisplayModelEffect.assigneeUid?.let { roleRepository.byMemberGroupId(it).maybe() }
                                                                                                                        ?.let { role ->
                                                                                                                            role.toDisplayNameModel()
                                                                                                                        }
                        FormAssigneeType.COMPANY -> getAssigneeDisplayModelEffect.assigneeUid?.let { companyRepository.byMemberGroupId(it).maybe() }
                                                                                                                          ?.let { company ->
                                                                                                                              company.toDisplayNameModel()
                                                                                                                          }
                        else -> null
                    })
                }
                .map { assigneeDisplayModel ->
                    SetAssigneeDisplayModel(assigneeDisplayModel.firstOrNull())
                }
    }
}
