/*
 * Builds ScheduleWorkplanTaskDetailFragment for Dagger through the Factory interface. The seven
 * dependencies are held as Providers and are not resolved until get() runs. After that, get()
 * passes them to newInstance, which calls the fragment's constructor in the same argument order.
 * create only wraps a set of providers in a new factory.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.schedule.timeline.workplan.analytics.ScheduleWorkplanAnalytics
import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Each provider is read only inside get(), so whether two fragments share a value or get separate
 * ones depends on how that provider is bound, not on this class.
 */
class ScheduleWorkplanTaskDetailFragment_Factory(
  private val projectUid: Provider<ProjectUid>,
  private val mobiusFactory: Provider<ScheduleWorkplanTaskDetailMobius.FactoryFactory>,
  private val editMobiusFactory: Provider<ScheduleWorkplanTaskEditMobius.FactoryFactory>,
  private val userFlags: Provider<UserFlags>,
  private val projectFlags: Provider<ProjectFlags>,
  private val referenceDependencies: Provider<ReferenceSectionsDependencies>,
  private val analytics: Provider<ScheduleWorkplanAnalytics>
) : Factory<ScheduleWorkplanTaskDetailFragment> {
  /**
   * Asks every provider again on each call, so every call returns a new fragment.
   */
  override fun get(): ScheduleWorkplanTaskDetailFragment = newInstance(
      projectUid.get(), mobiusFactory.get(), editMobiusFactory.get(), userFlags.get(),
      projectFlags.get(), referenceDependencies.get(), analytics.get())

  public companion object {
    // JvmStatic puts create on the class itself, so Java code can call it without going through
    // Companion.
    @JvmStatic
    public fun create(
      projectUid: Provider<ProjectUid>,
      mobiusFactory: Provider<ScheduleWorkplanTaskDetailMobius.FactoryFactory>,
      editMobiusFactory: Provider<ScheduleWorkplanTaskEditMobius.FactoryFactory>,
      userFlags: Provider<UserFlags>,
      projectFlags: Provider<ProjectFlags>,
      referenceDependencies: Provider<ReferenceSectionsDependencies>,
      analytics: Provider<ScheduleWorkplanAnalytics>
    ): ScheduleWorkplanTaskDetailFragment_Factory = ScheduleWorkplanTaskDetailFragment_Factory(
        projectUid, mobiusFactory, editMobiusFactory, userFlags, projectFlags,
        referenceDependencies, analytics)

    // Takes values that are already resolved, so a fragment can be built without any Provider
    // wrappers.
    @JvmStatic
    public fun newInstance(
      projectUid: ProjectUid,
      mobiusFactory: ScheduleWorkplanTaskDetailMobius.FactoryFactory,
      editMobiusFactory: ScheduleWorkplanTaskEditMobius.FactoryFactory,
      userFlags: UserFlags,
      projectFlags: ProjectFlags,
      referenceDependencies: ReferenceSectionsDependencies,
      analytics: ScheduleWorkplanAnalytics
    ): ScheduleWorkplanTaskDetailFragment = ScheduleWorkplanTaskDetailFragment(projectUid,
        mobiusFactory, editMobiusFactory, userFlags, projectFlags, referenceDependencies, analytics)
  }
}
