/*
 * Assembles GGSubmittalReviewerMobius.ReviewerProcessor instances by joining five values known
 * only at call time (the organization, project and item ids, a starting state and a user role)
 * with twelve dependencies held as providers: eight submittal and user repositories, an analytics
 * object, a Function0 yielding an OxygenUid, a downloader and a database scheduler. get reads all
 * twelve providers on each call and passes the full list to newInstance, which calls the processor
 * constructor. The static create only wraps the providers;
 * GGSubmittalReviewerMobius_ReviewerProcessor_Factory_Impl exposes get through the
 * ReviewerProcessor.Factory interface.
 */
package com.ixlebex.android.acc.submittals.details.reviewer;

import com.evrinex.analyticslib.SubmittalsUserRole;
import com.ixlebex.android.acc.submittals.AccSubmittalsDownloader;
import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics;
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState;
import com.ixlebex.android.domain.repository.UserRepository;
import com.ixlebex.pgfoundation.OxygenUid;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomResponseRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalRolesRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalStepRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalTaskRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalUserMeRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalV2AttachmentRepository;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class GGSubmittalReviewerMobius_ReviewerProcessor_Factory {
  /**
   * Each field keeps a provider rather than the object, so nothing is resolved until get runs; a
   * provider whose binding creates new objects gives every processor its own instance.
   */
  private final Provider<GGSubmittalItemRepository> itemRepositoryProvider;

  private final Provider<GGSubmittalStepRepository> stepsRepositoryProvider;

  private final Provider<GGSubmittalTaskRepository> tasksRepositoryProvider;

  private final Provider<GGSubmittalCustomResponseRepository> responseRepositoryProvider;

  private final Provider<GGSubmittalV2AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GGSubmittalUserMeRepository> userMeRepositoryProvider;

  private final Provider<GGSubmittalRolesRepository> rolesRepositoryProvider;

  private final Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider;

  /**
   * This provider yields a Function0, not an OxygenUid. The processor receives a function it calls to
   * get the value, not the OxygenUid itself.
   */
  private final Provider<Function0<OxygenUid>> getOxygenUidProvider;

  private final Provider<AccSubmittalsDownloader> accSubmittalsDownloaderProvider;

  /**
   * The only Scheduler this class takes; it reaches the processor as its last constructor
   * argument, after the downloader.
   */
  private final Provider<Scheduler> dbSchedulerProvider;

  /**
   * Parameters follow the field order, which create and newInstance both repeat; adding a
   * dependency means inserting it at the same position in all of them and in get.
   */
  public GGSubmittalReviewerMobius_ReviewerProcessor_Factory(
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<GGSubmittalStepRepository> stepsRepositoryProvider,
      Provider<GGSubmittalTaskRepository> tasksRepositoryProvider,
      Provider<GGSubmittalCustomResponseRepository> responseRepositoryProvider,
      Provider<GGSubmittalV2AttachmentRepository> attachmentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GGSubmittalUserMeRepository> userMeRepositoryProvider,
      Provider<GGSubmittalRolesRepository> rolesRepositoryProvider,
      Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider,
      Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<AccSubmittalsDownloader> accSubmittalsDownloaderProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.stepsRepositoryProvider = stepsRepositoryProvider;
    this.tasksRepositoryProvider = tasksRepositoryProvider;
    this.responseRepositoryProvider = responseRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userMeRepositoryProvider = userMeRepositoryProvider;
    this.rolesRepositoryProvider = rolesRepositoryProvider;
    this.ggSubmittalAnalyticsProvider = ggSubmittalAnalyticsProvider;
    this.getOxygenUidProvider = getOxygenUidProvider;
    this.accSubmittalsDownloaderProvider = accSubmittalsDownloaderProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  /**
   * Takes the same five caller values, in the same order, as the ReviewerProcessor.Factory create
   * that GGSubmittalReviewerMobius_ReviewerProcessor_Factory_Impl forwards to it.
   */
  public GGSubmittalReviewerMobius.ReviewerProcessor get(String organizationId, String projectId,
      String itemId, AcsSubmittalState startingState, SubmittalsUserRole forUserRole) {
    // Call-time values lead and provider values follow in field order, matching the processor
    // constructor. Nothing is checked for null here, so a null id, state or role reaches the
    // constructor unchanged.
    return newInstance(organizationId, projectId, itemId, startingState, forUserRole, itemRepositoryProvider.get(), stepsRepositoryProvider.get(), tasksRepositoryProvider.get(), responseRepositoryProvider.get(), attachmentRepositoryProvider.get(), userRepositoryProvider.get(), userMeRepositoryProvider.get(), rolesRepositoryProvider.get(), ggSubmittalAnalyticsProvider.get(), getOxygenUidProvider.get(), accSubmittalsDownloaderProvider.get(), dbSchedulerProvider.get());
  }

  /**
   * Only stores the providers; no provider is read until get, so calling create resolves none of
   * the twelve dependencies.
   */
  public static GGSubmittalReviewerMobius_ReviewerProcessor_Factory create(
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<GGSubmittalStepRepository> stepsRepositoryProvider,
      Provider<GGSubmittalTaskRepository> tasksRepositoryProvider,
      Provider<GGSubmittalCustomResponseRepository> responseRepositoryProvider,
      Provider<GGSubmittalV2AttachmentRepository> attachmentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GGSubmittalUserMeRepository> userMeRepositoryProvider,
      Provider<GGSubmittalRolesRepository> rolesRepositoryProvider,
      Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider,
      Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<AccSubmittalsDownloader> accSubmittalsDownloaderProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    return new GGSubmittalReviewerMobius_ReviewerProcessor_Factory(itemRepositoryProvider, stepsRepositoryProvider, tasksRepositoryProvider, responseRepositoryProvider, attachmentRepositoryProvider, userRepositoryProvider, userMeRepositoryProvider, rolesRepositoryProvider, ggSubmittalAnalyticsProvider, getOxygenUidProvider, accSubmittalsDownloaderProvider, dbSchedulerProvider);
  }

  /**
   * Static so callers holding resolved objects can build a processor without providers; the three
   * leading Strings are distinguished only by position, so organizationId, projectId and itemId
   * must stay in this order through get, newInstance and the constructor call.
   */
  public static GGSubmittalReviewerMobius.ReviewerProcessor newInstance(String organizationId,
      String projectId, String itemId, AcsSubmittalState startingState,
      SubmittalsUserRole forUserRole, GGSubmittalItemRepository itemRepository,
      GGSubmittalStepRepository stepsRepository, GGSubmittalTaskRepository tasksRepository,
      GGSubmittalCustomResponseRepository responseRepository,
      GGSubmittalV2AttachmentRepository attachmentRepository, UserRepository userRepository,
      GGSubmittalUserMeRepository userMeRepository, GGSubmittalRolesRepository rolesRepository,
      GGSubmittalsAnalytics ggSubmittalAnalytics, Function0<OxygenUid> getOxygenUid,
      AccSubmittalsDownloader accSubmittalsDownloader, Scheduler dbScheduler) {
    return new GGSubmittalReviewerMobius.ReviewerProcessor(organizationId, projectId, itemId, startingState, forUserRole, itemRepository, stepsRepository, tasksRepository, responseRepository, attachmentRepository, userRepository, userMeRepository, rolesRepository, ggSubmittalAnalytics, getOxygenUid, accSubmittalsDownloader, dbScheduler);
  }
}
