/*
 * Supplies Dagger with a FormsViewModel.Factory by taking one FormsUpdater and one FormsProcessor
 * from their providers and passing both to the Factory constructor through newInstance.
 */
package com.ixlebex.android.forms.presentation.shared

import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class FormsViewModel_Factory_Factory(
    private val updater: Provider<FormsViewModel.FormsUpdater>,
    private val processor: Provider<FormsViewModel.FormsProcessor>
) : Factory<FormsViewModel.Factory> {
  /**
   * Both providers are asked again on every call, so whether factories share an updater or
   * processor depends on how those providers are scoped.
   */
  public override fun `get`(): FormsViewModel.Factory = newInstance(updater.get(), processor.get())

  public companion object {
    @JvmStatic
    public fun create(updater: Provider<FormsViewModel.FormsUpdater>,
        processor: Provider<FormsViewModel.FormsProcessor>): FormsViewModel_Factory_Factory =
        FormsViewModel_Factory_Factory(updater, processor)

    @JvmStatic
    public fun newInstance(updater: FormsViewModel.FormsUpdater,
        processor: FormsViewModel.FormsProcessor): FormsViewModel.Factory =
        FormsViewModel.Factory(updater, processor)
  }
}
