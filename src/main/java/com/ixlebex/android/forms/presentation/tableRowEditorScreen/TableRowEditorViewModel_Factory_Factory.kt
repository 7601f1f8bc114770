/*
 * Dagger factory that builds TableRowEditorViewModel.Factory from providers of the updater and the
 * processor. Both providers are kept as given and resolved only when get is called.
 */
package com.ixlebex.android.forms.presentation.tableRowEditorScreen

import com.ixlebex.android.forms.presentation.tableRowEditorScreen.TableRowEditorViewModel.TableRowEditorProcessor
import com.ixlebex.android.forms.presentation.tableRowEditorScreen.TableRowEditorViewModel.TableRowEditorUpdater
import dagger.internal.Factory
import javax.inject.Provider

public class TableRowEditorViewModel_Factory_Factory(
  private val updater: Provider<TableRowEditorUpdater>,
  private val processor: Provider<TableRowEditorProcessor>
) : Factory<TableRowEditorViewModel.Factory> {
  /**
   * Each call pulls instances from both providers, updater first and then processor, and
   * constructs a new Factory. Whether those instances are shared depends on the providers'
   * scoping.
   */
  public override fun `get`(): TableRowEditorViewModel.Factory =
      newInstance(updater.get(), processor.get())

  public companion object {
    @JvmStatic
    public fun create(
      updater: Provider<TableRowEditorUpdater>,
      processor: Provider<TableRowEditorProcessor>
    ): TableRowEditorViewModel_Factory_Factory = TableRowEditorViewModel_Factory_Factory(updater,
        processor)

    // Direct constructor route that get delegates to, usable when a ready updater and processor
    // are already at hand.
    @JvmStatic
    public fun newInstance(updater: TableRowEditorUpdater, processor: TableRowEditorProcessor):
        TableRowEditorViewModel.Factory = TableRowEditorViewModel.Factory(updater, processor)
  }
}
