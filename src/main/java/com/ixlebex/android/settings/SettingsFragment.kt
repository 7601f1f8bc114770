/*
 * Builds the settings screen from an XML preference resource and attaches click actions to entries
 * found through string-resource keys. Account details and About navigate through the nav
 * controller, and storage logs an analytics event and opens a dialog. Dark mode is shown and wired
 * only when the injected feature flag is set. The fragment is built by constructor injection and
 * registered into a fragment map keyed by its class.
 */
package com.ixlebex.android.settings

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceClickListener
import androidx.preference.PreferenceFragmentCompat
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.app.NightModeUpdater
import com.ixlebex.android.components.navigation.extensions.navigateSafe
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.NightModeFeatureIsEnabled
import com.ixlebex.android.domain.di.ProjectListScope
import com.ixlebex.android.fragments.AccountDetailsFragmentArgs
import com.ixlebex.android.fragments.StorageSettingsFragmentDialog
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.pgfoundation.UserUid
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@ContributesMultibinding(ProjectListScope::class, boundType = Fragment::class)
@FragmentKey(SettingsFragment::class)
class SettingsFragment @Inject constructor(
    private val userId: UserUid,
    private val userAccountRepository: UserAccountRepository,
    @NightModeFeatureIsEnabled private val nightModeToggleEnabled: Boolean,
    private val nightModeUpdater: NightModeUpdater
) : PreferenceFragmentCompat() {

    /**
     * Resolved lazily because requireContext() throws before the fragment is attached.
     */
    private val app by lazy { IxleBexApp.getApp(requireContext()) }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)

        setOnSetttingClickListener(R.string.settings_screen_account_details_key) {
            // Passes the user's uid string and the repository's sheet count as navigation
            // arguments.
            findNavController().navigateSafe(R.id.openAccountDetails, AccountDetailsFragmentArgs(
                userId.uidString,
                userAccountRepository.getIxleBexSheetCount()
            ).toBundle())
        }

        setOnSetttingClickListener(R.string.settings_screen_storage_key) {
            app.environmentComponent.analytics.tabNav.clickStorage()
            StorageSettingsFragmentDialog.getInstance().show(
                childFragmentManager,
                StorageSettingsFragmentDialog.TAG
            )
        }

        // When the flag is false the entry is hidden, and no click listener is attached either.
        toggleSettingVisibility(R.string.settings_screen_dark_mode, nightModeToggleEnabled)
        if (nightModeToggleEnabled) {
            setOnSetttingClickListener(R.string.settings_screen_dark_mode) {
                nightModeUpdater.toggleDarkMode()
            }
        }

        setOnSetttingClickListener(R.string.settings_screen_about_key) {
            findNavController().navigateSafe(
                SettingsFragmentDirections.openAbout()
            )
        }
    }

    /**
     * A key with no matching preference is silently skipped. Returning true marks the click as
     * handled.
     */
    private fun setOnSetttingClickListener(@StringRes keyId: Int, callback: () -> Unit) {
        findPreference<Preference>(getString(keyId))?.apply {
            onPreferenceClickListener = OnPreferenceClickListener {
                callback()
                true
            }
        }
    }

    /**
     * Like the click helper, this does nothing if the key has no matching preference.
     */
    private fun toggleSettingVisibility(@StringRes keyId: Int, isVisible: Boolean) {
        findPreference<Preference>(getString(keyId))?.apply {
            setVisible(isVisible)
        }
    }
}
