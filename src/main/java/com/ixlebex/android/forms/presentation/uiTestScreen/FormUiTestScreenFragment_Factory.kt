/*
 * Creates FormUiTestScreenFragment objects for Dagger by holding one Provider per constructor
 * dependency and resolving them all on each request. The companion's create wraps a set of
 * providers in a new factory, while newInstance takes already resolved values and calls the
 * fragment constructor directly, so get is just newInstance fed with fresh Provider.get results.
 * The argument order in every call matches the fragment constructor's parameter order, so adding,
 * removing or reordering a dependency there means changing all three signatures together.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import com.ixlebex.android.components.forms.FormReferencesPresenter
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import com.ixlebex.android.photos.references.FormPhotoReferencesPresenter
import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * Each field is a Provider rather than a value, so resolving a dependency waits until get runs and
 * follows whatever scoping that provider applies.
 */
public class FormUiTestScreenFragment_Factory(
  private val projectUid: Provider<ProjectUid>,
  private val projectFlags: Provider<ProjectFlags>,
  private val userFlags: Provider<UserFlags>,
  private val projectMode: Provider<ProjectMode>,
  private val locationPickerEvents: Provider<NestedElementsPickerEvents>,
  private val viewModelFactory: Provider<FormUiTestScreenViewModel.Factory>,
  private val sharedViewModelFactory: Provider<FormsViewModel.Factory>,
  private val formReferencesPresenterFactory: Provider<FormReferencesPresenter.Factory>,
  private val formPhotoReferencesPresenterFactory: Provider<FormPhotoReferencesPresenter.FormFactory>,
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
  private val referenceDependencies: Provider<ReferenceSectionsDependencies>
) : Factory<FormUiTestScreenFragment> {
  /**
   * Calls get on every provider in declaration order and passes the results by position to
   * newInstance; each call builds a new fragment, and whether its dependencies are shared with
   * other fragments depends only on the providers.
   */
  public override fun `get`(): FormUiTestScreenFragment = newInstance(
      projectUid.get(),
      projectFlags.get(),
      userFlags.get(),
      projectMode.get(),
      locationPickerEvents.get(),
      viewModelFactory.get(),
      sharedViewModelFactory.get(),
      formReferencesPresenterFactory.get(),
      formPhotoReferencesPresenterFactory.get(),
      analytics.get(),
      referenceDependencies.get()
  )

  public companion object {
    // JvmStatic exposes create and newInstance as static methods on the factory class, so Java
    // callers can use them without going through the Companion instance.
    @JvmStatic
    public fun create(
      projectUid: Provider<ProjectUid>,
      projectFlags: Provider<ProjectFlags>,
      userFlags: Provider<UserFlags>,
      projectMode: Provider<ProjectMode>,
      locationPickerEvents: Provider<NestedElementsPickerEvents>,
      viewModelFactory: Provider<FormUiTestScreenViewModel.Factory>,
      sharedViewModelFactory: Provider<FormsViewModel.Factory>,
      formReferencesPresenterFactory: Provider<FormReferencesPresenter.Factory>,
      formPhotoReferencesPresenterFactory: Provider<FormPhotoReferencesPresenter.FormFactory>,
      analytics: Provider<ProjectScopedAnalyticsDatasource>,
      referenceDependencies: Provider<ReferenceSectionsDependencies>
    ): FormUiTestScreenFragment_Factory = FormUiTestScreenFragment_Factory(
        projectUid, projectFlags, userFlags, projectMode, locationPickerEvents, viewModelFactory,
        sharedViewModelFactory, formReferencesPresenterFactory,
        formPhotoReferencesPresenterFactory, analytics, referenceDependencies)

    // Builds the fragment from already resolved dependencies, with no Provider involved, by
    // forwarding each argument unchanged in constructor order.
    @JvmStatic
    public fun newInstance(
      projectUid: ProjectUid,
      projectFlags: ProjectFlags,
      userFlags: UserFlags,
      projectMode: ProjectMode,
      locationPickerEvents: NestedElementsPickerEvents,
      viewModelFactory: FormUiTestScreenViewModel.Factory,
      sharedViewModelFactory: FormsViewModel.Factory,
      formReferencesPresenterFactory: FormReferencesPresenter.Factory,
      formPhotoReferencesPresenterFactory: FormPhotoReferencesPresenter.FormFactory,
      analytics: ProjectScopedAnalyticsDatasource,
      referenceDependencies: ReferenceSectionsDependencies
    ): FormUiTestScreenFragment = FormUiTestScreenFragment(projectUid, projectFlags, userFlags,
        projectMode, locationPickerEvents, viewModelFactory, sharedViewModelFactory,
        formReferencesPresenterFactory, formPhotoReferencesPresenterFactory, analytics,
        referenceDependencies)
  }
}
