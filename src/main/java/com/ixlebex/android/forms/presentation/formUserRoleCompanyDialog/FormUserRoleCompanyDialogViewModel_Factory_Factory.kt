/*
 * Supplies the dialog view model's Factory to dependency injection. It builds that Factory from a
 * FormUserRoleCompanyUpdater and a FormUserRoleCompanyProcessor taken from providers.
 */
package com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog

import dagger.internal.Factory
import javax.inject.Provider

public class FormUserRoleCompanyDialogViewModel_Factory_Factory(
  private val updater: Provider<FormUserRoleCompanyUpdater>,
  private val processor: Provider<FormUserRoleCompanyProcessor>,
) : Factory<FormUserRoleCompanyDialogViewModel.Factory> {
  /**
   * Both providers are queried on every call, so each call returns a new Factory instance.
   */
  public override fun `get`(): FormUserRoleCompanyDialogViewModel.Factory =
      newInstance(updater.get(), processor.get())

  public companion object {
    @JvmStatic
    public fun create(
      updater: Provider<FormUserRoleCompanyUpdater>,
      processor: Provider<FormUserRoleCompanyProcessor>,
    ): FormUserRoleCompanyDialogViewModel_Factory_Factory =
        FormUserRoleCompanyDialogViewModel_Factory_Factory(updater, processor)

    // The direct construction path that get uses; callers that already hold both dependencies can
    // skip the providers.
    @JvmStatic
    public fun newInstance(updater: FormUserRoleCompanyUpdater, processor:
        FormUserRoleCompanyProcessor): FormUserRoleCompanyDialogViewModel.Factory =
        FormUserRoleCompanyDialogViewModel.Factory(updater, processor)
  }
}
