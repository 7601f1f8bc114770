/*
 * Supplies FormsListScreenFragment instances to Dagger. get takes a view model factory from the
 * provider and passes it through newInstance to the fragment constructor, so each call builds a
 * new fragment.
 */
package com.ixlebex.android.forms.presentation.formsListScreen

import dagger.internal.Factory
import javax.inject.Provider

class FormsListScreenFragment_Factory(
  private val viewModelFactory: Provider<FormsListScreenViewModel.Factory>
) : Factory<FormsListScreenFragment> {
  override fun get(): FormsListScreenFragment = newInstance(viewModelFactory.get())

  companion object {
    @JvmStatic
    fun create(viewModelFactory: Provider<FormsListScreenViewModel.Factory>):
        FormsListScreenFragment_Factory = FormsListScreenFragment_Factory(viewModelFactory)

    @JvmStatic
    fun newInstance(viewModelFactory: FormsListScreenViewModel.Factory): FormsListScreenFragment =
        FormsListScreenFragment(viewModelFactory)
  }
}
