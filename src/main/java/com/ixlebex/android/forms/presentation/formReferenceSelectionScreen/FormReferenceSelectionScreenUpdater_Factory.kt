/*
 * Supplies FormReferenceSelectionScreenUpdater to Dagger through a stateless singleton factory,
 * since the updater takes no dependencies.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import dagger.internal.Factory

public object FormReferenceSelectionScreenUpdater_Factory : Factory<FormReferenceSelectionScreenUpdater> {
  /**
   * Returns a new updater on each call.
   */
  public override fun `get`(): FormReferenceSelectionScreenUpdater = newInstance()

  @JvmStatic
  public fun create(): FormReferenceSelectionScreenUpdater_Factory = this

  @JvmStatic
  public fun newInstance(): FormReferenceSelectionScreenUpdater =
      FormReferenceSelectionScreenUpdater()
}
