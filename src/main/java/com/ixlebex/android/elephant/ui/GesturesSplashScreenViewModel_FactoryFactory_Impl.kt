/*
 * Implements the assisted FactoryFactory interface by forwarding each create call to
 * GesturesSplashScreenViewModel_Factory_Factory, which adds the injected Preferences. The
 * companion wraps a new Impl in an InstanceFactory, so that provider returns the same Impl object
 * on every get. The two companion methods build the same thing and differ only in the provider
 * type they return: javax.inject.Provider or dagger.internal.Provider.
 */
package com.ixlebex.android.elephant.ui

import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantEvent
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import javax.inject.Provider
import kotlinx.coroutines.flow.SharedFlow

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "WildcardImport"
)
public class GesturesSplashScreenViewModel_FactoryFactory_Impl(
  private val delegateFactory: GesturesSplashScreenViewModel_Factory_Factory
) : GesturesSplashScreenViewModel.FactoryFactory {
  /**
   * Both arguments are passed on unchanged. Each call yields a new Factory.
   */
  public override fun create(actionReceiver: ActionReceiver<ElephantAction>,
      eventsFlow: SharedFlow<ElephantEvent>): GesturesSplashScreenViewModel.Factory =
      delegateFactory.`get`(actionReceiver, eventsFlow)

  public companion object {
    @JvmStatic
    @JvmName("create")
    public fun create(delegateFactory: GesturesSplashScreenViewModel_Factory_Factory):
        Provider<GesturesSplashScreenViewModel.FactoryFactory> {
      // InstanceFactory holds this one Impl, so every get on the returned provider gives back the
      // same object.
      val factoryFactory: Factory<GesturesSplashScreenViewModel.FactoryFactory> =
          InstanceFactory.create(GesturesSplashScreenViewModel_FactoryFactory_Impl(delegateFactory))
      return factoryFactory
    }

    // Same as create, but typed as dagger.internal.Provider.
    @JvmStatic
    @JvmName("createFactoryProvider")
    public fun createFactoryProvider(delegateFactory: GesturesSplashScreenViewModel_Factory_Factory):
        dagger.internal.Provider<GesturesSplashScreenViewModel.FactoryFactory> {
      val factoryFactory: Factory<GesturesSplashScreenViewModel.FactoryFactory> =
          InstanceFactory.create(GesturesSplashScreenViewModel_FactoryFactory_Impl(delegateFactory))
      return factoryFactory
    }
  }
}
