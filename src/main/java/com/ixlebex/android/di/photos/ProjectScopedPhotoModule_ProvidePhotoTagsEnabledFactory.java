/*
 * Supplies Dagger with the Boolean that ProjectScopedPhotoModule's shared INSTANCE computes from
 * the current ProjectMode and ProjectFlags. get resolves both inputs from the providers given to
 * create, mode first and then flags. It passes them to the static providePhotoTagsEnabled.
 */
package com.ixlebex.android.di.photos;

import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectScopedPhotoModule_ProvidePhotoTagsEnabledFactory implements Factory<Boolean> {
  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  public ProjectScopedPhotoModule_ProvidePhotoTagsEnabledFactory(
      Provider<ProjectMode> projectModeProvider, Provider<ProjectFlags> projectFlagsProvider) {
    this.projectModeProvider = projectModeProvider;
    this.projectFlagsProvider = projectFlagsProvider;
  }

  @Override
  public Boolean get() {
    // The primitive boolean from providePhotoTagsEnabled is autoboxed to Boolean to match
    // Factory<Boolean>.
    return providePhotoTagsEnabled(projectModeProvider.get(), projectFlagsProvider.get());
  }

  public static ProjectScopedPhotoModule_ProvidePhotoTagsEnabledFactory create(
      Provider<ProjectMode> projectModeProvider, Provider<ProjectFlags> projectFlagsProvider) {
    return new ProjectScopedPhotoModule_ProvidePhotoTagsEnabledFactory(projectModeProvider, projectFlagsProvider);
  }

  public static boolean providePhotoTagsEnabled(ProjectMode projectMode,
      ProjectFlags projectFlags) {
    // No null check is applied because the module returns a primitive boolean, which cannot be
    // null.
    return ProjectScopedPhotoModule.INSTANCE.providePhotoTagsEnabled(projectMode, projectFlags);
  }
}
