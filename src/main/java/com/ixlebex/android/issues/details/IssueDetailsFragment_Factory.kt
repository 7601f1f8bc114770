/*
 * Builds IssueDetailsFragment for Dagger. The factory keeps one Provider for each constructor
 * argument. Each get call resolves every provider and passes the values to newInstance, which
 * calls the fragment constructor directly. create only wraps providers in a new factory, while
 * newInstance takes values that are already resolved. The argument order is the same in the class
 * constructor, get, create and newInstance, and it must match the order of IssueDetailsFragment's
 * constructor. getOxygenUid is provided as a function, so the fragment receives a lambda it can
 * call later instead of a fixed uid.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.analytics.IssueAnalytics
import com.ixlebex.android.components.issues.pickers.IssueComposePickerEvents
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.domain.events.IssueRequiredFieldsDialogEvents
import com.ixlebex.android.domain.events.IssueTemplatesFragmentEvents
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.issues.IssuesViewModel
import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.Factory
import javax.inject.Provider
import com.ixlebex.pgfoundation.OxygenUid

/**
 * Fields hold providers, not values, so no dependency is resolved when the factory is built, only
 * when get is called. elephantNavigationDestination arrives as a plain Int and is handed on as it
 * is.
 */
class IssueDetailsFragment_Factory(
  private val issueDetailsViewModelFactory: Provider<IssueDetailsViewModel.Factory>,
  private val viewModelFactory: Provider<IssuesViewModel.FactoryFactory>,
  private val projectUid: Provider<ProjectUid>,
  private val getOxygenUid: Provider<() -> OxygenUid>,
  private val featureFlag: Provider<IssuesFeatureFlag>,
  private val navigationHelper: Provider<NavigationHelperFacade>,
  private val locationPickerEvents: Provider<NestedElementsPickerEvents>,
  private val issuesFragmentEvents: Provider<IssueTemplatesFragmentEvents>,
  private val missingRequiredFieldsDialogEvents: Provider<IssueRequiredFieldsDialogEvents>,
  private val issueComposePickerEvents: Provider<IssueComposePickerEvents>,
  private val dependencies: Provider<ReferenceSectionsDependencies>,
  private val attachmentsComponentDependencies: Provider<AttachmentsComponentDependencies>,
  private val issueAnalytics: Provider<IssueAnalytics>,
  private val projectMode: Provider<ProjectMode>,
  private val projectFlags: Provider<ProjectFlags>,
  private val userFlags: Provider<UserFlags>,
  private val elephantNavigationDestination: Provider<Int>,
) : Factory<IssueDetailsFragment> {
  /**
   * Each call builds a new fragment and calls get on all 17 providers in declaration order.
   * Whether the dependency objects are new or shared depends on how each provider is bound, not on
   * this code. If any provider throws, no fragment is returned.
   */
  override fun get(): IssueDetailsFragment = newInstance(
      issueDetailsViewModelFactory.get(),
      viewModelFactory.get(),
      projectUid.get(),
      getOxygenUid.get(),
      featureFlag.get(),
      navigationHelper.get(),
      locationPickerEvents.get(),
      issuesFragmentEvents.get(),
      missingRequiredFieldsDialogEvents.get(),
      issueComposePickerEvents.get(),
      dependencies.get(),
      attachmentsComponentDependencies.get(),
      issueAnalytics.get(),
      projectMode.get(),
      projectFlags.get(),
      userFlags.get(),
      elephantNavigationDestination.get()
  )

  /**
   * Static entry points for building the factory or the fragment without holding an existing
   * factory instance.
   */
  companion object {
    // @JvmStatic lets Java callers use create and newInstance without going through Companion.
    @JvmStatic
    fun create(
      issueDetailsViewModelFactory: Provider<IssueDetailsViewModel.Factory>,
      viewModelFactory: Provider<IssuesViewModel.FactoryFactory>,
      projectUid: Provider<ProjectUid>,
      getOxygenUid: Provider<() -> OxygenUid>,
      featureFlag: Provider<IssuesFeatureFlag>,
      navigationHelper: Provider<NavigationHelperFacade>,
      locationPickerEvents: Provider<NestedElementsPickerEvents>,
      issuesFragmentEvents: Provider<IssueTemplatesFragmentEvents>,
      missingRequiredFieldsDialogEvents: Provider<IssueRequiredFieldsDialogEvents>,
      issueComposePickerEvents: Provider<IssueComposePickerEvents>,
      dependencies: Provider<ReferenceSectionsDependencies>,
      attachmentsComponentDependencies: Provider<AttachmentsComponentDependencies>,
      issueAnalytics: Provider<IssueAnalytics>,
      projectMode: Provider<ProjectMode>,
      projectFlags: Provider<ProjectFlags>,
      userFlags: Provider<UserFlags>,
      elephantNavigationDestination: Provider<Int>,
    ): IssueDetailsFragment_Factory = IssueDetailsFragment_Factory(
        issueDetailsViewModelFactory,
        viewModelFactory,
        projectUid,
        getOxygenUid,
        featureFlag,
        navigationHelper,
        locationPickerEvents,
        issuesFragmentEvents,
        missingRequiredFieldsDialogEvents,
        issueComposePickerEvents,
        dependencies,
        attachmentsComponentDependencies,
        issueAnalytics,
        projectMode,
        projectFlags,
        userFlags,
        elephantNavigationDestination
    )

    // Takes resolved values rather than providers, so it can build the fragment without a factory.
    // It passes them to the constructor in the same positional order; changing that order on
    // either side would misassign arguments whose types match.
    @JvmStatic
    fun newInstance(
      issueDetailsViewModelFactory: IssueDetailsViewModel.Factory,
      viewModelFactory: IssuesViewModel.FactoryFactory,
      projectUid: ProjectUid,
      getOxygenUid: () -> OxygenUid,
      featureFlag: IssuesFeatureFlag,
      navigationHelper: NavigationHelperFacade,
      locationPickerEvents: NestedElementsPickerEvents,
      issuesFragmentEvents: IssueTemplatesFragmentEvents,
      missingRequiredFieldsDialogEvents: IssueRequiredFieldsDialogEvents,
      issueComposePickerEvents: IssueComposePickerEvents,
      dependencies: ReferenceSectionsDependencies,
      attachmentsComponentDependencies: AttachmentsComponentDependencies,
      issueAnalytics: IssueAnalytics,
      projectMode: ProjectMode,
      projectFlags: ProjectFlags,
      userFlags: UserFlags,
      elephantNavigationDestination: Int,
    ): IssueDetailsFragment = IssueDetailsFragment(issueDetailsViewModelFactory, viewModelFactory,
        projectUid, getOxygenUid, featureFlag, navigationHelper, locationPickerEvents,
        issuesFragmentEvents, missingRequiredFieldsDialogEvents, issueComposePickerEvents,
        dependencies, attachmentsComponentDependencies, issueAnalytics, projectMode, projectFlags,
        userFlags, elephantNavigationDestination)
  }
}
