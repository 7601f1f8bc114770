/*
 * Dagger factory for SectionAssigneeProcessor, which needs a UserUid and a FormRepository. Each
 * get call asks both providers again and builds a new processor; this class caches nothing, so any
 * sharing comes from how the providers are scoped.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog;

import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.pgfoundation.UserUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SectionAssigneeProcessor_Factory implements Factory<SectionAssigneeProcessor> {
    private final Provider<UserUid> userUidProvider;
    private final Provider<FormRepository> formRepositoryProvider;

    public SectionAssigneeProcessor_Factory(
            Provider<UserUid> userUidProvider,
            Provider<FormRepository> formRepositoryProvider) {
        this.userUidProvider = userUidProvider;
        this.formRepositoryProvider = formRepositoryProvider;
    }

    @Override
    public SectionAssigneeProcessor get() {
        // The user id is fetched before the repository, because Java evaluates the arguments from
        // left to right.
        return newInstance(userUidProvider.get(), formRepositoryProvider.get());
    }

    /**
     * create only stores the two providers, and it is the later get calls that build a processor.
     */
    public static  SectionAssigneeProcessor_Factory create(
            Provider<UserUid> userUidProvider,
            Provider<FormRepository> formRepositoryProvider) {
        return new SectionAssigneeProcessor_Factory(userUidProvider, formRepositoryProvider);
    }

    /**
     * Builds a processor directly from values that are already in hand, and get passes its work on
     * to this method.
     */
    public static SectionAssigneeProcessor newInstance(UserUid userUid, FormRepository formRepository) {
        return new SectionAssigneeProcessor(userUid, formRepository);
    }
}
