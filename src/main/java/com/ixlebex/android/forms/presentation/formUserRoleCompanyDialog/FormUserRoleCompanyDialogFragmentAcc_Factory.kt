/*
 * Builds the dialog fragment for dependency injection. It pulls the fragment's view model factory
 * and the shared forms view model factory from two providers and passes both to the fragment
 * constructor.
 */
package com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog

import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import dagger.internal.Factory
import javax.inject.Provider

public class FormUserRoleCompanyDialogFragmentAcc_Factory(
  private val viewModelFactory: Provider<FormUserRoleCompanyDialogViewModel.Factory>,
  private val sharedViewModelFactory: Provider<FormsViewModel.Factory>,
) : Factory<FormUserRoleCompanyDialogFragmentAcc> {
  /**
   * Both providers are asked on every call, so each call builds a new fragment from whatever the
   * providers hand back at that moment.
   */
  public override fun `get`(): FormUserRoleCompanyDialogFragmentAcc =
      newInstance(viewModelFactory.get(), sharedViewModelFactory.get())

  public companion object {
    @JvmStatic
    public fun create(
      viewModelFactory: Provider<FormUserRoleCompanyDialogViewModel.Factory>,
      sharedViewModelFactory: Provider<FormsViewModel.Factory>,
    ): FormUserRoleCompanyDialogFragmentAcc_Factory =
        FormUserRoleCompanyDialogFragmentAcc_Factory(viewModelFactory, sharedViewModelFactory)

    // Constructs the fragment directly from ready dependencies, without providers; get delegates
    // here.
    @JvmStatic
    public fun newInstance(
      viewModelFactory: FormUserRoleCompanyDialogViewModel.Factory,
      sharedViewModelFactory: FormsViewModel.Factory,
    ): FormUserRoleCompanyDialogFragmentAcc =
        FormUserRoleCompanyDialogFragmentAcc(viewModelFactory, sharedViewModelFactory)
  }
}
