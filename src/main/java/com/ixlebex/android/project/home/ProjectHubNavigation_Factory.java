package com.ixlebex.android.project.home;

import android.content.Context;

import androidx.navigation.NavController;

import com.ixlebex.android.components.documents.DocumentOpener2;
import com.ixlebex.android.dmodel.repository.FieldReportsRepository;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.pgfoundation.ProjectUid;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * Does not implement Factory because ProjectHubNavigation needs a NavController source that only
 * the caller can supply. It is reached through ProjectHubNavigation_Factory_Impl.
 */
public final class ProjectHubNavigation_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<TabManager> tabManagerProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<DocumentOpener2> documentOpenerProvider;

  private final Provider<FieldReportsRepository> fieldReportsRepositoryProvider;

  public ProjectHubNavigation_Factory(Provider<Context> contextProvider,
      Provider<TabManager> tabManagerProvider, Provider<ProjectUid> projectUidProvider,
      Provider<LocalFlags> localFlagsProvider, Provider<ProjectFlags> projectFlagsProvider,
      Provider<DocumentOpener2> documentOpenerProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.tabManagerProvider = tabManagerProvider;
    this.projectUidProvider = projectUidProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.documentOpenerProvider = documentOpenerProvider;
    this.fieldReportsRepositoryProvider = fieldReportsRepositoryProvider;
  }

  /**
   * The NavController provider is passed straight through, while the other seven arguments are
   * looked up on each call. Two calls therefore give two navigations that share only what scoped
   * providers return.
   */
  public ProjectHubNavigation get(Function0<? extends NavController> navControllerProvider) {
    return newInstance(navControllerProvider, contextProvider.get(), tabManagerProvider.get(), projectUidProvider.get(), localFlagsProvider.get(), projectFlagsProvider.get(), documentOpenerProvider.get(), fieldReportsRepositoryProvider.get());
  }

  public static ProjectHubNavigation_Factory create(Provider<Context> contextProvider,
      Provider<TabManager> tabManagerProvider, Provider<ProjectUid> projectUidProvider,
      Provider<LocalFlags> localFlagsProvider, Provider<ProjectFlags> projectFlagsProvider,
      Provider<DocumentOpener2> documentOpenerProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider) {
    // Only stores the providers. Nothing is resolved here.
    return new ProjectHubNavigation_Factory(contextProvider, tabManagerProvider, projectUidProvider, localFlagsProvider, projectFlagsProvider, documentOpenerProvider, fieldReportsRepositoryProvider);
  }

  /**
   * The NavController provider comes first, ahead of the provided dependencies. This order must
   * match ProjectHubNavigation's constructor.
   */
  public static ProjectHubNavigation newInstance(
      Function0<? extends NavController> navControllerProvider, Context context,
      TabManager tabManager, ProjectUid projectUid, LocalFlags localFlags,
      ProjectFlags projectFlags, DocumentOpener2 documentOpener,
      FieldReportsRepository fieldReportsRepository) {
    return new ProjectHubNavigation(navControllerProvider, context, tabManager, projectUid, localFlags, projectFlags, documentOpener, fieldReportsRepository);
  }
}
