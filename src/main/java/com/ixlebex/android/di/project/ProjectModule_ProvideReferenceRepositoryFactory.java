/*
 * Assembles the ReferenceRepository, which needs the widest set of inputs in this package. It
 * draws on eleven providers: project mode and uid, the DAO factory, the project context, the asset
 * picker, user and document repositories, RFI hidden files, the sync operation strings and the
 * project and local flags. The constructor and create store them in a fixed order. get() resolves
 * all of them and passes them in that same order to the module singleton. Adding a dependency
 * means changing the constructor, create, get and provideReferenceRepository together. Because
 * every parameter has a different type, a mismatch in that order is caught at compile time.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.dmodel.dao.DaoFactory;
import com.ixlebex.android.domain.assets.AssetsReferencePickerRepository;
import com.ixlebex.android.domain.documents.DocumentRepository;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.references.ReferenceRepository;
import com.ixlebex.android.domain.repository.UserRepository;
import com.ixlebex.android.domain.utils.SyncOperationStringProvider;
import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiHiddenFilesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideReferenceRepositoryFactory implements Factory<ReferenceRepository> {
  /**
   * The eleven provider fields below are fixed at construction; none is resolved until get() runs.
   */
  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<DaoFactory> daoFactoryProvider;

  private final Provider<ProjectContext> projectContextProvider;

  private final Provider<AssetsReferencePickerRepository> assetsReferencePickerRepositoryProvider;

  /**
   * Named pgUserRepositoryProvider but typed as the app's UserRepository; the type is what Dagger
   * matches.
   */
  private final Provider<UserRepository> pgUserRepositoryProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<RfiHiddenFilesRepository> hiddenFilesRepositoryProvider;

  private final Provider<SyncOperationStringProvider> syncOperationStringProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  /**
   * Stores the providers only; nothing is resolved here, so building the factory never touches the
   * DAO layer or the network.
   */
  public ProjectModule_ProvideReferenceRepositoryFactory(
      Provider<ProjectMode> projectModeProvider, Provider<ProjectUid> projectUidProvider,
      Provider<DaoFactory> daoFactoryProvider, Provider<ProjectContext> projectContextProvider,
      Provider<AssetsReferencePickerRepository> assetsReferencePickerRepositoryProvider,
      Provider<UserRepository> pgUserRepositoryProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<RfiHiddenFilesRepository> hiddenFilesRepositoryProvider,
      Provider<SyncOperationStringProvider> syncOperationStringProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider) {
    this.projectModeProvider = projectModeProvider;
    this.projectUidProvider = projectUidProvider;
    this.daoFactoryProvider = daoFactoryProvider;
    this.projectContextProvider = projectContextProvider;
    this.assetsReferencePickerRepositoryProvider = assetsReferencePickerRepositoryProvider;
    this.pgUserRepositoryProvider = pgUserRepositoryProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.hiddenFilesRepositoryProvider = hiddenFilesRepositoryProvider;
    this.syncOperationStringProvider = syncOperationStringProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
  }

  @Override
  public ReferenceRepository get() {
    // Java evaluates these arguments left to right, so the providers are resolved in field order.
    // If one throws, for example projectContextProvider, none of the later ones is called, and
    // providers earlier in the list have already run.
    return provideReferenceRepository(projectModeProvider.get(), projectUidProvider.get(), daoFactoryProvider.get(), projectContextProvider.get(), assetsReferencePickerRepositoryProvider.get(), pgUserRepositoryProvider.get(), documentRepositoryProvider.get(), hiddenFilesRepositoryProvider.get(), syncOperationStringProvider.get(), projectFlagsProvider.get(), localFlagsProvider.get());
  }

  /**
   * Static entry point for the component, returning a new factory each time; its parameter order
   * must match the constructor's.
   */
  public static ProjectModule_ProvideReferenceRepositoryFactory create(
      Provider<ProjectMode> projectModeProvider, Provider<ProjectUid> projectUidProvider,
      Provider<DaoFactory> daoFactoryProvider, Provider<ProjectContext> projectContextProvider,
      Provider<AssetsReferencePickerRepository> assetsReferencePickerRepositoryProvider,
      Provider<UserRepository> pgUserRepositoryProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<RfiHiddenFilesRepository> hiddenFilesRepositoryProvider,
      Provider<SyncOperationStringProvider> syncOperationStringProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider) {
    return new ProjectModule_ProvideReferenceRepositoryFactory(projectModeProvider, projectUidProvider, daoFactoryProvider, projectContextProvider, assetsReferencePickerRepositoryProvider, pgUserRepositoryProvider, documentRepositoryProvider, hiddenFilesRepositoryProvider, syncOperationStringProvider, projectFlagsProvider, localFlagsProvider);
  }

  /**
   * Also usable without a factory, for example from a component that already holds the eleven
   * values; the arguments go to the module unchanged.
   */
  public static ReferenceRepository provideReferenceRepository(ProjectMode projectMode,
      ProjectUid projectUid, DaoFactory daoFactory, ProjectContext projectContext,
      AssetsReferencePickerRepository assetsReferencePickerRepository,
      UserRepository pgUserRepository, DocumentRepository documentRepository,
      RfiHiddenFilesRepository hiddenFilesRepository,
      SyncOperationStringProvider syncOperationStringProvider, ProjectFlags projectFlags,
      LocalFlags localFlags) {
    // If the module returns null, a NullPointerException is thrown here, so a ReferenceRepository
    // is never injected as null.
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideReferenceRepository(projectMode, projectUid, daoFactory, projectContext, assetsReferencePickerRepository, pgUserRepository, documentRepository, hiddenFilesRepository, syncOperationStringProvider, projectFlags, localFlags));
  }
}
