/*
 * Dagger factory for the search query holder binding. It needs only the module, because the
 * provider method takes no arguments.
 */
package com.ixlebex.android.ggrfi.di

import com.ixlebex.android.ggrfi.log.AcsRfiSearchQueryHolder
import dagger.internal.Factory
import dagger.internal.Preconditions

public class AcsRfiModule_ProvideRfiSearchQueryFilterHolderFactory(
    private val module: AcsRfiModule,
) : Factory<AcsRfiSearchQueryHolder> {
    override fun get(): AcsRfiSearchQueryHolder = provideRfiSearchQueryFilterHolder(module)

    public companion object {
        @JvmStatic
        public fun create(module: AcsRfiModule):
            AcsRfiModule_ProvideRfiSearchQueryFilterHolderFactory =
                AcsRfiModule_ProvideRfiSearchQueryFilterHolderFactory(module)

        // Called directly, this returns a new holder each time because the module method
        // constructs one. The null check therefore always passes, since a Kotlin constructor call
        // cannot yield null.
        @JvmStatic
        public fun provideRfiSearchQueryFilterHolder(module: AcsRfiModule):
            AcsRfiSearchQueryHolder =
                Preconditions.checkNotNull(module.provideRfiSearchQueryFilterHolder(),
                    "Cannot return null from a non-@Nullable @Provides method")
    }
}
