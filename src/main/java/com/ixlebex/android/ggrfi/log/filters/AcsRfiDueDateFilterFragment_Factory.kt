/*
 * Builds AcsRfiDueDateFilterFragment objects for Dagger injection. The factory holds two
 * Providers, and get() resolves each one and passes the results to newInstance, which calls the
 * fragment constructor. create only stores the Providers, so nothing is fetched until get() runs.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import dagger.internal.Factory
import javax.inject.Provider

class AcsRfiDueDateFilterFragment_Factory(
  private val rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>,
  private val projectTimeZoneRepository: Provider<AcsRfiProjectTimeZoneRepository>
) : Factory<AcsRfiDueDateFilterFragment> {

  override fun get(): AcsRfiDueDateFilterFragment {
    // Both Providers are asked again on every call, so each get() yields a new fragment.
    return newInstance(rfiFiltersViewModelFactory.get(), projectTimeZoneRepository.get())
  }

  companion object {
    @JvmStatic
    fun create(
      rfiFiltersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>,
      projectTimeZoneRepository: Provider<AcsRfiProjectTimeZoneRepository>
    ): AcsRfiDueDateFilterFragment_Factory {
      return AcsRfiDueDateFilterFragment_Factory(rfiFiltersViewModelFactory, projectTimeZoneRepository)
    }

    @JvmStatic
    fun newInstance(
      rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory,
      projectTimeZoneRepository: AcsRfiProjectTimeZoneRepository
    ): AcsRfiDueDateFilterFragment {
      return AcsRfiDueDateFilterFragment(rfiFiltersViewModelFactory, projectTimeZoneRepository)
    }
  }
}
