/*
 * Decides whether the app is deprecated by comparing a minimum supported version with the fixed
 * version 7.39.0. updateSupportedVersions fetches the minimum from the service and stores it in
 * preferences. isDeprecated observes the preference string under PREF_KEY_MIN_ANDROID and emits
 * whether it exceeds 7.39.0.
 */
package com.ixlebex.android.helpers

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.helpers.IDeprecationCheck
import com.ixlebex.android.domain.model.SemanticVersion
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.io.preferences.SharedPreferenceData
import com.ixlebex.android.services.retrofit.CacahueteService
import com.squareup.anvil.annotations.ContributesBinding
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

@ContributesBinding(EnvironmentScope::class)
class DeprecationCheck @Inject constructor(private val cacahueteService: CacahueteService,
                       private val preferences: Preferences) : IDeprecationCheck {

    override fun updateSupportedVersions() {
        // When not signed in, no request is made and whatever minimum is already stored stays in
        // place.
        if (preferences.isSignedIn) {
            // Runs on the io scheduler; a failure is only logged, wrapped in
            // DeprecationCheckException, and leaves the stored minimum unchanged.
            cacahueteService.getSupportedVersions()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { (minimumSupportedAppVersion) ->
                            preferences.minAndroidVersion =
                                    minimumSupportedAppVersion
                        },
                        { t -> Timber.w(DeprecationCheckException(t)) })
        }
    }

    override fun isDeprecated(): Observable<Boolean> {
        return isAppDeprecated()
    }

    private fun isAppDeprecated(): Observable<Boolean> {
        // The default "0.0.0" applies while the key is unset, which maps to false;
        // distinctUntilChanged drops repeated equal results, e.g. a change from "7.40.0" to
        // "8.0.0" emits true only once.
        return SharedPreferenceData(preferences.devicePreferences).string(Preferences.PREF_KEY_MIN_ANDROID, "0.0.0")
            .map(this::isAppVersionDeprecated)
            .distinctUntilChanged()
    }

    /**
     * The comparison is strictly greater: a minimum of "7.39.0" gives false, "7.39.1" gives true.
     */
    private fun isAppVersionDeprecated(minimumSupportedVersionString: String): Boolean =
        SemanticVersion.fromDevice(minimumSupportedVersionString) > SemanticVersion.fromDevice("7.39.0")

    private class DeprecationCheckException(override val cause: Throwable) : Throwable(cause)
}
