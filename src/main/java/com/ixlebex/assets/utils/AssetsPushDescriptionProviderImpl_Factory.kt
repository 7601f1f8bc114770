/*
 * Dagger factory for AssetsPushDescriptionProviderImpl. create only stores the two providers, and
 * nothing is resolved until get(). Each get() call then pulls a Context and a
 * SyncOperationStringProvider and constructs a new instance through newInstance. The Context
 * handed to newInstance carries the AppContext qualifier that the constructor requires.
 */
package com.ixlebex.assets.utils

import android.content.Context
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import dagger.internal.Factory
import javax.inject.Provider

class AssetsPushDescriptionProviderImpl_Factory(private val context: Provider<Context>,
    private val provider: Provider<SyncOperationStringProvider>) : Factory<AssetsPushDescriptionProviderImpl> {
  override fun `get`(): AssetsPushDescriptionProviderImpl {
    return newInstance(context.get(), provider.get())
  }

  companion object {
    @JvmStatic
    fun create(context: Provider<Context>, provider: Provider<SyncOperationStringProvider>):
        AssetsPushDescriptionProviderImpl_Factory = AssetsPushDescriptionProviderImpl_Factory(context, provider)

    @JvmStatic
    fun newInstance(@AppContext context: Context, provider: SyncOperationStringProvider):
        AssetsPushDescriptionProviderImpl = AssetsPushDescriptionProviderImpl(context, provider)
  }
}
