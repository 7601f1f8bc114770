/*
 * Dagger's implementation of the assisted FactoryFactory: create forwards the caller's
 * configuration to MemberPickerMobius_Factory_Factory.get, which adds the injected dependencies.
 */
package com.ixlebex.android.memberpicker.mobius

import com.ixlebex.android.memberpicker.model.MemberPickerConfiguration

import dagger.internal.InstanceFactory

import javax.inject.Provider

class MemberPickerMobius_FactoryFactory_Impl(
  private val delegateFactory: MemberPickerMobius_Factory_Factory
) : MemberPickerMobius.FactoryFactory {

  override fun create(configuration: MemberPickerConfiguration): MemberPickerMobius.Factory {
    return delegateFactory.get(configuration)
  }

  companion object {
    @JvmStatic
    fun create(
      delegateFactory: MemberPickerMobius_Factory_Factory
    ): Provider<MemberPickerMobius.FactoryFactory> {
      // Both companion methods wrap one new Impl in an InstanceFactory, whose get returns that
      // same instance each time; they differ only in the Provider type returned.
      return InstanceFactory.create<MemberPickerMobius.FactoryFactory>(
        MemberPickerMobius_FactoryFactory_Impl(delegateFactory))
    }

    @JvmStatic
    fun createFactoryProvider(
      delegateFactory: MemberPickerMobius_Factory_Factory
    ): dagger.internal.Provider<MemberPickerMobius.FactoryFactory> {
      return InstanceFactory.create<MemberPickerMobius.FactoryFactory>(
        MemberPickerMobius_FactoryFactory_Impl(delegateFactory))
    }
  }
}
