/*
 * Dagger factory for GesturesSplashScreenViewModel that holds one Provider per constructor
 * argument. get resolves all three providers on every call and hands the values to newInstance,
 * which calls the constructor. create only wraps the providers, so nothing is resolved until get
 * runs.
 */
package com.ixlebex.android.elephant.ui

import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantEvent
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.flow.SharedFlow

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "WildcardImport"
)
public class GesturesSplashScreenViewModel_Factory(
  private val preferences: Provider<Preferences>,
  private val actionReceiver: Provider<ActionReceiver<ElephantAction>>,
  private val eventsFlow: Provider<SharedFlow<ElephantEvent>>
) : Factory<GesturesSplashScreenViewModel> {
  /**
   * Each call builds a new view model. The providers are read here, not when the factory is
   * created.
   */
  public override fun `get`(): GesturesSplashScreenViewModel =
      newInstance(preferences.get(), actionReceiver.get(), eventsFlow.get())

  public companion object {
    @JvmStatic
    public fun create(
      preferences: Provider<Preferences>,
      actionReceiver: Provider<ActionReceiver<ElephantAction>>,
      eventsFlow: Provider<SharedFlow<ElephantEvent>>
    ): GesturesSplashScreenViewModel_Factory = GesturesSplashScreenViewModel_Factory(preferences,
        actionReceiver, eventsFlow)

    // Lets callers that already hold concrete values skip the providers.
    @JvmStatic
    public fun newInstance(
      preferences: Preferences,
      actionReceiver: ActionReceiver<ElephantAction>,
      eventsFlow: SharedFlow<ElephantEvent>
    ): GesturesSplashScreenViewModel = GesturesSplashScreenViewModel(preferences, actionReceiver,
        eventsFlow)
  }
}
