/*
 * Dagger factory that builds a new TouchEventDispatcherImpl on every get call, while create
 * returns this same factory object.
 */
package com.ixlebex.android.core.util

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

object TouchEventDispatcherImpl_Factory : Factory<TouchEventDispatcherImpl> {
  override fun get(): TouchEventDispatcherImpl = newInstance()

  @JvmStatic
  fun create(): TouchEventDispatcherImpl_Factory = this

  @JvmStatic
  fun newInstance(): TouchEventDispatcherImpl = TouchEventDispatcherImpl()
}
