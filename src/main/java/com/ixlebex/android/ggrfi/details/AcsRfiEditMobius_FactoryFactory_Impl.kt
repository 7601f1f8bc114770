/*
 * Implements AcsRfiEditMobius.FactoryFactory by forwarding create to the generated factory, so
 * callers give only projectUid and the other dependencies come from providers. Both static
 * creators wrap one new instance in InstanceFactory, whose provider returns that same instance on
 * every get; they differ only in the Provider type they return.
 */
package com.ixlebex.android.ggrfi.details

import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.InstanceFactory
import javax.inject.Provider

class AcsRfiEditMobius_FactoryFactory_Impl
constructor(
  private val delegateFactory: AcsRfiEditMobius_Factory_Factory
) : AcsRfiEditMobius.FactoryFactory {

  override fun create(
    projectUid: ProjectUid
  ): AcsRfiEditMobius.Factory {
    return delegateFactory.get(projectUid)
  }

  companion object {
    @JvmStatic
    fun create(
      delegateFactory: AcsRfiEditMobius_Factory_Factory
    ): Provider<AcsRfiEditMobius.FactoryFactory> {
      return InstanceFactory.create(
          AcsRfiEditMobius_FactoryFactory_Impl(delegateFactory))
    }

    @JvmStatic
    fun createFactoryProvider(
      delegateFactory: AcsRfiEditMobius_Factory_Factory
    ): dagger.internal.Provider<AcsRfiEditMobius.FactoryFactory> {
      return InstanceFactory.create(
          AcsRfiEditMobius_FactoryFactory_Impl(delegateFactory))
    }
  }
}
