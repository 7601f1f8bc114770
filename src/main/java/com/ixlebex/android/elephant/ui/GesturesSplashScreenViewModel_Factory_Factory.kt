/*
 * Builds GesturesSplashScreenViewModel.Factory by combining Preferences, taken from a Provider,
 * with the action receiver and event flow given at call time. The Impl class reaches this through
 * its get method.
 */
package com.ixlebex.android.elephant.ui

import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantEvent
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import javax.inject.Provider
import kotlinx.coroutines.flow.SharedFlow

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "WildcardImport"
)
public class GesturesSplashScreenViewModel_Factory_Factory(
  private val preferences: Provider<Preferences>
) {
  /**
   * preferences.get() runs on every call, so each new Factory receives the value the provider
   * gives at that moment.
   */
  public fun `get`(actionReceiver: ActionReceiver<ElephantAction>,
      eventsFlow: SharedFlow<ElephantEvent>): GesturesSplashScreenViewModel.Factory =
      newInstance(preferences.get(), actionReceiver, eventsFlow)

  public companion object {
    // Only wraps the provider; nothing is resolved here.
    @JvmStatic
    public fun create(preferences: Provider<Preferences>): GesturesSplashScreenViewModel_Factory_Factory = GesturesSplashScreenViewModel_Factory_Factory(preferences)

    @JvmStatic
    public fun newInstance(
      preferences: Preferences,
      actionReceiver: ActionReceiver<ElephantAction>,
      eventsFlow: SharedFlow<ElephantEvent>
    ): GesturesSplashScreenViewModel.Factory = GesturesSplashScreenViewModel.Factory(preferences,
        actionReceiver, eventsFlow)
  }
}
