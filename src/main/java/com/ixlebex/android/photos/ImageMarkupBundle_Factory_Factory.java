/*
 * Produces ImageMarkupBundle.Factory objects, which makes this a factory for a factory. The nested
 * Factory receives the project uid, project mode, file system and photo utilities, presumably so
 * it can build bundles later. The four providers are stored at construction and resolved together
 * in get(), then passed in constructor order to newInstance().
 */
package com.ixlebex.android.photos;

import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageMarkupBundle_Factory_Factory implements Factory<ImageMarkupBundle.Factory> {
  /**
   * The project uid and mode are fetched at get() time. A Factory built here is therefore tied to
   * whatever project those providers return at that moment.
   */
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<PhotoModelUtils> photoUtilsProvider;

  public ImageMarkupBundle_Factory_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<ProjectMode> projectModeProvider, Provider<FileSystem> fileSystemProvider,
      Provider<PhotoModelUtils> photoUtilsProvider) {
    this.projectUidProvider = projectUidProvider;
    this.projectModeProvider = projectModeProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.photoUtilsProvider = photoUtilsProvider;
  }

  @Override
  public ImageMarkupBundle.Factory get() {
    return newInstance(projectUidProvider.get(), projectModeProvider.get(), fileSystemProvider.get(), photoUtilsProvider.get());
  }

  public static ImageMarkupBundle_Factory_Factory create(Provider<ProjectUid> projectUidProvider,
      Provider<ProjectMode> projectModeProvider, Provider<FileSystem> fileSystemProvider,
      Provider<PhotoModelUtils> photoUtilsProvider) {
    return new ImageMarkupBundle_Factory_Factory(projectUidProvider, projectModeProvider, fileSystemProvider, photoUtilsProvider);
  }

  /**
   * This creates the nested ImageMarkupBundle.Factory directly, with the same parameter order as
   * its constructor.
   */
  public static ImageMarkupBundle.Factory newInstance(ProjectUid projectUid,
      ProjectMode projectMode, FileSystem fileSystem, PhotoModelUtils photoUtils) {
    return new ImageMarkupBundle.Factory(projectUid, projectMode, fileSystem, photoUtils);
  }
}
