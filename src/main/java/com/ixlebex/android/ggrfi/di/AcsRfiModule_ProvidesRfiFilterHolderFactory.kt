/*
 * Exposes the RfiFilterProjectScopeDataHolder held by AcsRfiModule. The module method takes no
 * arguments, so the factory keeps only the module and forwards each get() straight to it.
 */
package com.ixlebex.android.ggrfi.di

import com.ixlebex.android.components.acsRfis.log.RfiFilterProjectScopeDataHolder
import dagger.internal.Factory
import dagger.internal.Preconditions

public class AcsRfiModule_ProvidesRfiFilterHolderFactory(
  private val module: AcsRfiModule,
) : Factory<RfiFilterProjectScopeDataHolder> {
  override fun `get`(): RfiFilterProjectScopeDataHolder = providesRfiFilterHolder(module)

  public companion object {
    @JvmStatic
    public fun create(module: AcsRfiModule): AcsRfiModule_ProvidesRfiFilterHolderFactory =
        AcsRfiModule_ProvidesRfiFilterHolderFactory(module)

    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of surfacing later at a caller.
    @JvmStatic
    public fun providesRfiFilterHolder(module: AcsRfiModule): RfiFilterProjectScopeDataHolder =
        Preconditions.checkNotNull(module.providesRfiFilterHolder(),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
