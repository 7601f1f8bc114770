/*
 * Dagger factory for SystemsPushDescriptionProviderImpl. get() resolves a Context and a
 * SyncOperationStringProvider from the two providers and passes them to newInstance, which calls
 * the constructor directly.
 */
package com.ixlebex.assets.utils

import android.content.Context
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import dagger.internal.Factory
import javax.inject.Provider

public class SystemsPushDescriptionProviderImpl_Factory(
  private val context: Provider<Context>,
  private val provider: Provider<SyncOperationStringProvider>,
) : Factory<SystemsPushDescriptionProviderImpl> {
  /**
   * Each call resolves both providers again and builds a new instance, so any sharing depends only
   * on how the providers themselves are scoped.
   */
  public override fun `get`(): SystemsPushDescriptionProviderImpl =
      newInstance(context.get(), provider.get())

  public companion object {
    @JvmStatic
    public fun create(context: Provider<Context>, provider: Provider<SyncOperationStringProvider>):
        SystemsPushDescriptionProviderImpl_Factory = SystemsPushDescriptionProviderImpl_Factory(context,
        provider)

    @JvmStatic
    public fun newInstance(context: Context, provider: SyncOperationStringProvider):
        SystemsPushDescriptionProviderImpl = SystemsPushDescriptionProviderImpl(context, provider)
  }
}
