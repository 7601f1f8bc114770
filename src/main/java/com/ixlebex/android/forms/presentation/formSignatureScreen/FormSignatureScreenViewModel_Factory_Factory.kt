/*
 * Dagger factory for the view model's Factory class, taking providers of the screen's updater and
 * processor. get takes a value from each provider and passes them to newInstance, which calls the
 * Factory constructor with the updater first and the processor second; create only stores the
 * providers.
 */
package com.ixlebex.android.forms.presentation.formSignatureScreen

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class FormSignatureScreenViewModel_Factory_Factory(
  private val updater: Provider<FormSignatureScreenViewModel.FormSignatureScreenUpdater>,
  private val processor: Provider<FormSignatureScreenViewModel.FormSignatureScreenProcessor>
) : Factory<FormSignatureScreenViewModel.Factory> {
  /**
   * The providers are resolved on every get, so whether instances are shared depends on how they
   * are scoped.
   */
  override fun `get`(): FormSignatureScreenViewModel.Factory = newInstance(updater.get(),
      processor.get())

  companion object {
    @JvmStatic
    fun create(updater: Provider<FormSignatureScreenViewModel.FormSignatureScreenUpdater>,
        processor: Provider<FormSignatureScreenViewModel.FormSignatureScreenProcessor>):
        FormSignatureScreenViewModel_Factory_Factory = FormSignatureScreenViewModel_Factory_Factory(updater,
        processor)

    @JvmStatic
    fun newInstance(updater: FormSignatureScreenViewModel.FormSignatureScreenUpdater,
        processor: FormSignatureScreenViewModel.FormSignatureScreenProcessor):
        FormSignatureScreenViewModel.Factory = FormSignatureScreenViewModel.Factory(updater,
        processor)
  }
}
