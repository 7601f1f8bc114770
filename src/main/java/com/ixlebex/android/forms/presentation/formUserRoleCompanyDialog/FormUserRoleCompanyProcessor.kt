/*
 * Builds the dialog's action stream from its effect stream. Each LoadInitialData effect wraps its
 * user, role and company ids in typed uids, looks them up in the three repositories and joins the
 * results into one display list, which is emitted as SetInitialData. The processor is itself the
 * function from effects to actions. invoke shares the effect stream across the handlers in
 * listOfEffects and merges what they emit.
 */
package com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog

import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.android.forms.domain.models.toDisplayNameModel
import com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog.FormUserRoleCompanyDialogViewModel.Action
import com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog.FormUserRoleCompanyDialogViewModel.Effect
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import timber.log.Timber
import javax.inject.Inject

/**
 * Turns the dialog's effects into actions.
 */
class FormUserRoleCompanyProcessor @Inject constructor(
  getOxygenUid: () -> OxygenUid,
  userRepository: UserRepository,
  roleRepository: RoleRepository,
  companyRepository: CompanyRepository,
) : (Observable<Effect>) -> Observable<out Action> {

  /**
   * switchMap drops the previous lookup when a newer LoadInitialData effect arrives, so only the
   * latest set of ids feeds the dialog; doOnError only logs the error and does not stop it.
   */
  private val loadInitialData: (Observable<Effect>) -> Observable<Action> =
    { effects ->
      effects.ofType<Effect.LoadInitialData>()
        .doOnError { e -> Timber.e(e) }
        .switchMap { loadInitialDataEffect ->
          val userListFlowable = userRepository
            .usersByUids(loadInitialDataEffect.userUids.map { userUid -> UserUid(userUid) })
            .flowableList()

          val roleListFlowable = roleRepository
            .byRoleUidsWithList(loadInitialDataEffect.roleUids.map { roleUid -> RoleUid(roleUid) })
            .flowableList()

          val companyListFlowable = companyRepository
            .byCompanyUidsWithList(loadInitialDataEffect.companyUids.map { companyUid -> CompanyUid(companyUid) })
            .flowableList()

          // Emits nothing until all three lists have produced a value, then emits again whenever
          // any one of them changes, rebuilding the whole list each time.
          Flowable.combineLatest(
            userListFlowable,
            roleListFlowable,
            companyListFlowable
          ) { list1, list2, list3 ->
            val currentUserUid = getOxygenUid()
            val mappedUsers = list1.map { userListItem ->
              userListItem.toDisplayNameModel(currentUserUid)
            }

            val mappedRoles = list2.map { roleListItem ->
              roleListItem.toDisplayNameModel()
            }

            val mappedCompanies = list3.map { companyListItem ->
              companyListItem.toDisplayNameModel()
            }

            // The order is fixed as users, then roles, then companies; for example, 2 users, 1
            // role and 3 companies give six items, with the role at index 2.
            mutableListOf<UserRoleCompanyDisplayModel>().apply {
              addAll(mappedUsers)
              addAll(mappedRoles)
              addAll(mappedCompanies)
            }.toList()
          }.toObservable()
        }
        .map(Action::SetInitialData)
    }

  /**
   * Every handler here receives the shared effect stream, so a new effect type only produces
   * actions once its handler is added to this list.
   */
  private val listOfEffects = listOf(
    loadInitialData,
  )

  /**
   * publish subscribes to the effect stream once and multicasts it, so every handler sees each
   * effect through that single subscription.
   */
  override fun invoke(effects: Observable<Effect>): Observable<out Action> =
    effects.publish { effect ->
      Observable.merge(
        listOfEffects.map { effect.compose(it) }
      )
    }
}
