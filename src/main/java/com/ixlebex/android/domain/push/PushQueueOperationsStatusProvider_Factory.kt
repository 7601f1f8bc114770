/*
 * Dagger factory for PushQueueOperationsStatusProvider. create wraps a PushQueue Provider, and get
 * resolves that provider and hands the queue to newInstance, which calls the constructor.
 */
package com.ixlebex.android.domain.push

import com.ixlebex.pgfoundation.sync.push.PushQueue

import dagger.internal.Factory

import javax.inject.Provider

class PushQueueOperationsStatusProvider_Factory(private val pushQueue: Provider<PushQueue>) : Factory<PushQueueOperationsStatusProvider> {
  /**
   * Each call builds a new instance with its own empty watched-id set.
   */
  override fun get(): PushQueueOperationsStatusProvider {
    val instance = newInstance(pushQueue.get())
    return instance
  }

  companion object {
    @JvmStatic
    fun create(pushQueue: Provider<PushQueue>): PushQueueOperationsStatusProvider_Factory = PushQueueOperationsStatusProvider_Factory(pushQueue)

    @JvmStatic
    fun newInstance(pushQueue: PushQueue): PushQueueOperationsStatusProvider = PushQueueOperationsStatusProvider(pushQueue)
  }
}
