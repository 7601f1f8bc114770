/*
 * Builds FormReferenceSelectionScreenFragment instances for Dagger. get asks the held Provider for
 * a FormReferenceSelectionScreenViewModel.Factory on each call and hands it to newInstance, which
 * calls the fragment constructor. create only wraps a Provider in this factory.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import dagger.internal.Factory
import javax.inject.Provider

class FormReferenceSelectionScreenFragment_Factory(
    private val viewModelFactory: Provider<FormReferenceSelectionScreenViewModel.Factory>
) : Factory<FormReferenceSelectionScreenFragment> {
  /**
   * Each call constructs a new fragment, and nothing is cached here.
   */
  override fun `get`(): FormReferenceSelectionScreenFragment =
      newInstance(viewModelFactory.get())

  companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<FormReferenceSelectionScreenViewModel.Factory>):
        FormReferenceSelectionScreenFragment_Factory =
        FormReferenceSelectionScreenFragment_Factory(viewModelFactory)

    @JvmStatic
    public fun newInstance(viewModelFactory: FormReferenceSelectionScreenViewModel.Factory):
        FormReferenceSelectionScreenFragment =
        FormReferenceSelectionScreenFragment(viewModelFactory)
  }
}
