/*
 * Picks from a list of project locations. newInstance packs the project UID and the primary-button
 * options into the arguments. onCreate reads the UID back and obtains a LocationPickerViewModel
 * scoped to this dialog, which serves as the searchable list source. When the primary button is
 * shown, it uses the clear label.
 */
package com.ixlebex.android.fragments

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.ixlebex.android.R
import com.ixlebex.android.fragments.viewmodel.LocationPickerViewModel

class LocationPickerDialog : StringsPickerDialog() {

    object Args {
        const val PROJECT_UID = "PROJECT_UID"
    }

    private lateinit var projectUid: String
    /**
     * This class never assigns this property, so it must be set from outside before the base class
     * reads it.
     */
    override lateinit var stringsPickerDialogEvents: StringsPickerDialogEvents
    override lateinit var searchableStreamProvider: SearchableStreamProvider<List<String>>

    companion object {
        @JvmStatic
        fun newInstance(projectUid: String, showClear: Boolean = false) = LocationPickerDialog().apply {
            arguments = Bundle().apply {
                putString(Args.PROJECT_UID, projectUid)
                putBoolean("SHOW_PRIMARY_BUTTON", showClear)
                putInt("PRIMARY_BUTTON_TEXT_RED_ID", R.string.clear)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the dialog was not built through newInstance, since the UID is required.
        projectUid = requireArguments().getString(Args.PROJECT_UID)!!

        // The factory receives the context and the UID, and of(this) keeps the same view model
        // across configuration changes of this fragment.
        searchableStreamProvider = ViewModelProviders
                .of(this, LocationPickerViewModel.Factory(requireContext(), projectUid))
                .get(LocationPickerViewModel::class.java)
    }

    override val dialogTitle: String
        get() {
            return getString(R.string.locations)
        }
}
