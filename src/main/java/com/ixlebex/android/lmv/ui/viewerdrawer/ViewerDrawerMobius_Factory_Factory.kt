/*
 * Supplies a ViewerDrawerMobius.Factory to the dependency graph. get() pulls one value from each
 * of six providers and hands them, in constructor order, to newInstance, which builds the factory.
 * create only wraps the providers, so nothing is resolved until get() runs.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.io.preferences.Preferences
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider
import kotlin.jvm.JvmStatic

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "mapToPrimitiveToArray",
    "RedundantSuppression"
)
/**
 * Holds providers rather than values, so each get() resolves them again; whether that yields fresh
 * or shared instances depends on how each provider is bound.
 */
public class ViewerDrawerMobius_Factory_Factory(
  private val processorFactory: Provider<ViewerDrawerProcessor.Factory>,
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val projectFlags: Provider<ProjectFlags>,
  private val preferences: Provider<Preferences>,
  private val elephantFeatureFlags: Provider<ElephantFeatureFlags>
) : Factory<ViewerDrawerMobius.Factory> {
  /**
   * Both Scheduler arguments are passed by position, so swapping uiScheduler and effectsScheduler
   * here would still compile but would give the factory the wrong threads.
   */
  override public fun `get`(): ViewerDrawerMobius.Factory = newInstance(processorFactory.`get`(),
      uiScheduler.`get`(), effectsScheduler.`get`(), projectFlags.`get`(), preferences.`get`(),
      elephantFeatureFlags.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      processorFactory: Provider<ViewerDrawerProcessor.Factory>,
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      projectFlags: Provider<ProjectFlags>,
      preferences: Provider<Preferences>,
      elephantFeatureFlags: Provider<ElephantFeatureFlags>
    ): ViewerDrawerMobius_Factory_Factory = ViewerDrawerMobius_Factory_Factory(processorFactory,
        uiScheduler, effectsScheduler, projectFlags, preferences, elephantFeatureFlags)

    @JvmStatic
    public fun newInstance(
      processorFactory: ViewerDrawerProcessor.Factory,
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      projectFlags: ProjectFlags,
      preferences: Preferences,
      elephantFeatureFlags: ElephantFeatureFlags
    ): ViewerDrawerMobius.Factory = ViewerDrawerMobius.Factory(processorFactory, uiScheduler,
        effectsScheduler, projectFlags, preferences, elephantFeatureFlags)
  }
}
