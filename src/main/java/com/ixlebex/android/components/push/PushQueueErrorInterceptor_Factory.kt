/*
 * Dagger factory whose get builds a new PushQueueErrorInterceptor each time, with no dependencies.
 */
package com.ixlebex.android.components.push

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

/**
 * This is a singleton object, so create always returns this same factory.
 */
object PushQueueErrorInterceptor_Factory : Factory<PushQueueErrorInterceptor> {
  override fun get(): PushQueueErrorInterceptor {
    return newInstance()
  }

  @JvmStatic
  fun create(): PushQueueErrorInterceptor_Factory {
    return this
  }

  @JvmStatic
  fun newInstance(): PushQueueErrorInterceptor {
    return PushQueueErrorInterceptor()
  }
}
