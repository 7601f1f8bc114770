/*
 * Dagger factory that builds a SectionAssigneeMobius.Factory from an updater and a processor. get
 * asks each provider for its object on every call, so whether two results share an updater or a
 * processor depends on how those providers are scoped.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SectionAssigneeMobius_Factory_Factory implements Factory<SectionAssigneeMobius.Factory> {
    private final Provider<SectionAssigneeUpdater> updaterProvider;
    private final Provider<SectionAssigneeProcessor> processorProvider;

    public SectionAssigneeMobius_Factory_Factory(
            Provider<SectionAssigneeUpdater> updaterProvider,
            Provider<SectionAssigneeProcessor> processorProvider) {
        this.updaterProvider = updaterProvider;
        this.processorProvider = processorProvider;
    }

    @Override
    public SectionAssigneeMobius.Factory get() {
        // Java evaluates the arguments left to right, so the updater provider is always asked
        // before the processor provider.
        return newInstance(updaterProvider.get(), processorProvider.get());
    }

    /**
     * create wraps the providers without calling them, and nothing is built until get is called.
     */
    public static  SectionAssigneeMobius_Factory_Factory create(
            Provider<SectionAssigneeUpdater> updaterProvider,
            Provider<SectionAssigneeProcessor> processorProvider) {
        return new SectionAssigneeMobius_Factory_Factory(updaterProvider, processorProvider);
    }

    /**
     * newInstance lets code that already has the dependencies build the factory directly, without
     * providers.
     */
    public static SectionAssigneeMobius.Factory newInstance(SectionAssigneeUpdater updater, SectionAssigneeProcessor processor) {
        return new SectionAssigneeMobius.Factory(updater, processor);
    }
}
