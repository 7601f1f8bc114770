/*
 * Builds FormInstanceScreenFragment for Dagger from one Provider for each of the fragment's twelve
 * constructor parameters. create only wraps the providers. Each call to get resolves every
 * provider and passes the values to newInstance, which calls the constructor directly. The
 * properties, create, get and newInstance all list the parameters in the constructor's order. A
 * constructor change therefore needs matching edits in all four places.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.sync.ProjectSyncUtil
import com.ixlebex.android.forms.domain.FormsFeatureFlags
import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.push.PushQueueProjectSyncActions
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * Suppresses warnings about Kotlin internals and casts for this class only.
 */
@SuppressWarnings(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
)
/**
 * Holds no fragment itself. Whether a dependency is shared between fragments depends on its
 * provider, not on this class.
 */
class FormInstanceScreenFragment_Factory(
  private val projectUid: Provider<ProjectUid>,
  private val userFlags: Provider<UserFlags>,
  private val projectFlags: Provider<ProjectFlags>,
  private val formsFeatureFlags: Provider<FormsFeatureFlags>,
  private val viewModelFactory: Provider<FormInstanceScreenViewModel.Factory>,
  private val sharedViewModelFactory: Provider<FormsViewModel.Factory>,
  private val referenceDependencies: Provider<ReferenceSectionsDependencies>,
  private val networkState: Provider<NetworkState>,
  private val locationPickerEvents: Provider<NestedElementsPickerEvents>,
  private val projectSyncUtil: Provider<ProjectSyncUtil>,
  private val pushQueue: Provider<PushQueueProjectSyncActions>,
  private val attachmentsComponentDependencies: Provider<AttachmentsComponentDependencies>
) : Factory<FormInstanceScreenFragment> {
  /**
   * Each call gives a new fragment and asks every provider for a value, in parameter order. A
   * provider that throws stops construction at that point.
   */
  public override fun `get`(): FormInstanceScreenFragment = newInstance(projectUid.get(),
      userFlags.get(), projectFlags.get(), formsFeatureFlags.get(), viewModelFactory.get(),
      sharedViewModelFactory.get(), referenceDependencies.get(), networkState.get(),
      locationPickerEvents.get(), projectSyncUtil.get(), pushQueue.get(),
      attachmentsComponentDependencies.get())

  public companion object {
    // Nothing is resolved here, so a bad provider fails only when get runs, not when the factory
    // is created.
    @JvmStatic
    public fun create(
      projectUid: Provider<ProjectUid>,
      userFlags: Provider<UserFlags>,
      projectFlags: Provider<ProjectFlags>,
      formsFeatureFlags: Provider<FormsFeatureFlags>,
      viewModelFactory: Provider<FormInstanceScreenViewModel.Factory>,
      sharedViewModelFactory: Provider<FormsViewModel.Factory>,
      referenceDependencies: Provider<ReferenceSectionsDependencies>,
      networkState: Provider<NetworkState>,
      locationPickerEvents: Provider<NestedElementsPickerEvents>,
      projectSyncUtil: Provider<ProjectSyncUtil>,
      pushQueue: Provider<PushQueueProjectSyncActions>,
      attachmentsComponentDependencies: Provider<AttachmentsComponentDependencies>
    ): FormInstanceScreenFragment_Factory = FormInstanceScreenFragment_Factory(projectUid,
        userFlags, projectFlags, formsFeatureFlags, viewModelFactory, sharedViewModelFactory,
        referenceDependencies, networkState, locationPickerEvents, projectSyncUtil, pushQueue,
        attachmentsComponentDependencies)

    // Arguments are passed by position, so two parameters of the same type that are swapped would
    // still compile but wire the wrong values.
    @JvmStatic
    public fun newInstance(
      projectUid: ProjectUid,
      userFlags: UserFlags,
      projectFlags: ProjectFlags,
      formsFeatureFlags: FormsFeatureFlags,
      viewModelFactory: FormInstanceScreenViewModel.Factory,
      sharedViewModelFactory: FormsViewModel.Factory,
      referenceDependencies: ReferenceSectionsDependencies,
      networkState: NetworkState,
      locationPickerEvents: NestedElementsPickerEvents,
      projectSyncUtil: ProjectSyncUtil,
      pushQueue: PushQueueProjectSyncActions,
      attachmentsComponentDependencies: AttachmentsComponentDependencies
    ): FormInstanceScreenFragment = FormInstanceScreenFragment(projectUid, userFlags, projectFlags,
        formsFeatureFlags, viewModelFactory, sharedViewModelFactory, referenceDependencies,
        networkState, locationPickerEvents, projectSyncUtil, pushQueue,
        attachmentsComponentDependencies)
  }
}
