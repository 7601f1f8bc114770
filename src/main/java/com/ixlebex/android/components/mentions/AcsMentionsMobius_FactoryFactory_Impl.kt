/*
 * Implements AcsMentionsMobius.FactoryFactory by passing the project uid, the current user id and
 * the external-user flag straight to the delegate factory's get, which returns the
 * AcsMentionsMobius.Factory. Each companion method wraps one new instance in InstanceFactory, so
 * the provider it returns always yields that same instance. The two methods differ only in which
 * Provider interface they return.
 */
package com.ixlebex.android.components.mentions

import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.InstanceFactory
import javax.inject.Provider

class AcsMentionsMobius_FactoryFactory_Impl(
  private val delegateFactory: AcsMentionsMobius_Factory_Factory
) : AcsMentionsMobius.FactoryFactory {
  override fun create(
    projectUid: ProjectUid,
    currentUserId: String,
    useRfiExternalUsers: Boolean
  ): AcsMentionsMobius.Factory = delegateFactory.get(projectUid, currentUserId, useRfiExternalUsers)

  companion object {
    @JvmStatic
    fun create(delegateFactory: AcsMentionsMobius_Factory_Factory):
        Provider<AcsMentionsMobius.FactoryFactory> =
            InstanceFactory.create(AcsMentionsMobius_FactoryFactory_Impl(delegateFactory))

    @JvmStatic
    fun createFactoryProvider(delegateFactory: AcsMentionsMobius_Factory_Factory):
        dagger.internal.Provider<AcsMentionsMobius.FactoryFactory> =
            InstanceFactory.create(AcsMentionsMobius_FactoryFactory_Impl(delegateFactory))
  }
}
