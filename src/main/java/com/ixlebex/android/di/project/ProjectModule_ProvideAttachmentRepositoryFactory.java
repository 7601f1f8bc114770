/*
 * Supplies an AttachmentRepository to Dagger, which ProjectModule's shared INSTANCE builds from
 * ten inputs. These are the project UID and context, a BinaryResourceDownloader, a
 * SyncOperationStringProvider, an AttachmentsBinaryStatusMapper, project and local flags, an
 * io.reactivex Scheduler, an AttachmentInMemoryRepository and a FileSystem. create stores one
 * provider per input, and get resolves them all and hands the values to the static
 * provideAttachmentRepository. That method calls the module and applies Dagger's null check. The
 * argument order is the same in the constructor, create, get and provideAttachmentRepository, so
 * adding or reordering an input needs the same change in all four.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.attachments.AttachmentInMemoryRepository;
import com.ixlebex.android.domain.attachments.AttachmentRepository;
import com.ixlebex.android.domain.attachments.AttachmentsBinaryStatusMapper;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.utils.SyncOperationStringProvider;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * The AttachmentRepository here is the com.ixlebex.android.domain.attachments type, so its import
 * must stay apart from the pgfoundation class of the same simple name used in the photos package.
 */
public final class ProjectModule_ProvideAttachmentRepositoryFactory implements Factory<AttachmentRepository> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectContext> projectContextProvider;

  private final Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider;

  /**
   * Unlike its neighbours, this field's name lacks the Provider suffix, yet it holds a
   * Provider<SyncOperationStringProvider>, and get still calls get() on it.
   */
  private final Provider<SyncOperationStringProvider> syncOperationStringProvider;

  private final Provider<AttachmentsBinaryStatusMapper> attachmentsBinaryStatusMapperProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<Scheduler> dbSchedulerProvider;

  private final Provider<AttachmentInMemoryRepository> inMemoryRepositoryProvider;

  private final Provider<FileSystem> fileSystemProvider;

  /**
   * Takes the ten providers in the same order as create; nothing is resolved yet, so building this
   * factory does not construct any input.
   */
  public ProjectModule_ProvideAttachmentRepositoryFactory(Provider<ProjectUid> projectUidProvider,
      Provider<ProjectContext> projectContextProvider,
      Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider,
      Provider<SyncOperationStringProvider> syncOperationStringProvider,
      Provider<AttachmentsBinaryStatusMapper> attachmentsBinaryStatusMapperProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<Scheduler> dbSchedulerProvider,
      Provider<AttachmentInMemoryRepository> inMemoryRepositoryProvider,
      Provider<FileSystem> fileSystemProvider) {
    this.projectUidProvider = projectUidProvider;
    this.projectContextProvider = projectContextProvider;
    this.binaryResourceDownloaderProvider = binaryResourceDownloaderProvider;
    this.syncOperationStringProvider = syncOperationStringProvider;
    this.attachmentsBinaryStatusMapperProvider = attachmentsBinaryStatusMapperProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
    this.inMemoryRepositoryProvider = inMemoryRepositoryProvider;
    this.fileSystemProvider = fileSystemProvider;
  }

  @Override
  public AttachmentRepository get() {
    // All ten providers are queried on every get, left to right, before the module is called; if
    // one of them throws, the module is never reached and no repository is built.
    return provideAttachmentRepository(projectUidProvider.get(), projectContextProvider.get(), binaryResourceDownloaderProvider.get(), syncOperationStringProvider.get(), attachmentsBinaryStatusMapperProvider.get(), projectFlagsProvider.get(), localFlagsProvider.get(), dbSchedulerProvider.get(), inMemoryRepositoryProvider.get(), fileSystemProvider.get());
  }

  /**
   * Static entry point used by Dagger wiring to build this factory; it only forwards to the
   * constructor.
   */
  public static ProjectModule_ProvideAttachmentRepositoryFactory create(
      Provider<ProjectUid> projectUidProvider, Provider<ProjectContext> projectContextProvider,
      Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider,
      Provider<SyncOperationStringProvider> syncOperationStringProvider,
      Provider<AttachmentsBinaryStatusMapper> attachmentsBinaryStatusMapperProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<Scheduler> dbSchedulerProvider,
      Provider<AttachmentInMemoryRepository> inMemoryRepositoryProvider,
      Provider<FileSystem> fileSystemProvider) {
    return new ProjectModule_ProvideAttachmentRepositoryFactory(projectUidProvider, projectContextProvider, binaryResourceDownloaderProvider, syncOperationStringProvider, attachmentsBinaryStatusMapperProvider, projectFlagsProvider, localFlagsProvider, dbSchedulerProvider, inMemoryRepositoryProvider, fileSystemProvider);
  }

  public static AttachmentRepository provideAttachmentRepository(ProjectUid projectUid,
      ProjectContext projectContext, BinaryResourceDownloader binaryResourceDownloader,
      SyncOperationStringProvider syncOperationStringProvider,
      AttachmentsBinaryStatusMapper attachmentsBinaryStatusMapper, ProjectFlags projectFlags,
      LocalFlags localFlags, Scheduler dbScheduler,
      AttachmentInMemoryRepository inMemoryRepository, FileSystem fileSystem) {
    // A null from the module becomes a NullPointerException here, so AttachmentRepository values
    // handed out by this factory are never null.
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideAttachmentRepository(projectUid, projectContext, binaryResourceDownloader, syncOperationStringProvider, attachmentsBinaryStatusMapper, projectFlags, localFlags, dbScheduler, inMemoryRepository, fileSystem));
  }
}
