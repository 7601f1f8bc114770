/*
 * Builds ImageRequestHandler objects from seven providers: an Android Context, the project uid,
 * the file system, the project mode, photo utilities, project flags and a ProjectIntentProvider.
 * The constructor and create() only store the providers. get() resolves all seven, in the fixed
 * constructor order, and passes them to newInstance(), which calls the handler constructor
 * directly.
 */
package com.ixlebex.android.photos;

import android.content.Context;

import com.ixlebex.android.components.utils.ProjectIntentProvider;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageRequestHandler_Factory implements Factory<ImageRequestHandler> {
  /**
   * This is an Android Context. Whether it is an application or an activity context is set by the
   * binding that supplies it, not here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<PhotoModelUtils> photoUtilsProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  /**
   * The field name matches the type it yields. projectIntentProvider is a Provider of
   * ProjectIntentProvider, so get() must call projectIntentProvider.get() to obtain the actual
   * ProjectIntentProvider.
   */
  private final Provider<ProjectIntentProvider> projectIntentProvider;

  public ImageRequestHandler_Factory(Provider<Context> contextProvider,
      Provider<ProjectUid> projectUidProvider, Provider<FileSystem> fileSystemProvider,
      Provider<ProjectMode> projectModeProvider, Provider<PhotoModelUtils> photoUtilsProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<ProjectIntentProvider> projectIntentProvider) {
    this.contextProvider = contextProvider;
    this.projectUidProvider = projectUidProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.projectModeProvider = projectModeProvider;
    this.photoUtilsProvider = photoUtilsProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectIntentProvider = projectIntentProvider;
  }

  @Override
  public ImageRequestHandler get() {
    return newInstance(contextProvider.get(), projectUidProvider.get(), fileSystemProvider.get(), projectModeProvider.get(), photoUtilsProvider.get(), projectFlagsProvider.get(), projectIntentProvider.get());
  }

  public static ImageRequestHandler_Factory create(Provider<Context> contextProvider,
      Provider<ProjectUid> projectUidProvider, Provider<FileSystem> fileSystemProvider,
      Provider<ProjectMode> projectModeProvider, Provider<PhotoModelUtils> photoUtilsProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<ProjectIntentProvider> projectIntentProvider) {
    return new ImageRequestHandler_Factory(contextProvider, projectUidProvider, fileSystemProvider, projectModeProvider, photoUtilsProvider, projectFlagsProvider, projectIntentProvider);
  }

  /**
   * The argument order must match the ImageRequestHandler constructor. ProjectMode comes after
   * FileSystem here, unlike in ImageMarkupBundle.Factory.
   */
  public static ImageRequestHandler newInstance(Context context, ProjectUid projectUid,
      FileSystem fileSystem, ProjectMode projectMode, PhotoModelUtils photoUtils,
      ProjectFlags projectFlags, ProjectIntentProvider projectIntentProvider) {
    return new ImageRequestHandler(context, projectUid, fileSystem, projectMode, photoUtils, projectFlags, projectIntentProvider);
  }
}
