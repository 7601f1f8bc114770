/*
 * This Dagger factory builds AssetTabsProviderImpl. create wraps a context provider. Each get call
 * takes a value from that provider, casts it to Context and passes it to newInstance, so every
 * call yields a new instance.
 */
package com.ixlebex.assets.providers

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
)
public class AssetTabsProviderImpl_Factory(
    private val context: Provider<Any>,
) : Factory<AssetTabsProviderImpl> {
    /**
     * Throws ClassCastException if the provider yields something other than a Context.
     */
    public override fun `get`(): AssetTabsProviderImpl = newInstance(context.get() as Context)

    public companion object {
        @JvmStatic
        public fun create(context: Provider<Any>): AssetTabsProviderImpl_Factory =
            AssetTabsProviderImpl_Factory(context)

        @JvmStatic
        public fun newInstance(context: Context): AssetTabsProviderImpl =
            AssetTabsProviderImpl(context)
    }
}
