/*
 * Supplies an AnnotationRepository by resolving a ProjectObjectRepository and passing it to
 * ProjectObjectRepositoryModule's provider method on that module's shared INSTANCE. The object
 * repository is the only input. A null result from the module is rejected with a
 * NullPointerException.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvideAnnotationRepositoryFactory implements Factory<AnnotationRepository> {
    /**
     * Provides the single dependency. Its current value is taken on every get call.
     */
    private final Provider<ProjectObjectRepository> objectRepositoryProvider;

    public ProjectObjectRepositoryModule_ProvideAnnotationRepositoryFactory(
            Provider<ProjectObjectRepository> objectRepositoryProvider) {
        this.objectRepositoryProvider = objectRepositoryProvider;
    }

    /**
     * No repository is cached here; each call resolves the provider and asks the module again.
     */
    @Override
    public AnnotationRepository get() {
        return provideAnnotationRepository(objectRepositoryProvider.get());
    }

    public static ProjectObjectRepositoryModule_ProvideAnnotationRepositoryFactory create(
            Provider<ProjectObjectRepository> objectRepositoryProvider) {
        return new ProjectObjectRepositoryModule_ProvideAnnotationRepositoryFactory(objectRepositoryProvider);
    }

    /**
     * Proxies {@link ProjectObjectRepositoryModule#provideAnnotationRepository(ProjectObjectRepository)}.
     */
    public static AnnotationRepository provideAnnotationRepository(ProjectObjectRepository objectRepository) {
        // checkNotNullFromProvides returns the module's result unchanged when it is non-null and
        // throws NullPointerException when it is null.
        return Preconditions.checkNotNullFromProvides(
                ProjectObjectRepositoryModule.INSTANCE.provideAnnotationRepository(objectRepository));
    }
}
