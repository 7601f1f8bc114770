/*
 * Adapts CalibrationViewModel_Factory_Factory to the CalibrationViewModel.FactoryFactory
 * interface: create passes the parent Mobius to the delegate's get, which builds a
 * CalibrationViewModel.Factory with a UserRepository taken from its provider. Each companion
 * method builds one new adapter and wraps it in a Dagger InstanceFactory, so the returned provider
 * hands out that same instance every time.
 */
package com.ixlebex.android.annotations.mobius

import dagger.internal.InstanceFactory

import javax.inject.Provider

public class CalibrationViewModel_FactoryFactory_Impl : CalibrationViewModel.FactoryFactory {
  private val delegateFactory: CalibrationViewModel_Factory_Factory

  constructor(delegateFactory: CalibrationViewModel_Factory_Factory) {
    this.delegateFactory = delegateFactory
  }

  public override fun create(parentMobius: AnnotationParentMobius): CalibrationViewModel.Factory =
      delegateFactory.`get`(parentMobius)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: CalibrationViewModel_Factory_Factory): Provider<CalibrationViewModel.FactoryFactory> {
      val factoryFactory = CalibrationViewModel_FactoryFactory_Impl(delegateFactory)
      return InstanceFactory.create<CalibrationViewModel.FactoryFactory>(factoryFactory)
    }

    @JvmStatic
    public fun createFactoryProvider(delegateFactory: CalibrationViewModel_Factory_Factory): dagger.internal.Provider<CalibrationViewModel.FactoryFactory> {
      val factoryFactory = CalibrationViewModel_FactoryFactory_Impl(delegateFactory)
      return InstanceFactory.create<CalibrationViewModel.FactoryFactory>(factoryFactory)
    }
  }
}
