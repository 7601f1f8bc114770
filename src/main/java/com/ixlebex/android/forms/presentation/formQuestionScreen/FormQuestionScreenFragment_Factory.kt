/*
 * Builds FormQuestionScreenFragment for Dagger from seven Providers, one for each constructor
 * dependency. The create function stores the providers. Each get() then asks every provider for a
 * value and passes the results to newInstance, so every call produces a new fragment. Whether the
 * dependencies are shared between fragments depends on how each provider is scoped, not on this
 * class. Parameter order must stay aligned across the constructor, create, newInstance and the
 * fragment's own constructor.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.forms.domain.FormsFeatureFlags
import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.Factory
import javax.inject.Provider

public class FormQuestionScreenFragment_Factory(
  private val projectUid: Provider<ProjectUid>,
  private val userFlags: Provider<UserFlags>,
  private val viewModelFactory: Provider<FormQuestionScreenViewModel.Factory>,
  private val sharedViewModelFactory: Provider<FormsViewModel.Factory>,
  private val referenceDependencies: Provider<ReferenceSectionsDependencies>,
  private val formsFeatureFlags: Provider<FormsFeatureFlags>,
  private val attachmentsComponentDependencies: Provider<AttachmentsComponentDependencies>
) : Factory<FormQuestionScreenFragment> {
  /**
   * Calls each provider once per get(), in declaration order. A provider that throws aborts the
   * call before the fragment is constructed.
   */
  public override fun `get`(): FormQuestionScreenFragment = newInstance(projectUid.get(),
      userFlags.get(), viewModelFactory.get(), sharedViewModelFactory.get(),
      referenceDependencies.get(), formsFeatureFlags.get(), attachmentsComponentDependencies.get())

  public companion object {
    // Only wraps the providers and resolves nothing, so no dependency is created until get() is
    // called.
    @JvmStatic
    public fun create(
      projectUid: Provider<ProjectUid>,
      userFlags: Provider<UserFlags>,
      viewModelFactory: Provider<FormQuestionScreenViewModel.Factory>,
      sharedViewModelFactory: Provider<FormsViewModel.Factory>,
      referenceDependencies: Provider<ReferenceSectionsDependencies>,
      formsFeatureFlags: Provider<FormsFeatureFlags>,
      attachmentsComponentDependencies: Provider<AttachmentsComponentDependencies>
    ): FormQuestionScreenFragment_Factory = FormQuestionScreenFragment_Factory(projectUid, userFlags,
        viewModelFactory, sharedViewModelFactory, referenceDependencies,
        formsFeatureFlags, attachmentsComponentDependencies)

    // Takes values that are already resolved, so it can build the fragment without any Provider.
    @JvmStatic
    public fun newInstance(
      projectUid: ProjectUid,
      userFlags: UserFlags,
      viewModelFactory: FormQuestionScreenViewModel.Factory,
      sharedViewModelFactory: FormsViewModel.Factory,
      referenceDependencies: ReferenceSectionsDependencies,
      formsFeatureFlags: FormsFeatureFlags,
      attachmentsComponentDependencies: AttachmentsComponentDependencies
    ): FormQuestionScreenFragment = FormQuestionScreenFragment(projectUid, userFlags,
        viewModelFactory, sharedViewModelFactory, referenceDependencies, formsFeatureFlags,
        attachmentsComponentDependencies)
  }
}
