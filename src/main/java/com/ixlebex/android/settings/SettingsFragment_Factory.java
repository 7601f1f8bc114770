/*
 * Dagger Factory that builds a SettingsFragment from four providers. get resolves every provider
 * on each call, so each call yields a new fragment, while newInstance builds one from values the
 * caller already holds.
 */
package com.ixlebex.android.settings;

import com.ixlebex.android.app.NightModeUpdater;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.pgfoundation.UserUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsFragment_Factory implements Factory<SettingsFragment> {
    /**
     * Boxed provider; get unboxes its value with booleanValue, so a null from this provider throws
     * NullPointerException.
     */
    private final Provider<Boolean> nightModeToggleEnabledProvider;
    private final Provider<NightModeUpdater> nightModeUpdaterProvider;
    private final Provider<UserAccountRepository> userAccountRepositoryProvider;
    private final Provider<UserUid> userIdProvider;

    /**
     * The argument order (user uid, account repository, night-mode flag, night-mode updater)
     * differs from the field order and matches create and newInstance, which pass values straight
     * through to the SettingsFragment constructor in that order.
     */
    public SettingsFragment_Factory(Provider<UserUid> userIdProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<Boolean> nightModeToggleEnabledProvider, Provider<NightModeUpdater> nightModeUpdaterProvider) {
        this.userIdProvider = userIdProvider;
        this.userAccountRepositoryProvider = userAccountRepositoryProvider;
        this.nightModeToggleEnabledProvider = nightModeToggleEnabledProvider;
        this.nightModeUpdaterProvider = nightModeUpdaterProvider;
    }

    /**
     * Resolves the providers in constructor-argument order and hands the results to newInstance.
     */
    public SettingsFragment get() {
        return newInstance(this.userIdProvider.get(), this.userAccountRepositoryProvider.get(), this.nightModeToggleEnabledProvider.get().booleanValue(), this.nightModeUpdaterProvider.get());
    }

    public static SettingsFragment_Factory create(Provider<UserUid> userIdProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<Boolean> nightModeToggleEnabledProvider, Provider<NightModeUpdater> nightModeUpdaterProvider) {
        return new SettingsFragment_Factory(userIdProvider, userAccountRepositoryProvider, nightModeToggleEnabledProvider, nightModeUpdaterProvider);
    }

    public static SettingsFragment newInstance(UserUid userId, UserAccountRepository userAccountRepository, boolean nightModeToggleEnabled, NightModeUpdater nightModeUpdater) {
        return new SettingsFragment(userId, userAccountRepository, nightModeToggleEnabled, nightModeUpdater);
    }
}
