/*
 * Backs an assisted-injection factory for GGSubmittalsActivityLogMobius.ActivityLogProcessor. The
 * submittal item uid and the user role are supplied by the caller at creation time. The other
 * twelve dependencies are repositories, analytics, a downloader, an oxygen-uid supplier and a
 * database Scheduler, and these come from Dagger providers. get(uid, userRole) fetches all twelve
 * providers and passes them, together with the two caller values, to newInstance, which calls the
 * processor constructor. GGSubmittalsActivityLogMobius_ActivityLogProcessor_Factory_Impl wraps
 * this class so callers see only the ActivityLogProcessor.Factory interface.
 */
package com.ixlebex.android.acc.submittals.details;

import com.ixlebex.pgfoundation.OxygenUid;
import com.evrinex.analyticslib.SubmittalsUserRole;
import com.ixlebex.android.acc.submittals.AccSubmittalsDownloader;
import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics;
import com.ixlebex.android.domain.repository.UserRepository;
import com.ixlebex.pgfoundation.GGSubmittalItemUid;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomResponseRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomTypeRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemActivityLogRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalRolesRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalUserMeRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalV2AttachmentRepository;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * Does not implement Dagger's Factory, because Factory.get() takes no arguments while this get
 * needs the per-item uid and role.
 */
public final class GGSubmittalsActivityLogMobius_ActivityLogProcessor_Factory {
  private final Provider<GGSubmittalItemActivityLogRepository> activityLogRepositoryProvider;

  private final Provider<GGSubmittalCustomTypeRepository> customTypeRepositoryProvider;

  private final Provider<GGSubmittalItemRepository> itemRepositoryProvider;

  private final Provider<GGSubmittalCustomResponseRepository> responseRepositoryProvider;

  private final Provider<GGSubmittalV2AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<GGSubmittalUserMeRepository> userMeRepositoryProvider;

  private final Provider<GGSubmittalRolesRepository> rolesRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider;

  private final Provider<Function0<OxygenUid>> getOxygenUidProvider;

  private final Provider<AccSubmittalsDownloader> accSubmittalsDownloaderProvider;

  /**
   * RxJava Scheduler handed to the processor. From this file alone it is only passed through, and
   * which thread it uses is set by its binding.
   */
  private final Provider<Scheduler> dbSchedulerProvider;

  /**
   * Stores the twelve providers without calling them, so building this object never triggers
   * repository or downloader creation.
   */
  public GGSubmittalsActivityLogMobius_ActivityLogProcessor_Factory(
      Provider<GGSubmittalItemActivityLogRepository> activityLogRepositoryProvider,
      Provider<GGSubmittalCustomTypeRepository> customTypeRepositoryProvider,
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<GGSubmittalCustomResponseRepository> responseRepositoryProvider,
      Provider<GGSubmittalV2AttachmentRepository> attachmentRepositoryProvider,
      Provider<GGSubmittalUserMeRepository> userMeRepositoryProvider,
      Provider<GGSubmittalRolesRepository> rolesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider,
      Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<AccSubmittalsDownloader> accSubmittalsDownloaderProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    this.activityLogRepositoryProvider = activityLogRepositoryProvider;
    this.customTypeRepositoryProvider = customTypeRepositoryProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.responseRepositoryProvider = responseRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.userMeRepositoryProvider = userMeRepositoryProvider;
    this.rolesRepositoryProvider = rolesRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.ggSubmittalAnalyticsProvider = ggSubmittalAnalyticsProvider;
    this.getOxygenUidProvider = getOxygenUidProvider;
    this.accSubmittalsDownloaderProvider = accSubmittalsDownloaderProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  /**
   * The two caller values go first, then one fresh get() from each provider in field order. For
   * example, asking for a processor for two different item uids makes two calls here. Each call
   * fetches from all twelve providers again and produces a separate processor.
   */
  public GGSubmittalsActivityLogMobius.ActivityLogProcessor get(GGSubmittalItemUid uid,
      SubmittalsUserRole userRole) {
    return newInstance(uid, userRole, activityLogRepositoryProvider.get(), customTypeRepositoryProvider.get(), itemRepositoryProvider.get(), responseRepositoryProvider.get(), attachmentRepositoryProvider.get(), userMeRepositoryProvider.get(), rolesRepositoryProvider.get(), userRepositoryProvider.get(), ggSubmittalAnalyticsProvider.get(), getOxygenUidProvider.get(), accSubmittalsDownloaderProvider.get(), dbSchedulerProvider.get());
  }

  /**
   * Static builder used by the component. It passes the providers straight to the constructor in
   * the same order.
   */
  public static GGSubmittalsActivityLogMobius_ActivityLogProcessor_Factory create(
      Provider<GGSubmittalItemActivityLogRepository> activityLogRepositoryProvider,
      Provider<GGSubmittalCustomTypeRepository> customTypeRepositoryProvider,
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<GGSubmittalCustomResponseRepository> responseRepositoryProvider,
      Provider<GGSubmittalV2AttachmentRepository> attachmentRepositoryProvider,
      Provider<GGSubmittalUserMeRepository> userMeRepositoryProvider,
      Provider<GGSubmittalRolesRepository> rolesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider,
      Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<AccSubmittalsDownloader> accSubmittalsDownloaderProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    return new GGSubmittalsActivityLogMobius_ActivityLogProcessor_Factory(activityLogRepositoryProvider, customTypeRepositoryProvider, itemRepositoryProvider, responseRepositoryProvider, attachmentRepositoryProvider, userMeRepositoryProvider, rolesRepositoryProvider, userRepositoryProvider, ggSubmittalAnalyticsProvider, getOxygenUidProvider, accSubmittalsDownloaderProvider, dbSchedulerProvider);
  }

  /**
   * Parameter order must match the processor constructor exactly: uid, userRole, then the twelve
   * injected values in field order. Several are repositories of different types, so most swaps
   * fail to compile, but uid and userRole are the only values not resolved by Dagger.
   */
  public static GGSubmittalsActivityLogMobius.ActivityLogProcessor newInstance(
      GGSubmittalItemUid uid, SubmittalsUserRole userRole,
      GGSubmittalItemActivityLogRepository activityLogRepository,
      GGSubmittalCustomTypeRepository customTypeRepository,
      GGSubmittalItemRepository itemRepository,
      GGSubmittalCustomResponseRepository responseRepository,
      GGSubmittalV2AttachmentRepository attachmentRepository,
      GGSubmittalUserMeRepository userMeRepository, GGSubmittalRolesRepository rolesRepository,
      UserRepository userRepository, GGSubmittalsAnalytics ggSubmittalAnalytics,
      Function0<OxygenUid> getOxygenUid, AccSubmittalsDownloader accSubmittalsDownloader,
      Scheduler dbScheduler) {
    // The getOxygenUid function is handed over without being invoked. Whatever uid it yields is
    // read by the processor later.
    return new GGSubmittalsActivityLogMobius.ActivityLogProcessor(uid, userRole, activityLogRepository, customTypeRepository, itemRepository, responseRepository, attachmentRepository, userMeRepository, rolesRepository, userRepository, ggSubmittalAnalytics, getOxygenUid, accSubmittalsDownloader, dbScheduler);
  }
}
