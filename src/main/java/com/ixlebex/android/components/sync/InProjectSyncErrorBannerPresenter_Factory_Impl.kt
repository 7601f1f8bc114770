/*
 * Implements the presenter's assisted Factory interface by forwarding each create call to a
 * delegate factory's get. It also wraps one such implementation in a provider, under either
 * provider type.
 */
package com.ixlebex.android.components.sync

import androidx.navigation.NavController
import dagger.internal.InstanceFactory
import javax.inject.Provider

class InProjectSyncErrorBannerPresenter_Factory_Impl(
  private val delegateFactory: InProjectSyncErrorBannerPresenter_Factory
) : InProjectSyncErrorBannerPresenter.Factory {
  /**
   * Each call returns a new presenter built by the delegate.
   */
  override fun create(navController: NavController, onViewErrorsClicked: Function0<Unit>):
      InProjectSyncErrorBannerPresenter = delegateFactory.get(navController, onViewErrorsClicked)

  companion object {
    // InstanceFactory holds the one Factory object made here, so every get on the returned
    // provider yields that same object.
    @JvmStatic
    fun create(delegateFactory: InProjectSyncErrorBannerPresenter_Factory):
        Provider<InProjectSyncErrorBannerPresenter.Factory> =
        InstanceFactory.create(InProjectSyncErrorBannerPresenter_Factory_Impl(delegateFactory))

    // Same as create, but the result is typed as dagger.internal.Provider.
    @JvmStatic
    fun createFactoryProvider(delegateFactory: InProjectSyncErrorBannerPresenter_Factory):
        dagger.internal.Provider<InProjectSyncErrorBannerPresenter.Factory> =
        InstanceFactory.create(InProjectSyncErrorBannerPresenter_Factory_Impl(delegateFactory))
  }
}
