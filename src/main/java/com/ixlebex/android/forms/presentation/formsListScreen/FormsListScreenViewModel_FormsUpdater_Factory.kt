/*
 * Supplies FormsUpdater instances to Dagger from a single stateless object, since FormsUpdater
 * takes no dependencies.
 */
package com.ixlebex.android.forms.presentation.formsListScreen

import dagger.internal.Factory

public object FormsListScreenViewModel_FormsUpdater_Factory : Factory<FormsListScreenViewModel.FormsUpdater> {
  /**
   * Each call builds a new FormsUpdater rather than reusing one.
   */
  override fun `get`(): FormsListScreenViewModel.FormsUpdater = newInstance()

  @JvmStatic
  public fun create(): FormsListScreenViewModel_FormsUpdater_Factory =
      FormsListScreenViewModel_FormsUpdater_Factory

  @JvmStatic
  public fun newInstance(): FormsListScreenViewModel.FormsUpdater = FormsListScreenViewModel.FormsUpdater()
}
