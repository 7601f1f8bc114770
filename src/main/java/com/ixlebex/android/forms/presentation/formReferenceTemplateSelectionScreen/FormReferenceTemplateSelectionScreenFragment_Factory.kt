/*
 * A Dagger factory that builds the fragment with a ViewModel Factory taken from the given
 * Provider. create wraps a provider in a factory instance, and newInstance builds the fragment
 * directly from a ready ViewModel Factory.
 */
package com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen

import dagger.internal.Factory
import javax.inject.Provider

public class FormReferenceTemplateSelectionScreenFragment_Factory(
  private val viewModelFactory: Provider<FormReferenceTemplateSelectionScreenViewModel.Factory>,
) : Factory<FormReferenceTemplateSelectionScreenFragment> {
  /**
   * The provider is read on every get call, so each fragment receives whatever instance the
   * provider yields at that moment.
   */
  override fun get(): FormReferenceTemplateSelectionScreenFragment = newInstance(viewModelFactory.get())

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<FormReferenceTemplateSelectionScreenViewModel.Factory>):
        FormReferenceTemplateSelectionScreenFragment_Factory =
        FormReferenceTemplateSelectionScreenFragment_Factory(viewModelFactory)

    @JvmStatic
    public fun newInstance(viewModelFactory: FormReferenceTemplateSelectionScreenViewModel.Factory):
        FormReferenceTemplateSelectionScreenFragment =
        FormReferenceTemplateSelectionScreenFragment(viewModelFactory)
  }
}
