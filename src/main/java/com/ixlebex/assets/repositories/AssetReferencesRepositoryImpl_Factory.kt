/*
 * Builds AssetReferencesRepositoryImpl for Dagger from fifteen dependency providers. The component
 * calls create once with the providers, then calls get whenever it needs an instance. get resolves
 * each provider and hands the results to newInstance, which calls the implementation's
 * constructor. The factory keeps no state beyond the providers it holds, so any sharing of
 * instances depends on how those providers are scoped. Hand-written code that bypasses Dagger can
 * call newInstance directly with ready-made dependencies.
 */
package com.ixlebex.assets.repositories

import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.schedule.ScheduleReferenceRepository
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceRepository
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The suppressions silence only compiler and lint warnings for this class and do not change what
 * it does at runtime.
 */
@Suppress(
  "KotlinInternal",
  "KotlinInternalInJava",
  "cast",
  "deprecation",
  "NOTHING_TO_INLINE",
  "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
)
/**
 * Each field is a Provider, not a resolved dependency. No repository is looked up when the factory
 * is built, only when get runs. This lets the graph be wired before every binding can be created.
 */
public class AssetReferencesRepositoryImpl_Factory(
  private val referenceRepository: Provider<ReferenceRepository>,
  private val relationshipRepository: Provider<RelationshipRepository>,
  private val documentRepository: Provider<DocumentRepository>,
  private val issuesRepository: Provider<GGIssueRepository>,
  private val issueTypeRepository: Provider<GGIssueTypeRepository>,
  private val sheetRepository: Provider<SheetListItemRepository>,
  private val rfiRepository: Provider<AcsRfiRepository>,
  private val userRepository: Provider<UserRepository>,
  private val roleRepository: Provider<RoleRepository>,
  private val companyRepository: Provider<CompanyRepository>,
  private val preferences: Provider<Preferences>,
  private val submittalsRepository: Provider<GGSubmittalReferenceRepository>,
  private val scheduleReferenceRepository: Provider<ScheduleReferenceRepository>,
  private val linkRepository: Provider<LinkRepository>,
  private val descriptionProvider: Provider<AssetsPushDescriptionProvider>,
) : Factory<AssetReferencesRepositoryImpl> {
  /**
   * Every call resolves all fifteen providers in declaration order and passes them positionally,
   * so the order here must match the constructor's parameter order. Nothing is cached, so two
   * calls produce two separate AssetReferencesRepositoryImpl objects. An exception thrown by any
   * provider aborts construction before the constructor runs.
   */
  public override fun `get`(): AssetReferencesRepositoryImpl = newInstance(referenceRepository.`get`(),
      relationshipRepository.`get`(), documentRepository.`get`(), issuesRepository.`get`(),
      issueTypeRepository.`get`(), sheetRepository.`get`(), rfiRepository.`get`(),
      userRepository.`get`(), roleRepository.`get`(), companyRepository.`get`(),
      preferences.`get`(), submittalsRepository.`get`(), scheduleReferenceRepository.`get`(),
      linkRepository.`get`(), descriptionProvider.`get`())

  public companion object {
    // Static entry point used to wire the factory into a component. It only stores the providers
    // and does no lookups, so it can run before any dependency is available.
    @JvmStatic
    public fun create(
      referenceRepository: Provider<ReferenceRepository>,
      relationshipRepository: Provider<RelationshipRepository>,
      documentRepository: Provider<DocumentRepository>,
      issuesRepository: Provider<GGIssueRepository>,
      issueTypeRepository: Provider<GGIssueTypeRepository>,
      sheetRepository: Provider<SheetListItemRepository>,
      rfiRepository: Provider<AcsRfiRepository>,
      userRepository: Provider<UserRepository>,
      roleRepository: Provider<RoleRepository>,
      companyRepository: Provider<CompanyRepository>,
      preferences: Provider<Preferences>,
      submittalsRepository: Provider<GGSubmittalReferenceRepository>,
      scheduleReferenceRepository: Provider<ScheduleReferenceRepository>,
      linkRepository: Provider<LinkRepository>,
      descriptionProvider: Provider<AssetsPushDescriptionProvider>,
    ): AssetReferencesRepositoryImpl_Factory = AssetReferencesRepositoryImpl_Factory(referenceRepository,
        relationshipRepository, documentRepository, issuesRepository, issueTypeRepository,
        sheetRepository, rfiRepository, userRepository, roleRepository, companyRepository,
        preferences, submittalsRepository, scheduleReferenceRepository, linkRepository,
        descriptionProvider)

    // Calls the AssetReferencesRepositoryImpl constructor directly with already-resolved
    // dependencies and does no provider lookups. get delegates here, so a change to the
    // constructor's parameters must be reflected in this signature and in both call sites.
    @JvmStatic
    public fun newInstance(
      referenceRepository: ReferenceRepository,
      relationshipRepository: RelationshipRepository,
      documentRepository: DocumentRepository,
      issuesRepository: GGIssueRepository,
      issueTypeRepository: GGIssueTypeRepository,
      sheetRepository: SheetListItemRepository,
      rfiRepository: AcsRfiRepository,
      userRepository: UserRepository,
      roleRepository: RoleRepository,
      companyRepository: CompanyRepository,
      preferences: Preferences,
      submittalsRepository: GGSubmittalReferenceRepository,
      scheduleReferenceRepository: ScheduleReferenceRepository,
      linkRepository: LinkRepository,
      descriptionProvider: AssetsPushDescriptionProvider,
    ): AssetReferencesRepositoryImpl = AssetReferencesRepositoryImpl(referenceRepository,
        relationshipRepository, documentRepository, issuesRepository, issueTypeRepository,
        sheetRepository, rfiRepository, userRepository, roleRepository, companyRepository,
        preferences, submittalsRepository, scheduleReferenceRepository, linkRepository,
        descriptionProvider)
  }
}
