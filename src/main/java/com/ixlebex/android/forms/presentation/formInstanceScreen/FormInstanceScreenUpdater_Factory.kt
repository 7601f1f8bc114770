/*
 * Dagger factory singleton that builds a FormInstanceScreenUpdater on every get call, with no
 * dependencies to inject.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

public object FormInstanceScreenUpdater_Factory : Factory<FormInstanceScreenUpdater> {
  override fun `get`(): FormInstanceScreenUpdater = newInstance()

  @JvmStatic
  public fun create(): FormInstanceScreenUpdater_Factory = this

  @JvmStatic
  public fun newInstance(): FormInstanceScreenUpdater = FormInstanceScreenUpdater()
}
