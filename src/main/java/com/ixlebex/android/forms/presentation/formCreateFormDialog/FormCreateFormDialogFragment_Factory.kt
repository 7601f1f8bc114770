/*
 * Supplies FormCreateFormDialogFragment instances to Dagger. get pulls the view-model factory from
 * its provider, casts it to FormCreateFormViewModel.Factory and hands it to newInstance, which
 * calls the fragment's constructor.
 */
package com.ixlebex.android.forms.presentation.formCreateFormDialog

import dagger.internal.Factory
import javax.inject.Provider

public class FormCreateFormDialogFragment_Factory(
  private val viewModelFactory: Provider<Any>,
) : Factory<FormCreateFormDialogFragment> {
  /**
   * The provider is typed Any, so if it yields any other type, the cast throws ClassCastException
   * when get runs.
   */
  public override fun `get`(): FormCreateFormDialogFragment =
      newInstance(viewModelFactory.`get`() as FormCreateFormViewModel.Factory)

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<Any>): FormCreateFormDialogFragment_Factory =
        FormCreateFormDialogFragment_Factory(viewModelFactory)

    @JvmStatic
    public
        fun newInstance(viewModelFactory: FormCreateFormViewModel.Factory):
        FormCreateFormDialogFragment = FormCreateFormDialogFragment(viewModelFactory)
  }
}
