/*
 * Supplies an UploadFileRecordRepository by resolving an UploadFileRepository and a
 * PGFoundationContext and passing both, in that order, to ProjectModule's provider method on its
 * shared INSTANCE. get resolves the providers anew on each call. The static proxy rejects a null
 * module result with a NullPointerException.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.documents.UploadFileRecordRepository;
import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.feature.documents.repositories.UploadFileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideUploadRecordRepositoryFactory implements Factory<UploadFileRecordRepository> {
    private final Provider<UploadFileRepository> uploadFileRepositoryProvider;

    private final Provider<PGFoundationContext> pgFoundationContextProvider;

    public ProjectModule_ProvideUploadRecordRepositoryFactory(
            Provider<UploadFileRepository> uploadFileRepositoryProvider,
            Provider<PGFoundationContext> pgFoundationContextProvider) {
        this.uploadFileRepositoryProvider = uploadFileRepositoryProvider;
        this.pgFoundationContextProvider = pgFoundationContextProvider;
    }

    /**
     * The upload repository provider is resolved before the context provider. A failure in the
     * first leaves the second unasked.
     */
    @Override
    public UploadFileRecordRepository get() {
        return
                provideUploadRecordRepository(
                        uploadFileRepositoryProvider.get(), pgFoundationContextProvider.get());
    }

    public static ProjectModule_ProvideUploadRecordRepositoryFactory create(
            Provider<UploadFileRepository> uploadFileRepositoryProvider,
            Provider<PGFoundationContext> pgFoundationContextProvider) {
        return new ProjectModule_ProvideUploadRecordRepositoryFactory(
                uploadFileRepositoryProvider, pgFoundationContextProvider);
    }

    /**
     * Proxies {@link ProjectModule#provideUploadRecordRepository(UploadFileRepository, PGFoundationContext)}.
     */
    public static UploadFileRecordRepository provideUploadRecordRepository(
        UploadFileRepository repository,  PGFoundationContext foundationContext) {
        // A null from the module method becomes a NullPointerException here, so callers of get can
        // rely on a non-null result.
        return Preconditions.checkNotNullFromProvides(
                ProjectModule.INSTANCE.provideUploadRecordRepository(repository, foundationContext));
    }
}
