/*
 * Supplies SectionAssigneeDialogFragment instances to Dagger. The factory keeps a provider of
 * SectionAssigneeMobius.Factory. On each get() it asks that provider for a value and passes it
 * into the fragment's constructor through newInstance.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SectionAssigneeDialogFragment_Factory implements Factory<SectionAssigneeDialogFragment> {
    private final Provider<SectionAssigneeMobius.Factory> mobiusFactoryProvider;

    public SectionAssigneeDialogFragment_Factory(Provider<SectionAssigneeMobius.Factory> mobiusFactoryProvider) {
        this.mobiusFactoryProvider = mobiusFactoryProvider;
    }

    @Override
    public SectionAssigneeDialogFragment get() {
        // Each call does a fresh provider lookup and builds a new fragment, and nothing is cached
        // here.
        return newInstance(mobiusFactoryProvider.get());
    }

    public static SectionAssigneeDialogFragment_Factory create(Provider<SectionAssigneeMobius.Factory> mobiusFactoryProvider) {
        return new SectionAssigneeDialogFragment_Factory(mobiusFactoryProvider);
    }

    public static SectionAssigneeDialogFragment newInstance(SectionAssigneeMobius.Factory mobiusFactory) {
        return new SectionAssigneeDialogFragment(mobiusFactory);
    }
}
