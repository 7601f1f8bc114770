/*
 * Hands Dagger a new FormsViewModel.FormsUpdater on every get, through newInstance; create returns
 * this stateless object itself.
 */
package com.ixlebex.android.forms.presentation.shared

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

public object FormsViewModel_FormsUpdater_Factory : Factory<FormsViewModel.FormsUpdater> {
  public override fun `get`(): FormsViewModel.FormsUpdater = newInstance()

  @JvmStatic
  public fun create(): FormsViewModel_FormsUpdater_Factory = FormsViewModel_FormsUpdater_Factory

  @JvmStatic
  public fun newInstance(): FormsViewModel.FormsUpdater = FormsViewModel.FormsUpdater()
}
