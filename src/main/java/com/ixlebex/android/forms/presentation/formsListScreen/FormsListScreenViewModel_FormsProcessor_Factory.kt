/*
 * Supplies FormsListScreenViewModel.FormsProcessor instances to Dagger by holding one Provider for
 * each of the four repositories the processor needs. Each get() call asks every provider for its
 * value and passes them, in constructor order, to newInstance. Whether those repositories are
 * shared or fresh depends on how their providers are bound.
 */
package com.ixlebex.android.forms.presentation.formsListScreen

import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplateRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import dagger.internal.Factory
import javax.inject.Provider

public class FormsListScreenViewModel_FormsProcessor_Factory(
  private val formInstanceRepository: Provider<FormInstanceRepository>,
  private val formTemplateRepository: Provider<FormTemplateRepository>,
  private val userRepository: Provider<UserRepository>,
  private val locationsRepository: Provider<GGLocationRepository>,
) : Factory<FormsListScreenViewModel.FormsProcessor> {
  /**
   * A new FormsProcessor is built on every call and nothing is cached here, so any reuse must come
   * from the binding that requests this factory.
   */
  override fun `get`(): FormsListScreenViewModel.FormsProcessor = newInstance(formInstanceRepository.`get`(),
      formTemplateRepository.`get`(), userRepository.`get`(), locationsRepository.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      formInstanceRepository: Provider<FormInstanceRepository>,
      formTemplateRepository: Provider<FormTemplateRepository>,
      userRepository: Provider<UserRepository>,
      locationsRepository: Provider<GGLocationRepository>,
    ): FormsListScreenViewModel_FormsProcessor_Factory =
        FormsListScreenViewModel_FormsProcessor_Factory(formInstanceRepository,
        formTemplateRepository, userRepository, locationsRepository)

    // Builds the processor straight from ready repositories without touching any provider; the
    // argument order must match the FormsProcessor constructor.
    @JvmStatic
    public fun newInstance(
      formInstanceRepository: FormInstanceRepository,
      formTemplateRepository: FormTemplateRepository,
      userRepository: UserRepository,
      locationsRepository: GGLocationRepository,
    ): FormsListScreenViewModel.FormsProcessor = FormsListScreenViewModel.FormsProcessor(formInstanceRepository,
        formTemplateRepository, userRepository, locationsRepository)
  }
}
