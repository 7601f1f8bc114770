/*
 * Supplies FormCreateFormViewModel.Factory to Dagger. It reads an updater and a processor from
 * their providers, casts them to FormsUpdater and FormsProcessor, and passes them to the factory's
 * constructor in that order. create wraps the providers, while newInstance builds from values that
 * are already resolved.
 */
package com.ixlebex.android.forms.presentation.formCreateFormDialog

import dagger.internal.Factory
import javax.inject.Provider

public class FormCreateFormViewModel_Factory_Factory(
  private val updater: Provider<Any>,
  private val processor: Provider<Any>,
) : Factory<FormCreateFormViewModel.Factory> {
  /**
   * Each call asks both providers again, so whether instances are shared between calls depends on
   * how the providers are scoped.
   */
  public override fun `get`(): FormCreateFormViewModel.Factory =
      newInstance(updater.`get`() as FormCreateFormViewModel.FormsUpdater,
      processor.`get`() as FormCreateFormViewModel.FormsProcessor)

  public companion object {
    @JvmStatic
    public fun create(updater: Provider<Any>, processor: Provider<Any>):
        FormCreateFormViewModel_Factory_Factory = FormCreateFormViewModel_Factory_Factory(updater,
        processor)

    @JvmStatic
    public
        fun newInstance(updater: FormCreateFormViewModel.FormsUpdater, processor: FormCreateFormViewModel.FormsProcessor):
        FormCreateFormViewModel.Factory = FormCreateFormViewModel.Factory(updater, processor)
  }
}
