/*
 * Supplies FormCreateFormViewModel.FormsProcessor instances to Dagger. The factory keeps three
 * providers and, on each get call, pulls one repository from each and hands them to newInstance,
 * which calls the FormsProcessor constructor. create wraps given providers in a new factory, while
 * newInstance builds directly from repositories that are already resolved.
 */
package com.ixlebex.android.forms.presentation.formCreateFormDialog

import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import dagger.internal.Factory
import javax.inject.Provider

class FormCreateFormViewModel_FormsProcessor_Factory(
    formInstanceRepository: Provider<FormInstanceRepository>,
    userRepository: Provider<UserRepository>,
    locationsRepository: Provider<GGLocationRepository>,
) : Factory<FormCreateFormViewModel.FormsProcessor> {
  private val formInstanceRepository: Provider<FormInstanceRepository> = formInstanceRepository

  private val userRepository: Provider<UserRepository> = userRepository

  private val locationsRepository: Provider<GGLocationRepository> = locationsRepository

  /**
   * Providers are resolved at call time, so whether repeated get calls share repository objects
   * depends on how each Provider is scoped; every call still constructs a new FormsProcessor.
   */
  override fun `get`(): FormCreateFormViewModel.FormsProcessor = newInstance(formInstanceRepository.get(),
      userRepository.get(), locationsRepository.get())

  public companion object {
    @JvmStatic
    public fun create(
      formInstanceRepository: Provider<FormInstanceRepository>,
      userRepository: Provider<UserRepository>,
      locationsRepository: Provider<GGLocationRepository>,
    ): FormCreateFormViewModel_FormsProcessor_Factory = FormCreateFormViewModel_FormsProcessor_Factory(formInstanceRepository,
        userRepository, locationsRepository)

    // Skips the providers, so callers that already hold the repositories can build the processor
    // with the same argument order that get uses.
    @JvmStatic
    public fun newInstance(
      formInstanceRepository: FormInstanceRepository,
      userRepository: UserRepository,
      locationsRepository: GGLocationRepository,
    ): FormCreateFormViewModel.FormsProcessor = FormCreateFormViewModel.FormsProcessor(formInstanceRepository,
        userRepository, locationsRepository)
  }
}
