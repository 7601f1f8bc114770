/*
 * Gives Dagger a way to build FormFieldPresetSelectorViewModel.Factory by taking an updater and a
 * processor from their providers and passing them to the Factory constructor.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import dagger.internal.Factory
import javax.inject.Provider

class FormFieldPresetSelectorViewModel_Factory_Factory(
  private val updater: Provider<FormFieldItemSelectorUpdater>,
  private val processor: Provider<FormFieldPresetSelectorProcessor>
) : Factory<FormFieldPresetSelectorViewModel.Factory> {

  /**
   * Calls get() on both providers every time, so each call builds a new Factory; nothing is cached
   * here.
   */
  override fun get(): FormFieldPresetSelectorViewModel.Factory {
    return newInstance(updater.get(), processor.get())
  }

  companion object {
    @JvmStatic
    fun create(
      updater: Provider<FormFieldItemSelectorUpdater>,
      processor: Provider<FormFieldPresetSelectorProcessor>
    ): FormFieldPresetSelectorViewModel_Factory_Factory {
      return FormFieldPresetSelectorViewModel_Factory_Factory(updater, processor)
    }

    /**
     * Lets callers that already hold both instances build the Factory without providers.
     */
    @JvmStatic
    fun newInstance(
      updater: FormFieldItemSelectorUpdater,
      processor: FormFieldPresetSelectorProcessor
    ): FormFieldPresetSelectorViewModel.Factory {
      return FormFieldPresetSelectorViewModel.Factory(updater, processor)
    }
  }
}
