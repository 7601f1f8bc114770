/*
 * Adapts InProjectSyncMenuIconPresenter_Factory to the InProjectSyncMenuIconPresenter.Factory
 * interface, so callers can create presenters by passing only the lifecycle owner and callback.
 * Its create method simply delegates to the wrapped factory's get.
 */
package com.ixlebex.android.components.sync

import androidx.lifecycle.LifecycleOwner
import dagger.internal.InstanceFactory
import javax.inject.Provider

@Suppress(
  "KotlinInternal",
  "KotlinInternalInJava",
  "UNCHECKED_CAST",
  "RedundantVisibilityModifier"
)
public class InProjectSyncMenuIconPresenter_Factory_Impl(
  private val delegateFactory: InProjectSyncMenuIconPresenter_Factory
) : InProjectSyncMenuIconPresenter.Factory
     {

  public override fun create(lifecycleOwner: LifecycleOwner, onProjectSyncFinished: (() ->
      Unit)?): InProjectSyncMenuIconPresenter = delegateFactory.get(lifecycleOwner,
      onProjectSyncFinished)

  public companion object {
    // Both companion methods wrap one adapter instance in Dagger's InstanceFactory, so every
    // request to the returned provider yields that same adapter. They differ only in the declared
    // provider type.
    @JvmStatic
    public fun create(delegateFactory: InProjectSyncMenuIconPresenter_Factory):
        Provider<InProjectSyncMenuIconPresenter.Factory> =
        InstanceFactory.create(InProjectSyncMenuIconPresenter_Factory_Impl(delegateFactory))

    @JvmStatic
    public fun createFactoryProvider(delegateFactory: InProjectSyncMenuIconPresenter_Factory):
        dagger.internal.Provider<InProjectSyncMenuIconPresenter.Factory> =
        InstanceFactory.create(InProjectSyncMenuIconPresenter_Factory_Impl(delegateFactory))
  }
}
