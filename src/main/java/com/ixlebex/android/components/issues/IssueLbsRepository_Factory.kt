/*
 * Builds IssueLbsRepository instances for Dagger. The factory holds one Provider for each
 * constructor dependency. get() pulls a value from every provider and passes them to newInstance,
 * which calls the constructor with the parameters in the same order. create wraps the providers
 * into a factory, and newInstance builds a repository straight from ready values.
 */
package com.ixlebex.android.components.issues

import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import dagger.internal.Factory
import javax.inject.Provider

class IssueLbsRepository_Factory(
  private val ggIssueRepository: Provider<GGIssueRepository>,
  private val ggLocationRepository: Provider<GGLocationRepository>,
  private val syncOperationStringProvider: Provider<SyncOperationStringProvider>,
  private val events: Provider<NestedElementsPickerEvents>
) : Factory<IssueLbsRepository> {
  /**
   * Each call resolves all four providers once and returns a new repository, so any sharing of
   * dependencies across calls depends on what the providers return.
   */
  override fun get(): IssueLbsRepository = newInstance(ggIssueRepository.get(),
      ggLocationRepository.get(), syncOperationStringProvider.get(), events.get())

  companion object {
    @JvmStatic
    fun create(
      ggIssueRepository: Provider<GGIssueRepository>,
      ggLocationRepository: Provider<GGLocationRepository>,
      syncOperationStringProvider: Provider<SyncOperationStringProvider>,
      events: Provider<NestedElementsPickerEvents>
    ): IssueLbsRepository_Factory = IssueLbsRepository_Factory(ggIssueRepository,
        ggLocationRepository, syncOperationStringProvider, events)

    @JvmStatic
    fun newInstance(
      ggIssueRepository: GGIssueRepository,
      ggLocationRepository: GGLocationRepository,
      syncOperationStringProvider: SyncOperationStringProvider,
      events: NestedElementsPickerEvents
    ): IssueLbsRepository = IssueLbsRepository(ggIssueRepository, ggLocationRepository, syncOperationStringProvider, events)
  }
}
