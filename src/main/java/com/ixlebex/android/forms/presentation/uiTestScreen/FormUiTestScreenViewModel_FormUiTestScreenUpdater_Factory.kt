/*
 * Returns a new FormUiTestScreenUpdater on every get, since the updater takes no dependencies, and
 * create returns this object itself.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.FormUiTestScreenUpdater
import dagger.internal.Factory
import kotlin.jvm.JvmStatic

public object FormUiTestScreenViewModel_FormUiTestScreenUpdater_Factory : Factory<FormUiTestScreenUpdater> {
  override fun `get`(): FormUiTestScreenUpdater = newInstance()

  @JvmStatic
  public fun create(): FormUiTestScreenViewModel_FormUiTestScreenUpdater_Factory = this

  @JvmStatic
  public fun newInstance(): FormUiTestScreenUpdater = FormUiTestScreenUpdater()
}
