/*
 * Builds FilesFragment, the widest consumer in this package, from sixteen providers. Three of them
 * supply nested factory types rather than finished objects: FileMobius.Factory,
 * FilesBottomSheetDialogMobius.Factory and FilesAndPackagesTabViewModel.Factory. The first two are
 * what FileMobius_Factory_Factory and FilesBottomSheetDialogMobius_Factory_Factory build. The rest
 * are flags, project identity and context, repositories, sync, file system and intent helpers. get
 * resolves all sixteen each time and forwards them to newInstance, which calls the FilesFragment
 * constructor in the same order.
 */
package com.ixlebex.android.files;

import com.ixlebex.android.components.documents.DocumentOpener2;
import com.ixlebex.android.components.push.PushQueueErrorInterceptor;
import com.ixlebex.android.components.sync.InProjectSyncStarter;
import com.ixlebex.android.components.utils.ImageRequestIntentHandler;
import com.ixlebex.android.components.utils.ProjectIntentProvider;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.domain.sync.BrdDownloadStatusState;
import com.ixlebex.android.files.packages.mobius.FilesAndPackagesTabViewModel;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesFragment_Factory implements Factory<FilesFragment> {
  /**
   * Gives FilesFragment a FileMobius.Factory. That factory carries the FileProcessor, FileUpdater,
   * flags, schedulers and ProjectUid that FileMobius_Factory_Factory passes to it.
   */
  private final Provider<FileMobius.Factory> fileMobiusFactoryProvider;

  private final Provider<FilesBottomSheetDialogMobius.Factory> bottomSheetMobiusFactoryProvider;

  /**
   * This type comes from the files.packages.mobius package, like the PackagesMobius.Factory used
   * by FilesFragment_PackagesFragment_Factory.
   */
  private final Provider<FilesAndPackagesTabViewModel.Factory> filesAndPackagesTabFactoryProvider;

  private final Provider<DocumentOpener2> documentOpenerProvider;

  /**
   * ProjectFlags, LocalFlags and UserFlags are three distinct types, so each flag provider can
   * only be passed in its own slot.
   */
  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<UserFlags> userFlagsProvider;

  /**
   * Only the status state is a dependency here. The progress state that
   * FilesDownloadDebugInfoFragment_Factory also takes is not used.
   */
  private final Provider<BrdDownloadStatusState> downloadStatusStateProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<InProjectSyncStarter> inProjectSyncStarterProvider;

  /**
   * ProjectContext and ProjectUid are separate inputs, so the fragment receives both rather than
   * one derived from the other.
   */
  private final Provider<ProjectContext> projectContextProvider;

  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<ImageRequestIntentHandler> imageRequestIntentHandlerProvider;

  /**
   * Both names end in Provider, but this field is a javax.inject Provider whose values are
   * ProjectIntentProvider objects. get calls it once and passes the resulting
   * ProjectIntentProvider on.
   */
  private final Provider<ProjectIntentProvider> projectIntentProvider;

  private final Provider<PushQueueErrorInterceptor> pushQueueErrorInterceptorProvider;

  /**
   * Stores the providers without calling them, so building this factory never triggers building
   * any dependency.
   */
  public FilesFragment_Factory(Provider<FileMobius.Factory> fileMobiusFactoryProvider,
      Provider<FilesBottomSheetDialogMobius.Factory> bottomSheetMobiusFactoryProvider,
      Provider<FilesAndPackagesTabViewModel.Factory> filesAndPackagesTabFactoryProvider,
      Provider<DocumentOpener2> documentOpenerProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectUid> projectUidProvider,
      Provider<LocalFlags> localFlagsProvider, Provider<UserFlags> userFlagsProvider,
      Provider<BrdDownloadStatusState> downloadStatusStateProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<InProjectSyncStarter> inProjectSyncStarterProvider,
      Provider<ProjectContext> projectContextProvider, Provider<FileSystem> fileSystemProvider,
      Provider<ImageRequestIntentHandler> imageRequestIntentHandlerProvider,
      Provider<ProjectIntentProvider> projectIntentProvider,
      Provider<PushQueueErrorInterceptor> pushQueueErrorInterceptorProvider) {
    this.fileMobiusFactoryProvider = fileMobiusFactoryProvider;
    this.bottomSheetMobiusFactoryProvider = bottomSheetMobiusFactoryProvider;
    this.filesAndPackagesTabFactoryProvider = filesAndPackagesTabFactoryProvider;
    this.documentOpenerProvider = documentOpenerProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectUidProvider = projectUidProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.downloadStatusStateProvider = downloadStatusStateProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.inProjectSyncStarterProvider = inProjectSyncStarterProvider;
    this.projectContextProvider = projectContextProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.imageRequestIntentHandlerProvider = imageRequestIntentHandlerProvider;
    this.projectIntentProvider = projectIntentProvider;
    this.pushQueueErrorInterceptorProvider = pushQueueErrorInterceptorProvider;
  }

  @Override
  public FilesFragment get() {
    // All sixteen values are fetched in one call, in the constructor's parameter order. The
    // declared types all differ, so the compiler catches a reordered argument unless one type is a
    // subtype of another. Each call returns a new FilesFragment.
    return newInstance(fileMobiusFactoryProvider.get(), bottomSheetMobiusFactoryProvider.get(), filesAndPackagesTabFactoryProvider.get(), documentOpenerProvider.get(), projectFlagsProvider.get(), projectUidProvider.get(), localFlagsProvider.get(), userFlagsProvider.get(), downloadStatusStateProvider.get(), projectRepositoryProvider.get(), inProjectSyncStarterProvider.get(), projectContextProvider.get(), fileSystemProvider.get(), imageRequestIntentHandlerProvider.get(), projectIntentProvider.get(), pushQueueErrorInterceptorProvider.get());
  }

  /**
   * Equivalent to calling the constructor, as a static entry point that takes the sixteen
   * providers in the same order.
   */
  public static FilesFragment_Factory create(Provider<FileMobius.Factory> fileMobiusFactoryProvider,
      Provider<FilesBottomSheetDialogMobius.Factory> bottomSheetMobiusFactoryProvider,
      Provider<FilesAndPackagesTabViewModel.Factory> filesAndPackagesTabFactoryProvider,
      Provider<DocumentOpener2> documentOpenerProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectUid> projectUidProvider,
      Provider<LocalFlags> localFlagsProvider, Provider<UserFlags> userFlagsProvider,
      Provider<BrdDownloadStatusState> downloadStatusStateProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<InProjectSyncStarter> inProjectSyncStarterProvider,
      Provider<ProjectContext> projectContextProvider, Provider<FileSystem> fileSystemProvider,
      Provider<ImageRequestIntentHandler> imageRequestIntentHandlerProvider,
      Provider<ProjectIntentProvider> projectIntentProvider,
      Provider<PushQueueErrorInterceptor> pushQueueErrorInterceptorProvider) {
    return new FilesFragment_Factory(fileMobiusFactoryProvider, bottomSheetMobiusFactoryProvider, filesAndPackagesTabFactoryProvider, documentOpenerProvider, projectFlagsProvider, projectUidProvider, localFlagsProvider, userFlagsProvider, downloadStatusStateProvider, projectRepositoryProvider, inProjectSyncStarterProvider, projectContextProvider, fileSystemProvider, imageRequestIntentHandlerProvider, projectIntentProvider, pushQueueErrorInterceptorProvider);
  }

  /**
   * Used when all sixteen objects are already at hand. It does no lookup of its own and forwards
   * them straight to the constructor.
   */
  public static FilesFragment newInstance(FileMobius.Factory fileMobiusFactory,
      FilesBottomSheetDialogMobius.Factory bottomSheetMobiusFactory,
      FilesAndPackagesTabViewModel.Factory filesAndPackagesTabFactory,
      DocumentOpener2 documentOpener, ProjectFlags projectFlags, ProjectUid projectUid,
      LocalFlags localFlags, UserFlags userFlags, BrdDownloadStatusState downloadStatusState,
      ProjectRepository projectRepository, InProjectSyncStarter inProjectSyncStarter,
      ProjectContext projectContext, FileSystem fileSystem,
      ImageRequestIntentHandler imageRequestIntentHandler,
      ProjectIntentProvider projectIntentProvider,
      PushQueueErrorInterceptor pushQueueErrorInterceptor) {
    return new FilesFragment(fileMobiusFactory, bottomSheetMobiusFactory, filesAndPackagesTabFactory, documentOpener, projectFlags, projectUid, localFlags, userFlags, downloadStatusState, projectRepository, inProjectSyncStarter, projectContext, fileSystem, imageRequestIntentHandler, projectIntentProvider, pushQueueErrorInterceptor);
  }
}
