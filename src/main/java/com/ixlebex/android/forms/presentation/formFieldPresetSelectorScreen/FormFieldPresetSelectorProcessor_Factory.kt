/*
 * Creates FormFieldPresetSelectorProcessor instances for Dagger from providers of the company and
 * role repositories. get() resolves both providers on each call and hands the results to
 * newInstance, which calls the injected constructor. create only stores the providers for later
 * use.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository

import dagger.internal.Factory

import javax.inject.Provider

public class FormFieldPresetSelectorProcessor_Factory(
  private val companyRepository: Provider<CompanyRepository>,
  private val roleRepository: Provider<RoleRepository>,
) : Factory<FormFieldPresetSelectorProcessor> {
  /**
   * The company repository is passed first and the role repository second, in the order of the
   * processor's constructor parameters.
   */
  override fun get(): FormFieldPresetSelectorProcessor = newInstance(companyRepository.get(),
      roleRepository.get())

  public companion object {
    @JvmStatic
    public fun create(companyRepository: Provider<CompanyRepository>,
        roleRepository: Provider<RoleRepository>): FormFieldPresetSelectorProcessor_Factory =
        FormFieldPresetSelectorProcessor_Factory(companyRepository, roleRepository)

    @JvmStatic
    public fun newInstance(companyRepository: CompanyRepository, roleRepository: RoleRepository):
        FormFieldPresetSelectorProcessor = FormFieldPresetSelectorProcessor(companyRepository,
        roleRepository)
  }
}
