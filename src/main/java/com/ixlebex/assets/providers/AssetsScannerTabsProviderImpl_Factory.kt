/*
 * This Dagger factory builds AssetsScannerTabsProviderImpl. create wraps a context provider, and
 * get casts that provider's value to Context before calling newInstance. Each get therefore
 * constructs a fresh instance rather than reusing one.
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
public class AssetsScannerTabsProviderImpl_Factory(
    private val context: Provider<Any>,
) : Factory<AssetsScannerTabsProviderImpl> {
    /**
     * The unchecked cast throws ClassCastException if the provider yields something other than a
     * Context.
     */
    public override fun `get`(): AssetsScannerTabsProviderImpl = newInstance(context.get() as
            Context)

    public companion object {
        @JvmStatic
        public fun create(context: Provider<Any>): AssetsScannerTabsProviderImpl_Factory =
            AssetsScannerTabsProviderImpl_Factory(context)

        @JvmStatic
        public fun newInstance(context: Context): AssetsScannerTabsProviderImpl =
            AssetsScannerTabsProviderImpl(context)
    }
}
