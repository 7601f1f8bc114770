/*
 * Adapts an IssueTypesViewModel_Factory_Factory to the IssueTypesViewModel.FactoryFactory
 * interface by forwarding create's three arguments to its get, which builds a new
 * IssueTypesViewModel.Factory on each call. The companion methods wrap one adapter in an
 * InstanceFactory, so the returned provider hands out that same adapter every time.
 */
package com.ixlebex.android.issues.type

import dagger.internal.InstanceFactory
import javax.inject.Provider

public class IssueTypesViewModel_FactoryFactory_Impl : IssueTypesViewModel.FactoryFactory {
  private val delegateFactory: IssueTypesViewModel_Factory_Factory

  public constructor(delegateFactory: IssueTypesViewModel_Factory_Factory) {
    this.delegateFactory = delegateFactory
  }

  override public fun create(
    projectUid: String,
    recentlyUsed: String,
    isTemplateEnabled: Boolean,
  ): IssueTypesViewModel.Factory = delegateFactory.get(projectUid,
      recentlyUsed, isTemplateEnabled)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: IssueTypesViewModel_Factory_Factory):
        Provider<IssueTypesViewModel.FactoryFactory> =
        InstanceFactory.create(IssueTypesViewModel_FactoryFactory_Impl(delegateFactory))

    // Same as create, but typed as dagger.internal.Provider.
    @JvmStatic
    public
        fun createFactoryProvider(delegateFactory: IssueTypesViewModel_Factory_Factory):
        dagger.internal.Provider<IssueTypesViewModel.FactoryFactory> =
        InstanceFactory.create(IssueTypesViewModel_FactoryFactory_Impl(delegateFactory))
  }
}
