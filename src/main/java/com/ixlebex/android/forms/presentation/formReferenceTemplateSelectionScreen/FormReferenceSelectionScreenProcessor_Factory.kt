/*
 * Builds FormReferenceSelectionScreenProcessor objects for Dagger from nine Provider handles, one
 * per constructor dependency. The class holds the providers. Its get method resolves all nine and
 * hands the results to newInstance, which calls the processor constructor directly. The
 * companion's create wraps a set of providers into a factory, while newInstance serves callers
 * that already hold resolved dependencies.
 */
package com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen

import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplateRepository
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * Stores providers rather than values, so each dependency is resolved only when get runs, not when
 * the factory is built. The parameter order mirrors the processor constructor and must stay in
 * step with it.
 */
public class FormReferenceSelectionScreenProcessor_Factory(
    private val projectUid: Provider<ProjectUid>,
    private val formTemplateRepository: Provider<FormTemplateRepository>,
    private val formInstanceRepository: Provider<FormInstanceRepository>,
    private val userRepository: Provider<CurrentUserRepository>,
    private val assetCategoryRepository: Provider<AssetCategoryRepository>,
    private val referenceRepository: Provider<ReferenceRepository>,
    private val referenceAnalytics: Provider<ReferenceAnalytics>,
    private val rfiAnalytics: Provider<AcsRfiAnalytics>,
    private val forgeApiEnvironment: Provider<ForgeAPIEnvironment>,
) : Factory<FormReferenceSelectionScreenProcessor> {
  /**
   * Calls each provider once, left to right in parameter order, and builds a new processor on
   * every call. Whether the dependencies themselves are shared between processors depends on how
   * each provider is bound.
   */
  public override fun `get`(): FormReferenceSelectionScreenProcessor =
      newInstance(projectUid.get(), formTemplateRepository.get(), formInstanceRepository.get(),
      userRepository.get(), assetCategoryRepository.get(), referenceRepository.get(),
      referenceAnalytics.get(), rfiAnalytics.get(), forgeApiEnvironment.get())

  public companion object {
    // Only stores the given providers in a new factory. None of them is resolved until get is
    // called.
    @JvmStatic
    public fun create(projectUid: Provider<ProjectUid>, formTemplateRepository:
        Provider<FormTemplateRepository>, formInstanceRepository: Provider<FormInstanceRepository>,
        userRepository: Provider<CurrentUserRepository>, assetCategoryRepository:
        Provider<AssetCategoryRepository>, referenceRepository: Provider<ReferenceRepository>,
        referenceAnalytics: Provider<ReferenceAnalytics>, rfiAnalytics: Provider<AcsRfiAnalytics>,
        forgeApiEnvironment: Provider<ForgeAPIEnvironment>):
        FormReferenceSelectionScreenProcessor_Factory = FormReferenceSelectionScreenProcessor_Factory(
        projectUid, formTemplateRepository, formInstanceRepository, userRepository,
        assetCategoryRepository, referenceRepository, referenceAnalytics, rfiAnalytics,
        forgeApiEnvironment)

    // Forwards its nine arguments unchanged and in the same order to the processor constructor.
    // Because get routes through it, changing that constructor requires matching edits here, in
    // the fields, and in create.
    @JvmStatic
    public fun newInstance(projectUid: ProjectUid, formTemplateRepository: FormTemplateRepository,
        formInstanceRepository: FormInstanceRepository, userRepository: CurrentUserRepository,
        assetCategoryRepository: AssetCategoryRepository, referenceRepository: ReferenceRepository,
        referenceAnalytics: ReferenceAnalytics, rfiAnalytics: AcsRfiAnalytics,
        forgeApiEnvironment: ForgeAPIEnvironment): FormReferenceSelectionScreenProcessor =
        FormReferenceSelectionScreenProcessor(projectUid, formTemplateRepository,
        formInstanceRepository, userRepository, assetCategoryRepository, referenceRepository,
        referenceAnalytics, rfiAnalytics, forgeApiEnvironment)
  }
}
