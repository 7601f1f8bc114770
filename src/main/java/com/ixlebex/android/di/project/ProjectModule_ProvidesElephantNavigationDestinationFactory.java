/*
 * Supplies an Integer chosen by ProjectModule from the ElephantFeatureFlags. get resolves the
 * flags provider and asks the module's shared INSTANCE for the value.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.flags.ElephantFeatureFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The bound type is Integer because a Factory must hold an object type, while the module method
 * yields a primitive int.
 */
public final class ProjectModule_ProvidesElephantNavigationDestinationFactory implements Factory<Integer> {
    private final Provider<ElephantFeatureFlags> elephantFeatureFlagsProvider;

    public ProjectModule_ProvidesElephantNavigationDestinationFactory(
            Provider<ElephantFeatureFlags> elephantFeatureFlagsProvider) {
        this.elephantFeatureFlagsProvider = elephantFeatureFlagsProvider;
    }

    /**
     * The int from the static method is autoboxed to Integer on return. The flags provider is
     * asked again on every call.
     */
    @Override
    public Integer get() {
        return providesElephantNavigationDestination(elephantFeatureFlagsProvider.get());
    }

    public static ProjectModule_ProvidesElephantNavigationDestinationFactory create(
            Provider<ElephantFeatureFlags> elephantFeatureFlagsProvider) {
        return new ProjectModule_ProvidesElephantNavigationDestinationFactory(elephantFeatureFlagsProvider);
    }

    /**
     * Unlike the other proxies, this one has no null check: its result is a primitive int and
     * cannot be null.
     */
    public static int providesElephantNavigationDestination(ElephantFeatureFlags elephantFeatureFlags) {
        return ProjectModule.INSTANCE.providesElephantNavigationDestination(elephantFeatureFlags);
    }
}
