/*
 * Dagger factory for FormsUpdater, which needs no dependencies, so a single object serves as the
 * factory: create returns it and every get builds a fresh FormsUpdater.
 */
package com.ixlebex.android.forms.presentation.formCreateFormDialog

import dagger.internal.Factory

object FormCreateFormViewModel_FormsUpdater_Factory : Factory<FormCreateFormViewModel.FormsUpdater> {
  override fun `get`(): FormCreateFormViewModel.FormsUpdater = newInstance()

  @JvmStatic
  public fun create(): FormCreateFormViewModel_FormsUpdater_Factory = this

  @JvmStatic
  public fun newInstance(): FormCreateFormViewModel.FormsUpdater = FormCreateFormViewModel.FormsUpdater()
}
