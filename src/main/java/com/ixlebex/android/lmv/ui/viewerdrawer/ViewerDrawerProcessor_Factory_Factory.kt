/*
 * Supplies a ViewerDrawerProcessor.Factory built from analytics and preferences. create stores the
 * two providers, and each get() resolves both and passes them to newInstance.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics
import com.ixlebex.android.io.preferences.Preferences
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "mapToPrimitiveToArray",
    "RedundantSuppression"
)
public class ViewerDrawerProcessor_Factory_Factory(
  private val analytics: Provider<ViewerAnalytics>,
  private val preferences: Provider<Preferences>
) : Factory<ViewerDrawerProcessor.Factory> {
  /**
   * Providers are resolved when get() is called, not at construction, so the result reflects the
   * current bindings. Argument order must match the Factory constructor, with analytics before
   * preferences.
   */
  override public fun `get`(): ViewerDrawerProcessor.Factory =
      newInstance(analytics.`get`(), preferences.`get`())

  public companion object {
    @JvmStatic
    public fun create(analytics: Provider<ViewerAnalytics>, preferences: Provider<Preferences>):
        ViewerDrawerProcessor_Factory_Factory = ViewerDrawerProcessor_Factory_Factory(analytics,
        preferences)

    @JvmStatic
    public fun newInstance(analytics: ViewerAnalytics, preferences: Preferences):
        ViewerDrawerProcessor.Factory = ViewerDrawerProcessor.Factory(analytics, preferences)
  }
}
