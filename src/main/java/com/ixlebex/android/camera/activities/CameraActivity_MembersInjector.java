/*
 * Supplies a CameraActivity with its fragment factory. create wraps a provider, and injectMembers
 * asks that provider for a DaggerFragmentFactory on each call. It then hands the factory to
 * injectFragmentFactory, which writes the activity's fragmentFactory field directly.
 */
package com.ixlebex.android.camera.activities;

import com.ixlebex.android.components.di.DaggerFragmentFactory;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraActivity_MembersInjector implements MembersInjector<CameraActivity> {
    private final Provider<DaggerFragmentFactory> fragmentFactoryProvider;

    public CameraActivity_MembersInjector(Provider<DaggerFragmentFactory> provider) {
        this.fragmentFactoryProvider = provider;
    }

    public static MembersInjector<CameraActivity> create(Provider<DaggerFragmentFactory> provider) {
        return new CameraActivity_MembersInjector(provider);
    }

    public void injectMembers(CameraActivity cameraActivity) {
        // get() runs once per injection, so whether activities share one factory depends on how
        // the provider is scoped, not on this class.
        injectFragmentFactory(cameraActivity, (DaggerFragmentFactory) this.fragmentFactoryProvider.get());
    }

    @InjectedFieldSignature("com.ixlebex.android.camera.activities.CameraActivity.fragmentFactory")
    public static void injectFragmentFactory(CameraActivity cameraActivity, DaggerFragmentFactory daggerFragmentFactory) {
        cameraActivity.fragmentFactory = daggerFragmentFactory;
    }
}
