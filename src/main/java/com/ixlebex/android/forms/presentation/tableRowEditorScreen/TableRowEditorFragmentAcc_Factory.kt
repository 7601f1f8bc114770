/*
 * Lets Dagger build TableRowEditorFragmentAcc from two providers. create wraps the providers in a
 * factory. Each get() then pulls one value from each provider and hands both to newInstance, which
 * only calls the constructor.
 */
package com.ixlebex.android.forms.presentation.tableRowEditorScreen

import com.ixlebex.android.forms.presentation.shared.FormsViewModel

import dagger.internal.Factory

import javax.inject.Provider

public class TableRowEditorFragmentAcc_Factory(
  private val viewModelFactory: Provider<TableRowEditorViewModel.Factory>,
  private val sharedViewModelFactory: Provider<FormsViewModel.Factory>,
) : Factory<TableRowEditorFragmentAcc> {
  /**
   * Nothing is cached here, so every get() asks both providers again, the view model factory
   * first, and returns a new fragment.
   */
  override fun get(): TableRowEditorFragmentAcc = newInstance(viewModelFactory.get(),
      sharedViewModelFactory.get())

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<TableRowEditorViewModel.Factory>,
        sharedViewModelFactory: Provider<FormsViewModel.Factory>):
        TableRowEditorFragmentAcc_Factory = TableRowEditorFragmentAcc_Factory(viewModelFactory,
        sharedViewModelFactory)

    @JvmStatic
    public
        fun newInstance(viewModelFactory: TableRowEditorViewModel.Factory,
        sharedViewModelFactory: FormsViewModel.Factory): TableRowEditorFragmentAcc =
        TableRowEditorFragmentAcc(viewModelFactory, sharedViewModelFactory)
  }
}
