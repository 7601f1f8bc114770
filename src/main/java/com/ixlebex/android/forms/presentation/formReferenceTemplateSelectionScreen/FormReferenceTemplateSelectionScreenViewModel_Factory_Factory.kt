/*
 * Supplies FormReferenceTemplateSelectionScreenViewModel.Factory to Dagger: get pulls an updater
 * and a processor from their providers and hands both to newInstance, which calls the Factory
 * constructor.
 */
package com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen

import dagger.internal.Factory
import javax.inject.Provider

public class FormReferenceTemplateSelectionScreenViewModel_Factory_Factory(
    private val updater: Provider<FormReferenceSelectionScreenUpdater>,
    private val
        processor: Provider<com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen.FormReferenceSelectionScreenProcessor>,
) : Factory<FormReferenceTemplateSelectionScreenViewModel.Factory> {
  /**
   * Each call resolves both providers again, so whether the updater and processor are shared
   * across calls depends on how their own bindings are scoped.
   */
  public override fun `get`(): FormReferenceTemplateSelectionScreenViewModel.Factory =
      newInstance(updater.`get`(), processor.`get`())

  public companion object {
    // Only wraps the two providers without resolving them; nothing is built until get runs.
    @JvmStatic
    public fun create(
      updater: Provider<FormReferenceSelectionScreenUpdater>,
      processor: Provider<com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen.FormReferenceSelectionScreenProcessor>,
    ): FormReferenceTemplateSelectionScreenViewModel_Factory_Factory =
        FormReferenceTemplateSelectionScreenViewModel_Factory_Factory(updater, processor)

    // Builds the Factory straight from ready instances, bypassing the providers; the updater comes
    // first and the processor second, matching the constructor.
    @JvmStatic
    public fun newInstance(updater: FormReferenceSelectionScreenUpdater,
        processor: com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen.FormReferenceSelectionScreenProcessor):
        FormReferenceTemplateSelectionScreenViewModel.Factory =
        FormReferenceTemplateSelectionScreenViewModel.Factory(updater, processor)
  }
}
