/*
 * Hosts a given LBSFragment inside a dialog whose only view is a container created in code. The
 * entity id, custom id and selected location ids are read from the fragment arguments written by
 * attachArguments, then passed on to the hosted fragment when it is placed into the container in
 * onViewCreated. The container id survives recreation through the saved state, and back presses
 * first try to navigate up inside the hosted fragment before closing the dialog.
 */
package com.ixlebex.android.components.locations.lbs.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import com.ixlebex.android.components.acsRfis.facades.LBSRFIDialogFacade
import com.ixlebex.android.components.locations.lbs.core.LBSFragment.Companion.attachArguments
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.FragmentStringListArgument

abstract class LBSDialogFragment(private val lbsFragment: LBSFragment) : DialogFragment(),
                                                                         LBSRFIDialogFacade {

    private var fragmentContainerViewId: Int = 0

    /**
     * Each key must match the key that attachArguments below writes into the arguments bundle.
     */
    private val consumerEntityId: String by FragmentStringArgument("entity_id")
    private val consumerCustomId: String by FragmentStringArgument("entity_custom_id")
    private val selectedLocationsIds: List<String> by FragmentStringListArgument("selected_locations_ids")

    fun toggleClearButton(enabled: Boolean){
        lbsFragment.toggleClearButton(enabled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so fragmentContainerViewId already holds the id of the
        // container the child is placed into.
        childFragmentManager
            .beginTransaction()
            .replace(
                fragmentContainerViewId,
                lbsFragment
                    .attachArguments(
                        entityUid = consumerEntityId,
                        entityCustomId = consumerCustomId,
                        selectedLocationsIds = selectedLocationsIds
                    )
            )
            .addToBackStack(null)
            .commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentContainerView {
        val lbsFragmentContrainer = FragmentContainerView(requireContext())
        // A saved id of 0 (the explicit default) counts as absent; a first creation gets a freshly
        // generated id, while a recreated dialog reuses its old one so the restored child fragment
        // finds a container with the same id.
        lbsFragmentContrainer.id = savedInstanceState?.getInt("fragment_container_view_id", 0)
            ?.takeIf { it != 0 } ?: View.generateViewId()
        fragmentContainerViewId = lbsFragmentContrainer.id
        return lbsFragmentContrainer
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("fragment_container_view_id", fragmentContainerViewId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is bound to this dialog's lifecycle, so it only runs while the dialog is at
        // least started and is dropped when it is destroyed; with no navController, or nothing
        // left to navigate up to, the dialog closes.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            onBackPressed = {
                val activityNavController = lbsFragment.navController
                if (activityNavController == null || !activityNavController.navigateUp()) {
                    // Removing the callback first lets later back presses reach the activity's
                    // other handlers once the dialog is gone.
                    remove()
                    dismiss()
                }
            })
    }

    companion object {
        /** see [LBSFragment.attachArguments] */
        fun LBSDialogFragment.attachArguments(
            entityUid: String,
            selectedLocations: List<String>,
            entityCustomId: String = "",
        ): LBSDialogFragment {
            // putAll merges, so arguments already set on the fragment stay unless they share one
            // of these three keys.
            if (arguments == null) arguments = Bundle()
            arguments!!.putAll(
                Bundle().apply {
                    putString(
                        "entity_id",
                        entityUid
                    )
                    // The list is copied into an ArrayList because putStringArrayList only accepts
                    // that type.
                    putStringArrayList(
                        "selected_locations_ids",
                        ArrayList(selectedLocations)
                    )
                    putString(
                        "entity_custom_id",
                        entityCustomId
                    )
                }
            )
            return this
        }
    }
}
