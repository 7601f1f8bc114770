/*
 * Dagger factory that assembles the TableRowEditorProcessor, which holds the four repositories
 * that the editor's action and source classes reach through processor fields such as
 * formTableRowRepository. The providers are stored when the factory is created and are only
 * resolved in get, so building the factory creates no repository.
 */
package com.ixlebex.android.forms.presentation.tableRowEditorScreen

import com.ixlebex.android.forms.presentation.tableRowEditorScreen.TableRowEditorViewModel.TableRowEditorProcessor
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionItemRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableDataRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableRowRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableValueRepository
import dagger.internal.Factory
import javax.inject.Provider

public class TableRowEditorViewModel_TableRowEditorProcessor_Factory(
  private val formTableDataRepository: Provider<FormTableDataRepository>,
  private val formTableRowRepository: Provider<FormTableRowRepository>,
  private val formTableValueRepository: Provider<FormTableValueRepository>,
  private val formLayoutSectionItemRepository: Provider<FormLayoutSectionItemRepository>
) : Factory<TableRowEditorProcessor> {
  /**
   * Resolves all four providers on every call, in constructor order: table data, table row, table
   * value, then section item. The four parameter types differ, so a swapped argument fails to
   * compile.
   */
  public override fun `get`(): TableRowEditorProcessor = newInstance(formTableDataRepository.get(),
      formTableRowRepository.get(), formTableValueRepository.get(),
      formLayoutSectionItemRepository.get())

  public companion object {
    @JvmStatic
    public fun create(
      formTableDataRepository: Provider<FormTableDataRepository>,
      formTableRowRepository: Provider<FormTableRowRepository>,
      formTableValueRepository: Provider<FormTableValueRepository>,
      formLayoutSectionItemRepository: Provider<FormLayoutSectionItemRepository>
    ): TableRowEditorViewModel_TableRowEditorProcessor_Factory =
        TableRowEditorViewModel_TableRowEditorProcessor_Factory(formTableDataRepository,
        formTableRowRepository, formTableValueRepository, formLayoutSectionItemRepository)

    @JvmStatic
    public fun newInstance(
      formTableDataRepository: FormTableDataRepository,
      formTableRowRepository: FormTableRowRepository,
      formTableValueRepository: FormTableValueRepository,
      formLayoutSectionItemRepository: FormLayoutSectionItemRepository
    ): TableRowEditorProcessor = TableRowEditorProcessor(formTableDataRepository,
        formTableRowRepository, formTableValueRepository, formLayoutSectionItemRepository)
  }
}
