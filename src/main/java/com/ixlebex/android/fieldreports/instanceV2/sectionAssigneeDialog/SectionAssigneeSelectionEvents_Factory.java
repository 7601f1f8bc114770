/*
 * Dagger factory for SectionAssigneeSelectionEvents, which needs no dependencies, so a single
 * shared factory object is enough.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog;

import dagger.internal.Factory;

public final class SectionAssigneeSelectionEvents_Factory implements Factory<SectionAssigneeSelectionEvents> {

    @Override
    public SectionAssigneeSelectionEvents get() {
        // Each call builds a new events object; this factory caches none.
        return newInstance();
    }

    public static SectionAssigneeSelectionEvents_Factory create() {
        // The holder class is first loaded here, so the shared factory is created lazily and only
        // once.
        return InstanceHolder.INSTANCE;
    }

    public static SectionAssigneeSelectionEvents newInstance() {
        return new SectionAssigneeSelectionEvents();
    }

    private static final class InstanceHolder {
        private static final SectionAssigneeSelectionEvents_Factory INSTANCE = new SectionAssigneeSelectionEvents_Factory();
    }
}
