/*
 * Turns the screen's stream of effects into state-setting actions. invoke shares the incoming
 * effects through publish and merges the outputs of every handler in listOfEffects, so all
 * handlers see one upstream subscription. The only handler, initialize, reacts to Initialize
 * effects and picks an action by the effect's value provider: presets with user entry, fixed
 * presets, companies or roles. Company and role lists are read from the repositories inside map,
 * on whichever thread emits the effect.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider

import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType

import timber.log.Timber
import javax.inject.Inject

public class FormFieldPresetSelectorProcessor @Inject constructor(
  val companyRepository: CompanyRepository,
  val roleRepository: RoleRepository
) : (Observable<FormFieldPresetSelectorViewModel.Effect>) -> Observable<FormFieldPresetSelectorViewModel.Action> {

  private val initialize: (Observable<FormFieldPresetSelectorViewModel.Effect>) -> Observable<FormFieldPresetSelectorViewModel.Action> =
      { effects ->
        effects.ofType<FormFieldPresetSelectorViewModel.Effect.Initialize>()
          .doOnError(Timber::e)
          .map { effect ->
            when (effect.valueProvider) {
              // With no provider, a selectedKeyOrValue that matches a preset becomes the selected
              // value, and anything else is kept as user-entered text. For example, presets
              // ["A","B"] with "C" give selectedValue null and userEnteredValue "C", and null
              // presets become an empty list.
              null -> {
                val selectedValue: String? =
                    effect.presets?.find { it == effect.selectedKeyOrValue }
                return@map FormFieldPresetSelectorViewModel.Action.SetPresetWithUserEntryState(
                    presets = effect.presets ?: emptyList(),
                    selectedValue = selectedValue,
                    userEnteredValue = if (selectedValue == null) effect.selectedKeyOrValue else null
                )
              }
              FormLayoutTableValueProvider.PRESETS -> FormFieldPresetSelectorViewModel.Action.SetPresetState(
                  presets = effect.presets ?: emptyList(), selectedValue = effect.selectedKeyOrValue)
              // A non-null selected key is wrapped as a CompanyUid, and a null key leaves no
              // company selected.
              FormLayoutTableValueProvider.COMPANIES -> FormFieldPresetSelectorViewModel.Action.SetCompanyState(
                  companies = companyRepository.selectAllWithMemberCount().list(),
                  selectedCompany = effect.selectedKeyOrValue?.let { CompanyUid(it) })
              FormLayoutTableValueProvider.ROLES -> FormFieldPresetSelectorViewModel.Action.SetRoleState(
                  roles = roleRepository.selectAllWithMemberCount().list(),
                  selectedRole = effect.selectedKeyOrValue?.let { RoleUid(it) })
            }
          }
      }

  val listOfEffects = listOf(
      initialize
  )

  override fun invoke(effects: Observable<FormFieldPresetSelectorViewModel.Effect>)
      : Observable<FormFieldPresetSelectorViewModel.Action> =
      effects.publish { effect ->
        Observable.merge(listOfEffects.map { effect.compose(it) })
      }
}
