/*
 * Dagger factory that builds a new SystemsNavigatorImpl on every get, since the class takes no
 * dependencies.
 */
package com.ixlebex.systems.navigator

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

public object SystemsNavigatorImpl_Factory : Factory<SystemsNavigatorImpl> {
  override fun `get`(): SystemsNavigatorImpl = newInstance()

  /**
   * create returns the shared factory object, while each newInstance call still builds a fresh
   * navigator.
   */
  @JvmStatic
  public fun create(): SystemsNavigatorImpl_Factory = SystemsNavigatorImpl_Factory

  @JvmStatic
  public fun newInstance(): SystemsNavigatorImpl = SystemsNavigatorImpl()
}
