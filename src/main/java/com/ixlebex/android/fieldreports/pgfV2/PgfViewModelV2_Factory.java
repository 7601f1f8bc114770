/*
 * Supplies PgfViewModelV2 to dependency injection from thirteen providers, one per constructor
 * argument. The constructor and create only store the providers; nothing is resolved until get,
 * which asks each provider for a value in constructor order and hands the values to newInstance.
 * newInstance is a plain static call to the PgfViewModelV2 constructor, so it can also be used
 * when the values are already at hand. Adding or reordering a constructor parameter of
 * PgfViewModelV2 means changing the fields, both provider lists and both argument lists together.
 */
package com.ixlebex.android.fieldreports.pgfV2;

import android.content.res.Resources;

import com.ixlebex.android.analytics.PGFormAnalytics;
import com.ixlebex.android.domain.attachments.AttachmentRepository;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.fieldreports.PgfRepository;
import com.ixlebex.android.forms.domain.FormsFeatureFlags;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository;
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository;
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * Implements Dagger's Factory; every get constructs a new PgfViewModelV2 and nothing is cached
 * here, though the providers themselves may return shared dependencies.
 */
public final class PgfViewModelV2_Factory implements Factory<PgfViewModelV2> {
  /**
   * Yields a Kotlin no-argument function rather than a plain value; it is passed on uncalled, so
   * when it runs is up to PgfViewModelV2.
   */
  private final Provider<Function0> getOxygenUidProvider;
  private final Provider<PgfRepository> pgfRepositoryProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<ProjectUid> projectUidProvider;
  private final Provider<ProjectMode> projectModeProvider;
  private final Provider<PGFormAnalytics> pgFormAnalyticsProvider;
  private final Provider<RelationshipRepository> relationshipRepositoryProvider;
  private final Provider<CompanyRepository> companyRepositoryProvider;
  private final Provider<RoleRepository> roleRepositoryProvider;
  private final Provider<GGIssueTypeRepository> typeRepositoryProvider;
  private final Provider<ProjectFlags> projectFlagsProvider;
  private final Provider<FormsFeatureFlags> formsFeatureFlagsProvider;
  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  /**
   * Providers are stored exactly as given; a null provider shows up only as a NullPointerException
   * on the first get.
   */
  public PgfViewModelV2_Factory(Provider<Function0> getOxygenUidProvider,
      Provider<PgfRepository> pgfRepositoryProvider, Provider<Resources> resourcesProvider,
      Provider<ProjectUid> projectUidProvider, Provider<ProjectMode> projectModeProvider,
      Provider<PGFormAnalytics> pgFormAnalyticsProvider,
      Provider<RelationshipRepository> relationshipRepositoryProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider,
      Provider<GGIssueTypeRepository> typeRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<FormsFeatureFlags> formsFeatureFlagsProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    this.getOxygenUidProvider = getOxygenUidProvider;
    this.pgfRepositoryProvider = pgfRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.projectUidProvider = projectUidProvider;
    this.projectModeProvider = projectModeProvider;
    this.pgFormAnalyticsProvider = pgFormAnalyticsProvider;
    this.relationshipRepositoryProvider = relationshipRepositoryProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
    this.roleRepositoryProvider = roleRepositoryProvider;
    this.typeRepositoryProvider = typeRepositoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.formsFeatureFlagsProvider = formsFeatureFlagsProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  @Override
  public PgfViewModelV2 get() {
    // Each provider is queried on every call, in the same order as the constructor parameters of
    // PgfViewModelV2.
    return newInstance(
        getOxygenUidProvider.get(),
        pgfRepositoryProvider.get(),
        resourcesProvider.get(),
        projectUidProvider.get(),
        projectModeProvider.get(),
        pgFormAnalyticsProvider.get(),
        relationshipRepositoryProvider.get(),
        companyRepositoryProvider.get(),
        roleRepositoryProvider.get(),
        typeRepositoryProvider.get(),
        projectFlagsProvider.get(),
        formsFeatureFlagsProvider.get(),
        attachmentRepositoryProvider.get());
  }

  /**
   * Static entry point that does nothing beyond calling the constructor with the same providers in
   * the same order.
   */
  public static PgfViewModelV2_Factory create(Provider<Function0> getOxygenUidProvider,
      Provider<PgfRepository> pgfRepositoryProvider, Provider<Resources> resourcesProvider,
      Provider<ProjectUid> projectUidProvider, Provider<ProjectMode> projectModeProvider,
      Provider<PGFormAnalytics> pgFormAnalyticsProvider,
      Provider<RelationshipRepository> relationshipRepositoryProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider,
      Provider<GGIssueTypeRepository> typeRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<FormsFeatureFlags> formsFeatureFlagsProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    return new PgfViewModelV2_Factory(getOxygenUidProvider, pgfRepositoryProvider, resourcesProvider, projectUidProvider, projectModeProvider, pgFormAnalyticsProvider, relationshipRepositoryProvider, companyRepositoryProvider, roleRepositoryProvider, typeRepositoryProvider, projectFlagsProvider, formsFeatureFlagsProvider, attachmentRepositoryProvider);
  }

  /**
   * Skips the providers entirely: the given values go straight to the PgfViewModelV2 constructor
   * in the same order as its parameters.
   */
  public static PgfViewModelV2 newInstance(Function0 getOxygenUid,
      PgfRepository pgfRepository, Resources resources, ProjectUid projectUid,
      ProjectMode projectMode, PGFormAnalytics pgFormAnalytics,
      RelationshipRepository relationshipRepository, CompanyRepository companyRepository,
      RoleRepository roleRepository, GGIssueTypeRepository typeRepository,
      ProjectFlags projectFlags, FormsFeatureFlags formsFeatureFlags,
      AttachmentRepository attachmentRepository) {
    return new PgfViewModelV2(getOxygenUid, pgfRepository, resources, projectUid, projectMode, pgFormAnalytics, relationshipRepository, companyRepository, roleRepository, typeRepository, projectFlags, formsFeatureFlags, attachmentRepository);
  }
}
