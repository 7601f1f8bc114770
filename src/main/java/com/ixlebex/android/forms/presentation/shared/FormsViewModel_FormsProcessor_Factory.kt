/*
 * Hands Dagger a new FormsViewModel.FormsProcessor on every get, through newInstance; the object
 * holds no state, and create returns that same object.
 */
package com.ixlebex.android.forms.presentation.shared

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

public object FormsViewModel_FormsProcessor_Factory : Factory<FormsViewModel.FormsProcessor> {
  public override fun `get`(): FormsViewModel.FormsProcessor = newInstance()

  @JvmStatic
  public fun create(): FormsViewModel_FormsProcessor_Factory =
      FormsViewModel_FormsProcessor_Factory

  @JvmStatic
  public fun newInstance(): FormsViewModel.FormsProcessor = FormsViewModel.FormsProcessor()
}
