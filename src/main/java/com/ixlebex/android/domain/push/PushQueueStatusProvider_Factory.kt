/*
 * Dagger factory for PushQueueStatusProvider that reads the context from its Provider on each
 * get(), so each call builds a new instance.
 */
package com.ixlebex.android.domain.push

import com.ixlebex.pgfoundation.PGFoundationContext
import dagger.internal.Factory
import javax.inject.Provider

public class PushQueueStatusProvider_Factory(
  private val pgFoundationContext: Provider<PGFoundationContext>,
) : Factory<PushQueueStatusProvider> {
  public override fun `get`(): PushQueueStatusProvider =
      newInstance(pgFoundationContext.get())

  public companion object {
    @JvmStatic
    public fun create(pgFoundationContext: Provider<PGFoundationContext>): PushQueueStatusProvider_Factory =
        PushQueueStatusProvider_Factory(pgFoundationContext)

    // Builds directly from a context that is already resolved, without a Provider.
    @JvmStatic
    public fun newInstance(pgFoundationContext: PGFoundationContext): PushQueueStatusProvider =
        PushQueueStatusProvider(pgFoundationContext)
  }
}
