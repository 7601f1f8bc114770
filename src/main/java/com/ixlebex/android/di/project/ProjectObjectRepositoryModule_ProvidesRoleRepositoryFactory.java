/*
 * Supplies a RoleRepository on demand by taking a ProjectObjectRepository from the injected
 * provider and passing it to the module singleton ProjectObjectRepositoryModule.INSTANCE. Both
 * get() and the static providesRoleRepository lead to the same module call and null check.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesRoleRepositoryFactory implements Factory<RoleRepository> {
    private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

    public ProjectObjectRepositoryModule_ProvidesRoleRepositoryFactory(Provider<ProjectObjectRepository> provider) {
        this.projectObjectRepositoryProvider = provider;
    }

    /**
     * The provider is queried again on every call and no result is cached here. Whether callers
     * share one repository therefore depends on how the provider itself is scoped.
     */
    public RoleRepository get() {
        return providesRoleRepository((ProjectObjectRepository) this.projectObjectRepositoryProvider.get());
    }

    public static ProjectObjectRepositoryModule_ProvidesRoleRepositoryFactory create(Provider<ProjectObjectRepository> provider) {
        return new ProjectObjectRepositoryModule_ProvidesRoleRepositoryFactory(provider);
    }

    /**
     * If the module returns null, checkNotNullFromProvides throws instead of returning it, so a
     * null never reaches an injection site.
     */
    public static RoleRepository providesRoleRepository(ProjectObjectRepository projectObjectRepository) {
        return (RoleRepository) Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesRoleRepository(projectObjectRepository));
    }
}
