/*
 * Hosts an asset bulk-edit screen, with a Compose options section on top and an embedded bulk
 * editor fragment below, both fed from the same navigation arguments. The options section drives
 * an activity-scoped view model with duplicate and delete actions and reports apply clicks through
 * AssetBulkEvents. A back-press callback tied to the view lifecycle clears pending bulk changes
 * once, unregisters itself, then re-dispatches the press so normal back handling continues.
 * onCreateView must run first, because it inflates the binding that both setup steps write into.
 */
package com.ixlebex.assetspt.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.material.Surface
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.annotations.utils.AssetLocalizationHelper
import com.ixlebex.android.components.assets.tracking.AssetBulkEvent
import com.ixlebex.android.components.assets.tracking.AssetBulkEvents
import com.ixlebex.android.components.extensions.instantiateFacade
import com.ixlebex.android.components.navigation.facades.AssetAnnotationsBulkFacade
import com.ixlebex.android.components.navigation.facades.AssetsBulkEditorFacade
import com.ixlebex.android.components.navigation.facades.AssetsBulkEditorFacadeArgs
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assetspt.R
import com.ixlebex.assetspt.databinding.FragmentEmbeddableContentBinding
import com.ixlebex.assetspt.mobius.bulk.AssetsBulkViewModel
import com.ixlebex.assetspt.mobius.bulk.BulkAction
import com.ixlebex.assetspt.ui.sections.AssetBulkSection
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Child fragment tag; setupEmbeddedBulkScreen checks for it so a restored child fragment manager
 * does not get a second editor added.
 */
private const val TAG_EMBEDDED_BULK = "AssetPTBulkFragment"

/**
 * Shows a Compose options section above an embedded bulk editor facade.
 */
@FragmentKey(clazz = AssetBulkFragment::class)
@ContributesMultibinding(ActivityScope::class, Fragment::class)
@ContributesMultibinding(ActivityScope::class, AssetAnnotationsBulkFacade::class)
class AssetBulkFragment @Inject constructor(
    bulkVMFactory: AssetsBulkViewModel.Factory,
    private val assetsLocalizationHelper: AssetLocalizationHelper
) : Fragment(), AssetAnnotationsBulkFacade {

    @Inject
    lateinit var events: AssetBulkEvents
    /**
     * Assigned in onCreateView, and reading it before then throws because it is lateinit.
     */
    lateinit var content: FragmentEmbeddableContentBinding
    private val embeddedArgs: AssetsBulkEditorFacadeArgs by navArgs()

    /**
     * Resolved on first read, which happens while composing the options section, so the navigation
     * arguments must already be set by then.
     */
    internal val assetUids by lazy { embeddedArgs.uids.toList() }
    internal val annotationUids by lazy { embeddedArgs.annotationUids.toList() }

    private val viewDisposables: CompositeDisposable by lazy { CompositeDisposable() }

    //activityViewModels as this is activity-scoped VM (instead of fragmentViewModel)
    internal val bulkViewModel by activityViewModels<AssetsBulkViewModel> { bulkVMFactory }

    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                //clear all embedded bulk changes
                events.onEvent(AssetBulkEvent.ClearBulkChanges)
                // Disabling and removing before dispatching keeps the dispatcher from calling this
                // same callback again, which would loop and emit ClearBulkChanges repeatedly.
                isEnabled = false
                remove()
                //pass the back press on to the remaining handlers
                dispatchBackPress()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        content = FragmentEmbeddableContentBinding.inflate(inflater)
        // Both setup steps use content, so the binding has to be inflated before either one runs.
        setupOptionsSection()
        setupEmbeddedBulkScreen()
        return content.root
    }

    /**
     * Duplicates the selected annotations onto the selected assets.
     */
    internal fun duplicateAnnotations() {
        bulkViewModel.action(
            BulkAction.DuplicateAssetAnnotations(
                annotationUids = annotationUids,
                assetUids = assetUids,
                localizationHelper = assetsLocalizationHelper
            )
        )

    }


    /**
     * Sets up the Compose options section and registers the back press callback.
     */
    private fun setupOptionsSection() {
        content.topEmbeddedSection.setContent {
            AlloyTheme {
                //surface to compose bulk change value into
                Surface {
                    // The callbacks passed here send back presses through the dispatcher, report
                    // apply clicks as an event, duplicate annotations and ask the view model to
                    // delete annotations for assetUids.
                    AssetBulkSection(
                        bulkViewModel,
                        annotationUids,
                        ::dispatchBackPress,
                        { events.onEvent(AssetBulkEvent.OnApplyClicked) },
                        ::duplicateAnnotations,
                        { bulkViewModel.action(BulkAction.AskForDeleteAnnotations(assetUids)) }
                    )
                }
            }
        }

        // Registered against viewLifecycleOwner so the callback is detached when the view is
        // destroyed, and while enabled it intercepts back before handlers registered earlier.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    internal fun dispatchBackPress() {
        // Going through the dispatcher means the in-section back control also reaches
        // backPressedCallback first while it is enabled, so bulk changes are cleared either way.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Setup embedded bulk editor under options section view.
     */
    private fun setupEmbeddedBulkScreen() {
        //skip if the embedded bulk screen is already attached
        if (childFragmentManager.findFragmentByTag(TAG_EMBEDDED_BULK) != null) return

        // Creates the editor facade and hands it the same argument bundle, so it works on the same
        // asset and annotation uids as this fragment.
        instantiateFacade(AssetsBulkEditorFacade::class)
            .apply {
                arguments = embeddedArgs.toBundle()
            }.let { assetsBulkFacade ->
                childFragmentManager.beginTransaction()
                    .replace(R.id.embeddedFragment, assetsBulkFacade, TAG_EMBEDDED_BULK)
                    .commit()
            }
    }

}
