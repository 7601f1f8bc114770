/*
 * Builds a FormReferenceSelectionScreenViewModel.Factory from an updater and a processor supplied
 * through javax.inject providers. The class holds the two providers. Its get() resolves both
 * providers and hands them to newInstance, which calls the Factory constructor. create() only
 * wraps the providers and resolves nothing until get() is called.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import dagger.internal.Factory
import javax.inject.Provider

public class FormReferenceSelectionScreenViewModel_Factory_Factory(
  private val updater: Provider<FormReferenceSelectionScreenUpdater>,
  private val processor: Provider<FormReferenceSelectionScreenProcessor>,
) : Factory<FormReferenceSelectionScreenViewModel.Factory> {
  /**
   * Each call resolves both providers again, so whether the updater and processor are shared
   * depends on how those providers are bound.
   */
  override fun `get`(): FormReferenceSelectionScreenViewModel.Factory =
      newInstance(updater.get(), processor.get())

  public companion object {
    @JvmStatic
    public fun create(updater: Provider<FormReferenceSelectionScreenUpdater>,
        processor: Provider<FormReferenceSelectionScreenProcessor>):
        FormReferenceSelectionScreenViewModel_Factory_Factory =
        FormReferenceSelectionScreenViewModel_Factory_Factory(updater, processor)

    @JvmStatic
    public fun newInstance(updater: FormReferenceSelectionScreenUpdater,
        processor: FormReferenceSelectionScreenProcessor):
        FormReferenceSelectionScreenViewModel.Factory =
        FormReferenceSelectionScreenViewModel.Factory(updater, processor)
  }
}
