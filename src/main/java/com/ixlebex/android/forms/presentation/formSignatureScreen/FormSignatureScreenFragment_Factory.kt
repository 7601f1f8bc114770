/*
 * Builds the signature screen fragment for Dagger from providers of its own view-model factory and
 * of the shared forms view-model factory. get resolves both providers on every call and passes the
 * results to newInstance, so each call returns a new fragment, while create only wraps the
 * providers.
 */
package com.ixlebex.android.forms.presentation.formSignatureScreen

import com.ixlebex.android.forms.presentation.shared.FormsViewModel

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class FormSignatureScreenFragment_Factory(
  private val viewModelFactory: Provider<FormSignatureScreenViewModel.Factory>,
  private val sharedViewModelFactory: Provider<FormsViewModel.Factory>
) : Factory<FormSignatureScreenFragment> {
  override fun `get`(): FormSignatureScreenFragment = newInstance(viewModelFactory.get(),
      sharedViewModelFactory.get())

  companion object {
    @JvmStatic
    fun create(viewModelFactory: Provider<FormSignatureScreenViewModel.Factory>,
        sharedViewModelFactory: Provider<FormsViewModel.Factory>): FormSignatureScreenFragment_Factory = FormSignatureScreenFragment_Factory(viewModelFactory, sharedViewModelFactory)

    // Calls the fragment constructor directly, for callers that already hold both factories.
    @JvmStatic
    fun newInstance(viewModelFactory: FormSignatureScreenViewModel.Factory,
        sharedViewModelFactory: FormsViewModel.Factory): FormSignatureScreenFragment = FormSignatureScreenFragment(viewModelFactory, sharedViewModelFactory)
  }
}
