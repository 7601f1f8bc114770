/*
 * Builds AcsRfiFilterFragment objects for Dagger injection from three Providers: a view-model
 * factory, a project time zone repository and a flag bearer. get() resolves all three in that
 * order and hands them to newInstance, which calls the fragment constructor directly. create only
 * stores the Providers, so resolution waits until get() is called.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import dagger.internal.Factory
import javax.inject.Provider

class AcsRfiFilterFragment_Factory(
  private val viewModelFactory: Provider<AcsRfiFilterViewModel.Factory>,
  private val projectTimeZoneRepository: Provider<AcsRfiProjectTimeZoneRepository>,
  private val flagBearer: Provider<AcsRfiFlagBearer>
) : Factory<AcsRfiFilterFragment> {

  override fun get(): AcsRfiFilterFragment {
    return newInstance(viewModelFactory.get(), projectTimeZoneRepository.get(), flagBearer.get())
  }

  companion object {
    @JvmStatic
    fun create(
      viewModelFactory: Provider<AcsRfiFilterViewModel.Factory>,
      projectTimeZoneRepository: Provider<AcsRfiProjectTimeZoneRepository>,
      flagBearer: Provider<AcsRfiFlagBearer>
    ): AcsRfiFilterFragment_Factory {
      return AcsRfiFilterFragment_Factory(viewModelFactory, projectTimeZoneRepository, flagBearer)
    }

    @JvmStatic
    fun newInstance(viewModelFactory: AcsRfiFilterViewModel.Factory,
      projectTimeZoneRepository: AcsRfiProjectTimeZoneRepository, flagBearer: AcsRfiFlagBearer): AcsRfiFilterFragment {
      // The arguments follow the constructor's parameter order. This lets callers that already
      // hold resolved values build a fragment without any Provider.
      return AcsRfiFilterFragment(viewModelFactory, projectTimeZoneRepository, flagBearer)
    }
  }
}
