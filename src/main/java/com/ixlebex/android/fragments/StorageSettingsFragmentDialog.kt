/*
 * Dialog that lets the user choose internal or external storage, shows the free space for each,
 * and on Save stores the choice and starts CacheDirectorySwitchService. onCreate injects
 * dependencies and sets currentPreference from preferences and selectedPreference from saved
 * state; this happens before onCreateDialog builds the view. The Save button is enabled only while
 * the two values differ. While started, the dialog listens on the app bus for cache switch events,
 * shows a child progress dialog while the cache is unavailable, and dismisses itself once the
 * cache is available again.
 */
package com.ixlebex.android.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FragmentDialogStorageSettingsBinding
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.services.CacheDirectorySwitchService
import com.ixlebex.android.views.ContentWrappingTextView
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import java.text.DecimalFormat
import javax.inject.Inject
import timber.log.Timber

class StorageSettingsFragmentDialog : DialogFragment() {

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var fileSystem: FileSystem

    /**
     * currentPreference is the stored value when the dialog was created, and selectedPreference is
     * the user's pick; only the pick survives recreation, under SELECTED_PREFERENCE.
     */
    private lateinit var currentPreference: String
    private lateinit var selectedPreference: String

    /**
     * Inflated once, on first use, with no synchronization; later accesses return the same views,
     * and the click listeners rely on that.
     */
    private val binding: FragmentDialogStorageSettingsBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentDialogStorageSettingsBinding.inflate(layoutInflater)
    }

    private val bus: Bus
        get() = IxleBexApp.bus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the next line reads preferences, or the lateinit access
        // throws.
        IxleBexApp.getApp(requireContext())
            .appComponent
            .inject(this)

        currentPreference = preferences.storagePreference
        selectedPreference = if (savedInstanceState != null) {
            // The default means a missing key falls back to the stored value; after recreation, a
            // changed pick is restored, so Save stays enabled.
            savedInstanceState.getString(SELECTED_PREFERENCE, currentPreference)!!
        } else {
            currentPreference
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return getStorageSettingsDialog()
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limits event delivery to the time the
        // dialog is started.
        bus.register(this)
    }

    override fun onStop() {
        bus.unregister(this)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SELECTED_PREFERENCE, selectedPreference)
    }

    private fun onSave() {
        // Only a real change writes the preference and starts the service; the dialog stays open
        // until a bus event reports the cache as available.
        if (currentPreference != selectedPreference) {
            preferences.storagePreference = selectedPreference
            requireActivity().startService(
                CacheDirectorySwitchService.getIntent(activity, selectedPreference)
            )
        }
    }

    /**
     * Shown in place of the settings when the stored preference matches neither constant; its only
     * button dismisses this fragment.
     */
    private fun getErrorDialog(error: String): Dialog {
        val context = getContext()!!
        return MaterialAlertDialogBuilder(context)
            .setView(
                ContentWrappingTextView.forAlertDialog(
                    context,
                    error
                )
            )
            .setNeutralButton(R.string.ok) { _: DialogInterface?, _: Int -> dismiss() }
            .create()
    }

    private fun getStorageSettingsDialog(): Dialog {
        // An unknown value returns early with the error dialog, so no listeners, space labels or
        // Save button are set up.
        when (currentPreference) {
            Preferences.EXTERNAL_STORAGE -> {
                binding.externalStorageRadio.isChecked = true
            }
            Preferences.INTERNAL_STORAGE -> {
                binding.internalStorageRadio.isChecked = true
            }
            else -> {
                Timber.e("Unknown storage preference: $currentPreference")
                return getErrorDialog(getString(R.string.storage_settings_preference_error))
            }
        }

        // Each row sets both radios by hand so exactly one is checked, then records the pick and
        // refreshes Save.
        binding.externalStorage
            .setOnClickListener {
                binding.internalStorageRadio.isChecked = false
                binding.externalStorageRadio.isChecked = true
                selectedPreference = Preferences.EXTERNAL_STORAGE
                handlePositiveButtonVisibility()
            }

        binding.internalStorage
            .setOnClickListener {
                binding.externalStorageRadio.isChecked = false
                binding.internalStorageRadio.isChecked = true
                selectedPreference = Preferences.INTERNAL_STORAGE
                handlePositiveButtonVisibility()
            }

        // The "#.##" pattern keeps at most two decimals and drops trailing zeros, e.g. 3.5 gives
        // "3.5" and 12.0 gives "12".
        val df = DecimalFormat("#.##")
        binding.internalStorageSpace.text = getString(
            R.string.storage_settings_available_space,
            df.format(fileSystem.getFreeGb(true))
        )
        if (fileSystem.isSdAvailableAndWritable()) {
            binding.externalStorageSpace.text = getString(
                R.string.storage_settings_available_space,
                df.format(fileSystem.getFreeGb(false))
            )
        } else {
            // A disabled row does not fire its click listener, so external storage cannot be
            // picked while unavailable.
            binding.externalStorageSpace.text =
                getString(R.string.storage_settings_external_unavailable)
            binding.externalStorage.isEnabled = false
            binding.externalStorageTitle.isEnabled = false
            binding.externalStorageSpace.isEnabled = false
            Timber.w(ExternalStorageException(fileSystem.getExternalFilesLogMessage()))
        }

        // The positive listener is null here because the default handler would dismiss on click;
        // the real listener is attached after show, so the dialog stays open while the switch
        // runs.
        val dialog = MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.storage_settings_title)
            .setPositiveButton(
                R.string.save,
                null
            )
            .setNegativeButton(
                R.string.cancel
            ) { _: DialogInterface?, _: Int -> dismiss() }
            .setView(binding.root)
            .create()

        // Dialog buttons exist only once the dialog is shown, so Save is wired up and its initial
        // enabled state is set here.
        dialog.setOnShowListener { d: DialogInterface ->
            val button = (d as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
            button.setOnClickListener { onSave() }
            updatePositiveButtonVisibility(button)
        }
        return dialog
    }

    @Subscribe
    fun onCacheDirectorySwitching(event: CacheDirectorySwitchService.FileCacheChangeEvent) {
        if (!event.isCacheAvailable()) {
            showProgressDialog()
        } else {
            hideProgressDialog()
            dismiss()
        }
    }

    private fun showProgressDialog() {
        // The tag check keeps repeated "unavailable" events from stacking a second progress
        // dialog.
        if (childFragmentManager.findFragmentByTag(CacheDirectorySwitchService.TAG) == null) {
            val fragment =
                ProcessingDialogFragment.newInstance(getString(R.string.switching_cache_dir))
            // commitNow adds the fragment synchronously, so the next findFragmentByTag already
            // sees it.
            childFragmentManager
                .beginTransaction()
                .add(fragment, CacheDirectorySwitchService.TAG)
                .commitNow()
        }
    }

    private fun updatePositiveButtonVisibility(button: Button) {
        button.isEnabled = currentPreference != selectedPreference
    }

    private fun handlePositiveButtonVisibility() {
        // The safe call skips the update when no dialog exists.
        val dialog = dialog as AlertDialog?

        dialog?.let { updatePositiveButtonVisibility(it.getButton(AlertDialog.BUTTON_POSITIVE)) }
    }

    private fun hideProgressDialog() {
        val fragment =
            childFragmentManager.findFragmentByTag(CacheDirectorySwitchService.TAG)

        if (fragment != null) {
            childFragmentManager
                .beginTransaction()
                .remove(fragment)
                .commitNow()
        }
    }

    companion object {
        /**
         * SELECTED_PREFERENCE is derived from this name, so renaming the class changes the
         * saved-state key.
         */
        val TAG: String = StorageSettingsFragmentDialog::class.java.simpleName
        private val SELECTED_PREFERENCE = "$TAG:SELECTED_PREFERENCE"

        /**
         * Takes no arguments; all state comes from preferences and saved instance state.
         */
        fun getInstance(): StorageSettingsFragmentDialog {
            return StorageSettingsFragmentDialog()
        }
    }
}
