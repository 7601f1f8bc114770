/*
 * Builds the view model's `Factory` for Dagger from `Provider`s of both repositories. `get`
 * resolves each provider at call time and passes the instances to `newInstance`, which calls the
 * `Factory` constructor directly. `create` only wraps the providers, so nothing is resolved until
 * `get` runs.
 */
package com.ixlebex.android.components.acsRfis.referencePicker

import com.ixlebex.android.domain.acsRfi.AcsRfiReferencePickerRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import dagger.internal.Factory
import javax.inject.Provider

class AcsRfiReferencePickerViewModel_Factory_Factory(
  private val rfiRefPickerRepository: Provider<AcsRfiReferencePickerRepository>,
  private val rfiUserMeRepository: Provider<RfiUserMeRepository>
) : Factory<AcsRfiReferencePickerViewModel.Factory> {
  /**
   * Each call asks both providers again and returns a new `Factory`, so this class caches nothing.
   */
  override fun `get`(): AcsRfiReferencePickerViewModel.Factory = newInstance(rfiRefPickerRepository.get(), rfiUserMeRepository.get())

  companion object {
    @JvmStatic
    fun create(rfiRefPickerRepository: Provider<AcsRfiReferencePickerRepository>, rfiUserMeRepository: Provider<RfiUserMeRepository>):
        AcsRfiReferencePickerViewModel_Factory_Factory =
        AcsRfiReferencePickerViewModel_Factory_Factory(rfiRefPickerRepository, rfiUserMeRepository)

    // Used by `get` and callable directly when the repositories are already available.
    @JvmStatic
    fun newInstance(rfiRefPickerRepository: AcsRfiReferencePickerRepository,
        rfiUserMeRepository: RfiUserMeRepository): AcsRfiReferencePickerViewModel.Factory =
        AcsRfiReferencePickerViewModel.Factory(rfiRefPickerRepository, rfiUserMeRepository)
  }
}
