/*
 * Dagger factory for the fragment: create returns this single object, while get and newInstance
 * each build a new fragment through its no-argument constructor.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

public object FormInstanceScreenNavHostFragment_Factory : Factory<FormInstanceScreenNavHostFragment> {
  public override fun `get`(): FormInstanceScreenNavHostFragment = newInstance()

  @JvmStatic
  public fun create(): FormInstanceScreenNavHostFragment_Factory = this

  @JvmStatic
  public fun newInstance(): FormInstanceScreenNavHostFragment = FormInstanceScreenNavHostFragment()
}
