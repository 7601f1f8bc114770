/*
 * Builds a FormFieldPresetSelectorFragmentAcc for Dagger from providers of the screen's own
 * view-model factory and the shared FormsViewModel factory. Each get() call pulls values from both
 * providers and passes them to newInstance, which calls the fragment's constructor directly.
 * create only wraps the providers and resolves nothing yet.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import com.ixlebex.android.forms.presentation.shared.FormsViewModel

import dagger.internal.Factory

import javax.inject.Provider

public class FormFieldPresetSelectorFragmentAcc_Factory(
  private val viewModelFactory: Provider<FormFieldPresetSelectorViewModel.Factory>,
  private val sharedViewModelFactory: Provider<FormsViewModel.Factory>,
) : Factory<FormFieldPresetSelectorFragmentAcc> {
  /**
   * Both providers are resolved again on every call, so whether the factories are shared depends
   * on how they were bound, not on this class.
   */
  override fun get(): FormFieldPresetSelectorFragmentAcc =
      newInstance(viewModelFactory.get(), sharedViewModelFactory.get())

  public companion object {
    @JvmStatic
    public fun create(
      viewModelFactory: Provider<FormFieldPresetSelectorViewModel.Factory>,
      sharedViewModelFactory: Provider<FormsViewModel.Factory>,
    ): FormFieldPresetSelectorFragmentAcc_Factory =
        FormFieldPresetSelectorFragmentAcc_Factory(viewModelFactory, sharedViewModelFactory)

    @JvmStatic
    public fun newInstance(viewModelFactory: FormFieldPresetSelectorViewModel.Factory,
        sharedViewModelFactory: FormsViewModel.Factory): FormFieldPresetSelectorFragmentAcc =
        FormFieldPresetSelectorFragmentAcc(viewModelFactory, sharedViewModelFactory)
  }
}
