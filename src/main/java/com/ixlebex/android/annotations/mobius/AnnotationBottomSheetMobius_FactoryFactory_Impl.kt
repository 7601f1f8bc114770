/*
 * Adapts AnnotationBottomSheetMobius_Factory_Factory to the FactoryFactory interface. create hands
 * the caller's LinkListMobius to the delegate, which adds the injected dependencies. The companion
 * wraps one adapter in an InstanceFactory, so each get returns that same object.
 */
package com.ixlebex.android.annotations.mobius

import dagger.internal.InstanceFactory
import javax.inject.Provider

public class AnnotationBottomSheetMobius_FactoryFactory_Impl(
  private val delegateFactory: AnnotationBottomSheetMobius_Factory_Factory
) : AnnotationBottomSheetMobius.FactoryFactory {
  public override fun create(linkListMobius: LinkListMobius): AnnotationBottomSheetMobius.Factory =
      delegateFactory.get(linkListMobius)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: AnnotationBottomSheetMobius_Factory_Factory): Provider<AnnotationBottomSheetMobius.FactoryFactory> = InstanceFactory.create(AnnotationBottomSheetMobius_FactoryFactory_Impl(delegateFactory))

    // Same result as create, but typed as dagger.internal.Provider.
    @JvmStatic
    public fun createFactoryProvider(delegateFactory: AnnotationBottomSheetMobius_Factory_Factory): dagger.internal.Provider<AnnotationBottomSheetMobius.FactoryFactory> = InstanceFactory.create(AnnotationBottomSheetMobius_FactoryFactory_Impl(delegateFactory))
  }
}
