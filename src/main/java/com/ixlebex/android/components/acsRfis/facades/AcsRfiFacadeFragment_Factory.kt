/*
 * Supplies AcsRfiFacadeFragment instances to Dagger. The object holds no state, so create returns
 * itself and each get builds a new fragment.
 */
package com.ixlebex.android.components.acsRfis.facades

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

public object AcsRfiFacadeFragment_Factory : Factory<AcsRfiFacadeFragment> {
  override fun get(): AcsRfiFacadeFragment = newInstance()


  @JvmStatic
  public fun create(): AcsRfiFacadeFragment_Factory = this


  @JvmStatic
  public fun newInstance(): AcsRfiFacadeFragment = AcsRfiFacadeFragment()
}
