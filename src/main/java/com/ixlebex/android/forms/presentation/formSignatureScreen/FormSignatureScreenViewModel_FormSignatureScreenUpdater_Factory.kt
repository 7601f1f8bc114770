/*
 * Dagger factory for the screen's updater, which has no dependencies, so the factory is a
 * singleton object that holds no state.
 */
package com.ixlebex.android.forms.presentation.formSignatureScreen

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

object FormSignatureScreenViewModel_FormSignatureScreenUpdater_Factory :
    Factory<FormSignatureScreenViewModel.FormSignatureScreenUpdater> {
  override fun `get`(): FormSignatureScreenViewModel.FormSignatureScreenUpdater = newInstance()

  /**
   * Returns this same object, while every get still builds a new updater.
   */
  @JvmStatic
  fun create(): FormSignatureScreenViewModel_FormSignatureScreenUpdater_Factory = this

  @JvmStatic
  fun newInstance(): FormSignatureScreenViewModel.FormSignatureScreenUpdater =
      FormSignatureScreenViewModel.FormSignatureScreenUpdater()
}
