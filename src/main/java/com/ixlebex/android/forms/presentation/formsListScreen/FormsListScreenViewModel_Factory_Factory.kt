/*
 * A Dagger factory that builds FormsListScreenViewModel.Factory from an updater and a processor.
 * get resolves both providers on every call and hands the results to newInstance, which calls the
 * Factory constructor directly.
 */
package com.ixlebex.android.forms.presentation.formsListScreen

import dagger.internal.Factory
import javax.inject.Provider

class FormsListScreenViewModel_Factory_Factory(
  private val updater: Provider<FormsListScreenViewModel.FormsUpdater>,
  private val processor: Provider<FormsListScreenViewModel.FormsProcessor>
) : Factory<FormsListScreenViewModel.Factory> {
  /**
   * The updater comes first and the processor second, matching the order of the Factory
   * constructor's parameters.
   */
  override fun get(): FormsListScreenViewModel.Factory = newInstance(updater.get(), processor.get())

  companion object {
    @JvmStatic
    fun create(
        updater: Provider<FormsListScreenViewModel.FormsUpdater>,
        processor: Provider<FormsListScreenViewModel.FormsProcessor>
    ): FormsListScreenViewModel_Factory_Factory = FormsListScreenViewModel_Factory_Factory(updater,
        processor)

    @JvmStatic
    fun newInstance(
      updater: FormsListScreenViewModel.FormsUpdater,
      processor: FormsListScreenViewModel.FormsProcessor
    ): FormsListScreenViewModel.Factory = FormsListScreenViewModel.Factory(updater, processor)
  }
}
