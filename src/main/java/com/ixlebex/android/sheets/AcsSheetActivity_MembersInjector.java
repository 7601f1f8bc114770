/*
 * Dagger MembersInjector that sets AcsSheetActivity's daggerFragmentFactory field on an existing
 * activity; injectMembers resolves the provider on each call and delegates to the static setter,
 * which assigns the field directly.
 */
package com.ixlebex.android.sheets;

import com.ixlebex.android.components.di.DaggerFragmentFactory;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcsSheetActivity_MembersInjector implements MembersInjector<AcsSheetActivity> {
    private final Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider;

    public AcsSheetActivity_MembersInjector(Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider) {
        this.daggerFragmentFactoryProvider = daggerFragmentFactoryProvider;
    }

    public static MembersInjector<AcsSheetActivity> create(Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider) {
        return new AcsSheetActivity_MembersInjector(daggerFragmentFactoryProvider);
    }

    /**
     * Until this runs, the field keeps whatever value the activity gave it itself.
     */
    public void injectMembers(AcsSheetActivity instance) {
        injectDaggerFragmentFactory(instance, this.daggerFragmentFactoryProvider.get());
    }

    /**
     * The annotation records the fully qualified field name; because the setter assigns the field
     * directly from this package, the field cannot be private.
     */
    @InjectedFieldSignature("com.ixlebex.android.sheets.AcsSheetActivity.daggerFragmentFactory")
    public static void injectDaggerFragmentFactory(AcsSheetActivity instance, DaggerFragmentFactory daggerFragmentFactory) {
        instance.daggerFragmentFactory = daggerFragmentFactory;
    }
}
