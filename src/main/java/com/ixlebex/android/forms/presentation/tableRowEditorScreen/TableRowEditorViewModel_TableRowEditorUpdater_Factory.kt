/*
 * Provides TableRowEditorUpdater objects to Dagger through a stateless singleton factory, and each
 * get call builds a new updater.
 */
package com.ixlebex.android.forms.presentation.tableRowEditorScreen

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

object TableRowEditorViewModel_TableRowEditorUpdater_Factory
    : Factory<TableRowEditorViewModel.TableRowEditorUpdater> {
  override fun get(): TableRowEditorViewModel.TableRowEditorUpdater {
    return newInstance()
  }

  // Returns the singleton itself, since the factory holds no state that would need configuring.
  @JvmStatic
  public fun create(
  ): TableRowEditorViewModel_TableRowEditorUpdater_Factory =
      this

  @JvmStatic
  public fun newInstance(): TableRowEditorViewModel.TableRowEditorUpdater =
      TableRowEditorViewModel.TableRowEditorUpdater()
}
