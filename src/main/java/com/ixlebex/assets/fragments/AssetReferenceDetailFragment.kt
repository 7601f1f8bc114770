/*
 * Reuses the asset detail screen to show an asset that was reached through a reference from
 * another entity, and can let the user remove that reference. After the base view is set up, it
 * tells the view model to open the asset as a reference. When the parent is editable, it adds a
 * remove section at the bottom and subscribes to view-model events. A button tap asks for
 * confirmation, a ShowRemoveReferenceDialog event opens the dialog, confirming sends
 * DeleteAssetReference, and an OnReferenceRemoved event closes the screen.
 */
package com.ixlebex.assets.fragments

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.components.extensions.toReferenceType
import com.ixlebex.android.components.lmv.LmvIntentBuilderFactory
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.assets.R
import com.ixlebex.assets.databinding.PartialRemoveAssetReferenceBinding
import com.ixlebex.assets.interfaces.DatesDelegate
import com.ixlebex.assets.models.mobius.Action
import com.ixlebex.assets.models.mobius.Event
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@FragmentKey(clazz = AssetReferenceDetailFragment::class)
@ContributesMultibinding(scope = ActivityScope::class,
        boundType = Fragment::class)
/**
 * All seven dependencies go unchanged to AssetDetailFragment; this class adds no injected state of
 * its own.
 */
class AssetReferenceDetailFragment @Inject constructor(
        viewModelFactory: AssetsHomeViewModelFactory,
        customAttributesHelper: CustomAttributesHelper,
        datesDelegate: DatesDelegate,
        navigationHelper: NavigationHelperFacade,
        projectUid: ProjectUid,
        lvmBuilderFactory: LmvIntentBuilderFactory,
        projectFlags: ProjectFlags
) : AssetDetailFragment(
        viewModelFactory,
        customAttributesHelper,
        datesDelegate,
        navigationHelper,
        projectUid,
        lvmBuilderFactory,
        projectFlags
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after the base class's view setup, because everything below works with the
        // binding and view model that setup uses.
        setUpAsReferencedAsset()
    }

    private fun setUpAsReferencedAsset() {
        viewModel.action(Action.OpenAssetAsReference(assetDetailArgs.referencedAssetArgs.assetUid))
        // When the parent is not editable, no remove section is added and no event subscription is
        // made, so removal events are not handled by this screen.
        if (assetDetailArgs.referencedAssetArgs.isParentEditable) {
            addRemoveReferenceSection()
            listenForReferenceRemoveEvents()
        }
    }

    /**
     * Adds the remove section to the existing container and rewires the constraints so the list
     * ends where the section begins.
     */
    private fun addRemoveReferenceSection() {
        val set = ConstraintSet()
        PartialRemoveAssetReferenceBinding.inflate(layoutInflater).also { bindingRemoveReference ->
            binding.assetDetailsRecyclerContainer.addView(bindingRemoveReference.root)

            // The clone is taken after addView so that the constraint set includes the newly added
            // child.
            set.clone(binding.assetDetailsRecyclerContainer)

            // Pin the remove section to the bottom of the container and keep the list above it
            set.constrainWidth(bindingRemoveReference.assetRemoveReferenceContainer.id, ConstraintSet.MATCH_CONSTRAINT_SPREAD)
            set.connect(bindingRemoveReference.assetRemoveReferenceContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            set.connect(bindingRemoveReference.assetRemoveReferenceContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            set.connect(bindingRemoveReference.assetRemoveReferenceContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            // Ties the list's bottom to the section's top, so the list ends above the remove
            // section instead of running behind it.
            set.connect(binding.recyclerView.id, ConstraintSet.BOTTOM, R.id.assetRemoveReferenceContainer, ConstraintSet.TOP)
            // Applying the set rewrites the container's constraints; until this line the new child
            // has none.
            set.applyTo(binding.assetDetailsRecyclerContainer)
            // The tap only sends a request to the view model; the dialog appears later, when the
            // matching event arrives.
            bindingRemoveReference.assetRemoveReferenceButton.setOnClickListener {
                askForReferenceRemoveConfirmation()
            }
        }
    }

    /**
     * The subscription is added to disposables, so its lifetime follows those disposables; all
     * events other than the two handled below are ignored.
     */
    private fun listenForReferenceRemoveEvents() {
        (viewModel.eventRelay).subscribe { event ->
            when (event) {
                is Event.ShowRemoveReferenceDialog -> {
                    showRemoveReferenceDialog(event.assetName)
                }
                is Event.OnReferenceRemoved -> {
                    // Only this event closes the screen, so a declined or failed removal leaves
                    // the screen open.
                    finishWithReferenceRemoved()
                }
                else -> Unit
            }
        }.addTo(disposables)
    }

    private fun finishWithReferenceRemoved() {
        // Inside its own activity the whole activity is finished; otherwise only this destination
        // is popped from the navigation back stack.
        if (assetDetailArgs.referencedAssetArgs.isInActivity) {
            requireActivity().finish()
        } else {
            findNavController().popBackStack()
        }
    }

    private fun askForReferenceRemoveConfirmation() {
        viewModel.action(Action.AskReferenceRemoveConfirmation)
    }

    /**
     * referencedEntityLabel is a string resource id. Its text fills the message next to the asset
     * name, and the positive button resolves it again to choose the reference type.
     */
    private fun showRemoveReferenceDialog(assetName: String) {
        val alertDialog = MaterialAlertDialogBuilder(requireActivity())
                .setTitle(getString(R.string.asset_remove_reference_title))
                .setMessage(getString(
                        R.string.asset_remove_reference_message,
                        assetName,
                        getString(assetDetailArgs.referencedAssetArgs.referencedEntityLabel))
                )
                .setNegativeButton(getString(R.string.asset_remove_reference_cancel)) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(getString(R.string.asset_remove_reference_confirm)) { dialog, _ ->
                    dialog.dismiss()
                    val referenceLabel = getString(assetDetailArgs.referencedAssetArgs.referencedEntityLabel)
                    // The label text is mapped back to a ReferenceType through resources; the
                    // result may be null and is passed on unchanged.
                    removeAssetReference(referenceLabel.toReferenceType(resources))
                }
                .create()
        alertDialog.show()
    }

    /**
     * Wraps the raw referencedEntityUid in RelationshipEntityUid and sends it with the optional
     * type as a single delete action.
     */
    private fun removeAssetReference(referenceType: ReferenceType?) {
        viewModel.action(
                Action.DeleteAssetReference(
                        RelationshipEntityUid(assetDetailArgs.referencedAssetArgs.referencedEntityUid),
                        referenceType
                )
        )
    }

}
