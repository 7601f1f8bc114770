/*
 * A Dagger Factory for AcsRfiReferencesViewModelFactory. get() takes the repository from its
 * Provider on each call and builds a new ViewModel factory with it. create wraps a Provider, and
 * newInstance builds directly from a ready repository.
 */
package com.ixlebex.android.ggrfi.details.references

import dagger.internal.Factory
import javax.inject.Provider

class AcsRfiReferencesViewModel_AcsRfiReferencesViewModelFactory_Factory(
  private val referencesRepo: Provider<AcsRfiReferenceRepository>
) : Factory<AcsRfiReferencesViewModel.AcsRfiReferencesViewModelFactory> {
  override fun get(): AcsRfiReferencesViewModel.AcsRfiReferencesViewModelFactory =
      newInstance(referencesRepo.get())

  companion object {
    @JvmStatic
    fun create(referencesRepo: Provider<AcsRfiReferenceRepository>):
        AcsRfiReferencesViewModel_AcsRfiReferencesViewModelFactory_Factory =
        AcsRfiReferencesViewModel_AcsRfiReferencesViewModelFactory_Factory(referencesRepo)

    @JvmStatic
    fun newInstance(referencesRepo: AcsRfiReferenceRepository):
        AcsRfiReferencesViewModel.AcsRfiReferencesViewModelFactory =
        AcsRfiReferencesViewModel.AcsRfiReferencesViewModelFactory(referencesRepo)
  }
}
