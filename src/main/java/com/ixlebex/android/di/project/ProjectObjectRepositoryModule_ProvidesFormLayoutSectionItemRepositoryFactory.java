/*
 * Delivers a FormLayoutSectionItemRepository when asked: get() obtains the ProjectObjectRepository
 * from its provider and passes it to the static providesFormLayoutSectionItemRepository, which
 * calls the module's INSTANCE and rejects null.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionItemRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesFormLayoutSectionItemRepositoryFactory implements Factory<FormLayoutSectionItemRepository> {
  /**
   * Holds the provider for the only input; its value is requested during get(), never in the
   * constructor.
   */
  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  public ProjectObjectRepositoryModule_ProvidesFormLayoutSectionItemRepositoryFactory(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
  }

  @Override
  public FormLayoutSectionItemRepository get() {
    // Each call asks the provider and the module again; no result is stored in the factory.
    return providesFormLayoutSectionItemRepository(projectObjectRepositoryProvider.get());
  }

  public static ProjectObjectRepositoryModule_ProvidesFormLayoutSectionItemRepositoryFactory create(
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
    return new ProjectObjectRepositoryModule_ProvidesFormLayoutSectionItemRepositoryFactory(projectObjectRepositoryProvider);
  }

  public static FormLayoutSectionItemRepository providesFormLayoutSectionItemRepository(
      ProjectObjectRepository projectObjectRepository) {
    // Throws NullPointerException via checkNotNullFromProvides when the module returns null, so
    // nothing injected from here is ever null.
    return Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesFormLayoutSectionItemRepository(projectObjectRepository));
  }
}
