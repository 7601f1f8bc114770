/*
 * A Dagger factory for FormFieldItemSelectorUpdater; this single object hands out a new updater,
 * built through its empty constructor, on each get or newInstance call.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import dagger.internal.Factory

object FormFieldItemSelectorUpdater_Factory : Factory<FormFieldItemSelectorUpdater> {
  override fun get(): FormFieldItemSelectorUpdater = newInstance()

  @JvmStatic
  fun create(): FormFieldItemSelectorUpdater_Factory = this

  @JvmStatic
  fun newInstance(): FormFieldItemSelectorUpdater = FormFieldItemSelectorUpdater()
}
