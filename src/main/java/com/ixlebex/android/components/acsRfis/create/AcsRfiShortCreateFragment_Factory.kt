/*
 * Builds AcsRfiShortCreateFragment instances for Dagger from four Providers of factory objects: a
 * photo-references presenter factory, a short-create Mobius factory, a navigation view-model
 * factory and a reference-picker view-model factory. The fragment receives these factories rather
 * than finished presenters or view models. Each get() resolves all four Providers and hands them
 * to newInstance, which calls the fragment constructor. create only wraps the Providers and
 * resolves none of them.
 */
package com.ixlebex.android.components.acsRfis.create

import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.acsRfis.referencePicker.AcsRfiReferencePickerViewModel
import com.ixlebex.android.photos.references.InMemoryPhotoReferencesPresenter

import dagger.internal.Factory

import javax.inject.Provider

class AcsRfiShortCreateFragment_Factory(
  private val inMemoryPhotoReferencesPresenterFactory:
      Provider<InMemoryPhotoReferencesPresenter.RfiFactory>,
  private val shortCreateViewModelFactory: Provider<AcsRfiShortCreateMobius.Factory>,
  private val navigationViewModelFactory:
      Provider<AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory>,
  private val referencePickerVMFactory: Provider<AcsRfiReferencePickerViewModel.Factory>
) : Factory<AcsRfiShortCreateFragment> {
  /**
   * The Providers are read in declaration order and their values are passed by position.
   * Reordering the fragment's constructor parameters therefore needs the same change here and in
   * newInstance.
   */
  override fun get(): AcsRfiShortCreateFragment =
      newInstance(inMemoryPhotoReferencesPresenterFactory.get(), shortCreateViewModelFactory.get(),
          navigationViewModelFactory.get(), referencePickerVMFactory.get())

  companion object {
    // Returns a new factory on each call, and the Providers stay unresolved until get() runs.
    @JvmStatic
    fun create(
      inMemoryPhotoReferencesPresenterFactory:
          Provider<InMemoryPhotoReferencesPresenter.RfiFactory>,
      shortCreateViewModelFactory: Provider<AcsRfiShortCreateMobius.Factory>,
      navigationViewModelFactory:
          Provider<AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory>,
      referencePickerVMFactory: Provider<AcsRfiReferencePickerViewModel.Factory>
    ): AcsRfiShortCreateFragment_Factory =
        AcsRfiShortCreateFragment_Factory(inMemoryPhotoReferencesPresenterFactory,
            shortCreateViewModelFactory, navigationViewModelFactory, referencePickerVMFactory)

    @JvmStatic
    fun newInstance(inMemoryPhotoReferencesPresenterFactory:
        InMemoryPhotoReferencesPresenter.RfiFactory,
        shortCreateViewModelFactory: AcsRfiShortCreateMobius.Factory,
        navigationViewModelFactory: AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory,
        referencePickerVMFactory: AcsRfiReferencePickerViewModel.Factory):
        AcsRfiShortCreateFragment = AcsRfiShortCreateFragment(inMemoryPhotoReferencesPresenterFactory,
        shortCreateViewModelFactory, navigationViewModelFactory, referencePickerVMFactory)
  }
}
