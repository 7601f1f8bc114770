/*
 * Supplies FieldReportInstancePhotoReferencesEffectsHandler objects to dependency injection from
 * ten providers. On each get(), it pulls one value from every provider and passes them by position
 * to the handler's constructor through newInstance. The constructor and create() only store the
 * providers, so no dependency is resolved until get() runs. Callers that already hold all ten
 * values can call newInstance directly and skip the providers.
 */
package com.ixlebex.android.photos.references;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.analytics.ReferenceAnalytics;
import com.ixlebex.android.dmodel.repository.FieldReportsRepository;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.photos.ImageRequestHandler;
import com.ixlebex.android.photos.tags.TagsRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FieldReportInstancePhotoReferencesEffectsHandler_Factory implements Factory<FieldReportInstancePhotoReferencesEffectsHandler> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FieldReportsRepository> fieldReportsRepositoryProvider;

  private final Provider<TagsRepository> tagsRepositoryProvider;

  private final Provider<ImageRequestHandler> imageRequestHandlerProvider;

  private final Provider<ReferenceAnalytics> referenceAnalyticsProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<PhotoModelCreation> photoModelCreationProvider;

  /**
   * Although the field is named for a linked adder, its type is RelationshipPhotoReferencesAdder,
   * and its value becomes the constructor's relationshipLinkedAdder argument.
   */
  private final Provider<RelationshipPhotoReferencesAdder> relationshipLinkedAdderProvider;

  public FieldReportInstancePhotoReferencesEffectsHandler_Factory(
      Provider<ProjectUid> projectUidProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<ImageRequestHandler> imageRequestHandlerProvider,
      Provider<ReferenceAnalytics> referenceAnalyticsProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<ProjectMode> projectModeProvider,
      Provider<PhotoModelCreation> photoModelCreationProvider,
      Provider<RelationshipPhotoReferencesAdder> relationshipLinkedAdderProvider) {
    // The providers are stored without being called, so a failure while building any dependency
    // shows up at get(), not when this factory is built.
    this.projectUidProvider = projectUidProvider;
    this.preferencesProvider = preferencesProvider;
    this.fieldReportsRepositoryProvider = fieldReportsRepositoryProvider;
    this.tagsRepositoryProvider = tagsRepositoryProvider;
    this.imageRequestHandlerProvider = imageRequestHandlerProvider;
    this.referenceAnalyticsProvider = referenceAnalyticsProvider;
    this.analyticsProvider = analyticsProvider;
    this.projectModeProvider = projectModeProvider;
    this.photoModelCreationProvider = photoModelCreationProvider;
    this.relationshipLinkedAdderProvider = relationshipLinkedAdderProvider;
  }

  @Override
  public FieldReportInstancePhotoReferencesEffectsHandler get() {
    // Java evaluates arguments left to right, so the providers are called in the listed order, and
    // if one throws, the later ones are not called and no handler is built. Every call constructs
    // a new handler, but whether the dependency values repeat between calls depends on each
    // provider's own scoping.
    return newInstance(projectUidProvider.get(), preferencesProvider.get(), fieldReportsRepositoryProvider.get(), tagsRepositoryProvider.get(), imageRequestHandlerProvider.get(), referenceAnalyticsProvider.get(), analyticsProvider.get(), projectModeProvider.get(), photoModelCreationProvider.get(), relationshipLinkedAdderProvider.get());
  }

  /**
   * Static counterpart to the constructor: it takes the same ten providers in the same order and
   * returns an equivalent factory.
   */
  public static FieldReportInstancePhotoReferencesEffectsHandler_Factory create(
      Provider<ProjectUid> projectUidProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<ImageRequestHandler> imageRequestHandlerProvider,
      Provider<ReferenceAnalytics> referenceAnalyticsProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<ProjectMode> projectModeProvider,
      Provider<PhotoModelCreation> photoModelCreationProvider,
      Provider<RelationshipPhotoReferencesAdder> relationshipLinkedAdderProvider) {
    return new FieldReportInstancePhotoReferencesEffectsHandler_Factory(projectUidProvider, preferencesProvider, fieldReportsRepositoryProvider, tagsRepositoryProvider, imageRequestHandlerProvider, referenceAnalyticsProvider, analyticsProvider, projectModeProvider, photoModelCreationProvider, relationshipLinkedAdderProvider);
  }

  /**
   * Arguments are matched by position, so this order must stay in step with both the get() call
   * and the handler constructor. The value from analyticsProvider arrives here under the name
   * projectAnalytics.
   */
  public static FieldReportInstancePhotoReferencesEffectsHandler newInstance(
      ProjectUid projectUid,
      Preferences preferences,
      FieldReportsRepository fieldReportsRepository, TagsRepository tagsRepository,
      ImageRequestHandler imageRequestHandler, ReferenceAnalytics referenceAnalytics,
      ProjectAnalyticsFacade projectAnalytics, ProjectMode projectMode,
      PhotoModelCreation photoModelCreation,
      RelationshipPhotoReferencesAdder relationshipLinkedAdder) {
    return new FieldReportInstancePhotoReferencesEffectsHandler(projectUid, preferences, fieldReportsRepository, tagsRepository, imageRequestHandler, referenceAnalytics, projectAnalytics, projectMode, photoModelCreation, relationshipLinkedAdder);
  }
}
