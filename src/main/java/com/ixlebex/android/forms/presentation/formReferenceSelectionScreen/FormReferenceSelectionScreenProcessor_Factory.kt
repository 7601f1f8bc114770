/*
 * Builds FormReferenceSelectionScreenProcessor instances for Dagger from nine providers: the
 * project uid, the form instance, template permission, current user, asset category and reference
 * repositories, two analytics objects and the API environment. The class holds the providers,
 * create wraps them in a factory, and get resolves each provider on every call before handing the
 * values to newInstance, which calls the processor constructor directly. The argument order must
 * match the processor constructor in all three places.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplatePermissionRepository
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Holds providers rather than values, so nothing is resolved until get is called, and the scoping
 * of each dependency is decided by the provider passed in.
 */
public class FormReferenceSelectionScreenProcessor_Factory(
  private val projectUid: Provider<ProjectUid>,
  private val formInstanceRepository: Provider<FormInstanceRepository>,
  private val formTemplatePermissionRepository: Provider<FormTemplatePermissionRepository>,
  private val userRepository: Provider<CurrentUserRepository>,
  private val assetCategoryRepository: Provider<AssetCategoryRepository>,
  private val referenceRepository: Provider<ReferenceRepository>,
  private val referenceAnalytics: Provider<ReferenceAnalytics>,
  private val rfiAnalytics: Provider<AcsRfiAnalytics>,
  private val forgeApiEnvironment: Provider<ForgeAPIEnvironment>,
) : Factory<FormReferenceSelectionScreenProcessor> {
  /**
   * Each call resolves all nine providers afresh in declaration order and returns a new processor,
   * so this factory caches nothing itself.
   */
  public override fun `get`(): FormReferenceSelectionScreenProcessor =
      newInstance(projectUid.`get`(), formInstanceRepository.`get`(),
      formTemplatePermissionRepository.`get`(), userRepository.`get`(),
      assetCategoryRepository.`get`(), referenceRepository.`get`(), referenceAnalytics.`get`(),
      rfiAnalytics.`get`(), forgeApiEnvironment.`get`())

  public companion object {
    // Static entry point paired with newInstance; JvmStatic lets Java callers reach both without
    // going through the Companion instance.
    @JvmStatic
    public fun create(
      projectUid: Provider<ProjectUid>,
      formInstanceRepository: Provider<FormInstanceRepository>,
      formTemplatePermissionRepository: Provider<FormTemplatePermissionRepository>,
      userRepository: Provider<CurrentUserRepository>,
      assetCategoryRepository: Provider<AssetCategoryRepository>,
      referenceRepository: Provider<ReferenceRepository>,
      referenceAnalytics: Provider<ReferenceAnalytics>,
      rfiAnalytics: Provider<AcsRfiAnalytics>,
      forgeApiEnvironment: Provider<ForgeAPIEnvironment>,
    ): FormReferenceSelectionScreenProcessor_Factory =
        FormReferenceSelectionScreenProcessor_Factory(projectUid, formInstanceRepository,
        formTemplatePermissionRepository, userRepository, assetCategoryRepository,
        referenceRepository, referenceAnalytics, rfiAnalytics, forgeApiEnvironment)

    // Takes already resolved dependencies in the constructor's order and calls the constructor
    // with no other work, bypassing the providers entirely.
    @JvmStatic
    public fun newInstance(
      projectUid: ProjectUid,
      formInstanceRepository: FormInstanceRepository,
      formTemplatePermissionRepository: FormTemplatePermissionRepository,
      userRepository: CurrentUserRepository,
      assetCategoryRepository: AssetCategoryRepository,
      referenceRepository: ReferenceRepository,
      referenceAnalytics: ReferenceAnalytics,
      rfiAnalytics: AcsRfiAnalytics,
      forgeApiEnvironment: ForgeAPIEnvironment,
    ): FormReferenceSelectionScreenProcessor =
        FormReferenceSelectionScreenProcessor(projectUid, formInstanceRepository,
        formTemplatePermissionRepository, userRepository, assetCategoryRepository,
        referenceRepository, referenceAnalytics, rfiAnalytics, forgeApiEnvironment)
  }
}
