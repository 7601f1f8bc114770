/*
 * Builds GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor objects, one submittal at a time.
 * The caller gives the submittal uid, and this class fills in the other sixteen dependencies from
 * providers: submittal repositories, user and reference repositories, analytics, a function
 * yielding an OxygenUid, a downloader, feature settings and a database scheduler. The constructor
 * only stores the providers. get(submittalUid) reads every provider once, in a fixed order, and
 * passes the values with the uid to newInstance, which calls the processor constructor.
 * GGSubmittalV2DetailsMobius_SubmittalDetailsProcessor_Factory_Impl wraps this class to expose get
 * as the processor Factory's create(String).
 */
package com.ixlebex.android.acc.submittals.details;

import com.ixlebex.pgfoundation.OxygenUid;
import com.ixlebex.android.acc.submittals.AccSubmittalsDownloader;
import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics;
import com.ixlebex.android.domain.references.ReferenceRepository;
import com.ixlebex.android.domain.repository.UserRepository;
import com.ixlebex.pgfoundation.feature.feature_settings.SubmittalsFeatureSettings;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomResponseRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomTypeRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalRolesRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalSpecRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalStepRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalTaskRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalUserMeRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalV2AttachmentRepository;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * It is not a javax.inject.Provider itself, because producing a processor needs a submittalUid
 * argument that no provider can supply.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GGSubmittalV2DetailsMobius_SubmittalDetailsProcessor_Factory {
  // Nine of the fields hold repositories from the submittals repositories package: items, custom
  // responses, specs, custom types, attachments, the current user, roles, steps and tasks. Their
  // types all differ, so mixing them up would fail to compile.
  private final Provider<GGSubmittalItemRepository> itemRepositoryProvider;

  private final Provider<GGSubmittalCustomResponseRepository> responseRepositoryProvider;

  private final Provider<GGSubmittalSpecRepository> specRepositoryProvider;

  private final Provider<GGSubmittalCustomTypeRepository> customTypeRepositoryProvider;

  private final Provider<GGSubmittalV2AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<GGSubmittalUserMeRepository> userMeRepositoryProvider;

  private final Provider<GGSubmittalRolesRepository> rolesRepositoryProvider;

  // Unlike the fields around them, userRepositoryProvider and referenceRepositoryProvider come
  // from the general domain packages rather than the submittals repositories package.
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ReferenceRepository> referenceRepositoryProvider;

  private final Provider<GGSubmittalStepRepository> stepsRepositoryProvider;

  private final Provider<GGSubmittalTaskRepository> tasksRepositoryProvider;

  private final Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider;

  // The provider yields a Function0, not an OxygenUid, so the processor receives a function
  // instead of a uid fixed at the moment the processor is built.
  private final Provider<Function0<OxygenUid>> getOxygenUidProvider;

  private final Provider<AccSubmittalsDownloader> accSubmittalsDownloaderProvider;

  private final Provider<SubmittalsFeatureSettings> submittalsFeatureSettingsProvider;

  // This is the only Scheduler among the dependencies, unlike the UI and effects pair in the
  // details Factory factory, so no other argument of the same type can be confused with it.
  private final Provider<Scheduler> dbSchedulerProvider;

  // The providers are stored without being called, so no dependency is created until get runs.
  public GGSubmittalV2DetailsMobius_SubmittalDetailsProcessor_Factory(
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<GGSubmittalCustomResponseRepository> responseRepositoryProvider,
      Provider<GGSubmittalSpecRepository> specRepositoryProvider,
      Provider<GGSubmittalCustomTypeRepository> customTypeRepositoryProvider,
      Provider<GGSubmittalV2AttachmentRepository> attachmentRepositoryProvider,
      Provider<GGSubmittalUserMeRepository> userMeRepositoryProvider,
      Provider<GGSubmittalRolesRepository> rolesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ReferenceRepository> referenceRepositoryProvider,
      Provider<GGSubmittalStepRepository> stepsRepositoryProvider,
      Provider<GGSubmittalTaskRepository> tasksRepositoryProvider,
      Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider,
      Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<AccSubmittalsDownloader> accSubmittalsDownloaderProvider,
      Provider<SubmittalsFeatureSettings> submittalsFeatureSettingsProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.responseRepositoryProvider = responseRepositoryProvider;
    this.specRepositoryProvider = specRepositoryProvider;
    this.customTypeRepositoryProvider = customTypeRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.userMeRepositoryProvider = userMeRepositoryProvider;
    this.rolesRepositoryProvider = rolesRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.referenceRepositoryProvider = referenceRepositoryProvider;
    this.stepsRepositoryProvider = stepsRepositoryProvider;
    this.tasksRepositoryProvider = tasksRepositoryProvider;
    this.ggSubmittalAnalyticsProvider = ggSubmittalAnalyticsProvider;
    this.getOxygenUidProvider = getOxygenUidProvider;
    this.accSubmittalsDownloaderProvider = accSubmittalsDownloaderProvider;
    this.submittalsFeatureSettingsProvider = submittalsFeatureSettingsProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  // Each call asks all sixteen providers again, so whether processors for different uids share
  // repository objects depends on how each provider is bound. The uid is passed through unchanged,
  // with no null or empty check, to the processor's first constructor parameter.
  public GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor get(String submittalUid) {
    // For example, get("a") followed by get("b") makes sixteen provider reads per call, thirty-two
    // in total, and yields two separate processors.
    return newInstance(submittalUid, itemRepositoryProvider.get(), responseRepositoryProvider.get(), specRepositoryProvider.get(), customTypeRepositoryProvider.get(), attachmentRepositoryProvider.get(), userMeRepositoryProvider.get(), rolesRepositoryProvider.get(), userRepositoryProvider.get(), referenceRepositoryProvider.get(), stepsRepositoryProvider.get(), tasksRepositoryProvider.get(), ggSubmittalAnalyticsProvider.get(), getOxygenUidProvider.get(), accSubmittalsDownloaderProvider.get(), submittalsFeatureSettingsProvider.get(), dbSchedulerProvider.get());
  }

  // This static counterpart to the constructor takes the same sixteen providers in the same order
  // and adds nothing.
  public static GGSubmittalV2DetailsMobius_SubmittalDetailsProcessor_Factory create(
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<GGSubmittalCustomResponseRepository> responseRepositoryProvider,
      Provider<GGSubmittalSpecRepository> specRepositoryProvider,
      Provider<GGSubmittalCustomTypeRepository> customTypeRepositoryProvider,
      Provider<GGSubmittalV2AttachmentRepository> attachmentRepositoryProvider,
      Provider<GGSubmittalUserMeRepository> userMeRepositoryProvider,
      Provider<GGSubmittalRolesRepository> rolesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ReferenceRepository> referenceRepositoryProvider,
      Provider<GGSubmittalStepRepository> stepsRepositoryProvider,
      Provider<GGSubmittalTaskRepository> tasksRepositoryProvider,
      Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider,
      Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<AccSubmittalsDownloader> accSubmittalsDownloaderProvider,
      Provider<SubmittalsFeatureSettings> submittalsFeatureSettingsProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    return new GGSubmittalV2DetailsMobius_SubmittalDetailsProcessor_Factory(itemRepositoryProvider, responseRepositoryProvider, specRepositoryProvider, customTypeRepositoryProvider, attachmentRepositoryProvider, userMeRepositoryProvider, rolesRepositoryProvider, userRepositoryProvider, referenceRepositoryProvider, stepsRepositoryProvider, tasksRepositoryProvider, ggSubmittalAnalyticsProvider, getOxygenUidProvider, accSubmittalsDownloaderProvider, submittalsFeatureSettingsProvider, dbSchedulerProvider);
  }

  // submittalUid comes first here, before the repositories, whereas in the details Factory the uid
  // comes last, so callers passing values directly must follow this order. Every other argument
  // comes straight from a provider in get, and nothing is validated before the constructor runs.
  public static GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor newInstance(String submittalUid,
      GGSubmittalItemRepository itemRepository,
      GGSubmittalCustomResponseRepository responseRepository,
      GGSubmittalSpecRepository specRepository,
      GGSubmittalCustomTypeRepository customTypeRepository,
      GGSubmittalV2AttachmentRepository attachmentRepository,
      GGSubmittalUserMeRepository userMeRepository, GGSubmittalRolesRepository rolesRepository,
      UserRepository userRepository, ReferenceRepository referenceRepository,
      GGSubmittalStepRepository stepsRepository, GGSubmittalTaskRepository tasksRepository,
      GGSubmittalsAnalytics ggSubmittalAnalytics, Function0<OxygenUid> getOxygenUid,
      AccSubmittalsDownloader accSubmittalsDownloader,
      SubmittalsFeatureSettings submittalsFeatureSettings, Scheduler dbScheduler) {
    // The processor constructor receives exactly these seventeen values: the uid, followed by the
    // sixteen dependencies in field order.
    return new GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor(submittalUid, itemRepository, responseRepository, specRepository, customTypeRepository, attachmentRepository, userMeRepository, rolesRepository, userRepository, referenceRepository, stepsRepository, tasksRepository, ggSubmittalAnalytics, getOxygenUid, accSubmittalsDownloader, submittalsFeatureSettings, dbScheduler);
  }
}
