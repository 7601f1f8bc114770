/*
 * Dagger factory for SectionAssigneeUpdater, whose only dependency is a
 * SectionAssigneeSelectionEvents. Every get call asks the provider for an events object and builds
 * a new updater around it. Whether several updaters share one events object depends on the scope
 * of the provider passed in.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SectionAssigneeUpdater_Factory implements Factory<SectionAssigneeUpdater> {
    private final Provider<SectionAssigneeSelectionEvents> sectionAssigneeSelectionEventsProvider;

    public SectionAssigneeUpdater_Factory(Provider<SectionAssigneeSelectionEvents> sectionAssigneeSelectionEventsProvider) {
        this.sectionAssigneeSelectionEventsProvider = sectionAssigneeSelectionEventsProvider;
    }

    @Override
    public SectionAssigneeUpdater get() {
        // The provider is asked on each get call and not once in the constructor, so its scope
        // decides how many events objects exist.
        return newInstance(sectionAssigneeSelectionEventsProvider.get());
    }

    public static SectionAssigneeUpdater_Factory create(Provider<SectionAssigneeSelectionEvents> sectionAssigneeSelectionEventsProvider) {
        return new SectionAssigneeUpdater_Factory(sectionAssigneeSelectionEventsProvider);
    }

    /**
     * Builds an updater directly from an events object that is already in hand, without any
     * provider.
     */
    public static SectionAssigneeUpdater newInstance(SectionAssigneeSelectionEvents sectionAssigneeSelectionEvents) {
        return new SectionAssigneeUpdater(sectionAssigneeSelectionEvents);
    }
}
