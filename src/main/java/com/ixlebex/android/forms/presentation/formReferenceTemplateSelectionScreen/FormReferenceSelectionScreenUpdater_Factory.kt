/*
 * A Dagger Factory singleton whose get builds a new updater on every call, because the updater's
 * constructor needs no dependencies.
 */
package com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen

import dagger.internal.Factory

public object FormReferenceSelectionScreenUpdater_Factory : Factory<FormReferenceSelectionScreenUpdater> {
  override fun get(): FormReferenceSelectionScreenUpdater {
    return newInstance()
  }

  @JvmStatic
  public fun create(): FormReferenceSelectionScreenUpdater_Factory = this

  @JvmStatic
  public fun newInstance(): FormReferenceSelectionScreenUpdater = FormReferenceSelectionScreenUpdater()
}
