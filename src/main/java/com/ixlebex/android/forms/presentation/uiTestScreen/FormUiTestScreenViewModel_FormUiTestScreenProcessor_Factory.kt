/*
 * Builds FormUiTestScreenProcessor for Dagger from five providers: the oxygen uid getter and the
 * user, role, company and location repositories. The create method stores the providers. The get
 * method resolves them in constructor order and hands the values to newInstance, which calls the
 * processor constructor directly.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.FormUiTestScreenProcessor
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * getOxygenUid is injected as a function rather than an OxygenUid. The uid is read only when the
 * processor calls it, and that call may return null.
 */
public class FormUiTestScreenViewModel_FormUiTestScreenProcessor_Factory(
    private val getOxygenUid: Provider<() -> OxygenUid?>,
    private val userRepository: Provider<UserRepository>,
    private val roleRepository: Provider<RoleRepository>,
    private val companyRepository: Provider<CompanyRepository>,
    private val locationsRepository: Provider<GGLocationRepository>
) : Factory<FormUiTestScreenProcessor> {
  /**
   * Every get call resolves all five providers again. The getOxygenUid provider yields the
   * function itself, not a uid, so no uid is read at this point.
   */
  override fun `get`(): FormUiTestScreenProcessor = newInstance(getOxygenUid.get(),
      userRepository.get(), roleRepository.get(), companyRepository.get(),
      locationsRepository.get())

  public companion object {
    // No provider is resolved here, so a provider that fails is only hit on the first get.
    @JvmStatic
    public fun create(
      getOxygenUid: Provider<() -> OxygenUid?>,
      userRepository: Provider<UserRepository>,
      roleRepository: Provider<RoleRepository>,
      companyRepository: Provider<CompanyRepository>,
      locationsRepository: Provider<GGLocationRepository>
    ): FormUiTestScreenViewModel_FormUiTestScreenProcessor_Factory =
        FormUiTestScreenViewModel_FormUiTestScreenProcessor_Factory(getOxygenUid, userRepository,
        roleRepository, companyRepository, locationsRepository)

    // The argument order must match the processor constructor: getOxygenUid, then the user, role,
    // company and location repositories.
    @JvmStatic
    public fun newInstance(
      getOxygenUid: () -> OxygenUid?,
      userRepository: UserRepository,
      roleRepository: RoleRepository,
      companyRepository: CompanyRepository,
      locationsRepository: GGLocationRepository
    ): FormUiTestScreenProcessor = FormUiTestScreenProcessor(getOxygenUid, userRepository,
        roleRepository, companyRepository, locationsRepository)
  }
}
