/*
 * Creates SearchableMemberDialogFragmentAcc instances for dependency injection. get pulls a view
 * model factory from the Provider on each call and passes it to newInstance, which calls the
 * fragment's constructor. create only wraps the Provider.
 */
package com.ixlebex.android.forms.presentation.searchableMemberDialog

import dagger.internal.Factory
import javax.inject.Provider

class SearchableMemberDialogFragmentAcc_Factory(
  private val viewModelFactory: Provider<SearchableMemberDialogViewModel.Factory>,
) : Factory<SearchableMemberDialogFragmentAcc> {
  override fun `get`(): SearchableMemberDialogFragmentAcc = newInstance(viewModelFactory.get())

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<SearchableMemberDialogViewModel.Factory>):
        SearchableMemberDialogFragmentAcc_Factory =
        SearchableMemberDialogFragmentAcc_Factory(viewModelFactory)

    @JvmStatic
    public fun newInstance(viewModelFactory: SearchableMemberDialogViewModel.Factory):
        SearchableMemberDialogFragmentAcc = SearchableMemberDialogFragmentAcc(viewModelFactory)
  }
}
