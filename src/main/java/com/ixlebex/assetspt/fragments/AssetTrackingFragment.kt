/*
 * Shows an asset tracking screen with a Compose tracking section on top and an embedded asset
 * detail fragment below. Both parts are driven by the asset and annotation uids read from the
 * navigation args. On each view creation the activity-shared view model is asked to load the
 * asset's details and to start observing update events. That subscription lives in a disposable
 * set that is cleared in onDestroyView, so each view lifetime owns exactly one subscription. The
 * detail child fragment is found by tag and added only when it is not already present.
 */
package com.ixlebex.assetspt.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.assets.tracking.AssetUpdateEvents
import com.ixlebex.android.components.extensions.instantiateFacade
import com.ixlebex.android.components.navigation.facades.AssetDetailFacade
import com.ixlebex.android.components.navigation.facades.AssetDetailFacadeArgs
import com.ixlebex.android.components.navigation.facades.AssetTrackingFacade
import com.ixlebex.android.components.navigation.facades.AssetTrackingFacadeArgs
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assetspt.R
import com.ixlebex.assetspt.databinding.FragmentEmbeddableContentBinding
import com.ixlebex.assetspt.mobius.tracking.AssetTrackingViewModel
import com.ixlebex.assetspt.mobius.tracking.AssetTrackingViewModelFactory
import com.ixlebex.assetspt.mobius.tracking.TrackingAction
import com.ixlebex.assetspt.ui.sections.AssetTrackingSection
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(AssetTrackingFragment::class)
class AssetTrackingFragment @Inject constructor(
    viewModelFactory: AssetTrackingViewModelFactory,
    private val assetUpdateEvents: AssetUpdateEvents
) : Fragment(), AssetTrackingFacade {

    lateinit var content: FragmentEmbeddableContentBinding

    private val trackingArgs: AssetTrackingFacadeArgs by navArgs()
    /**
     * Only the first uid in the list is used, and first() throws NoSuchElementException if the
     * list is empty; being lazy, it reads the nav args on first use rather than at construction.
     */
    private val assetUid: String by lazy { trackingArgs.trackingArgs.objectUids.first() }
    internal val annotationUid: String by lazy { trackingArgs.trackingArgs.annotationUids.first() }

    /**
     * Scoped to the activity, so fragments of the same activity share this instance and its state
     * outlives this fragment's view.
     */
    internal val viewModel: AssetTrackingViewModel by activityViewModels { viewModelFactory }
    private val viewDisposables by lazy { CompositeDisposable() }
    private val assetSectionArgs: AssetDetailFacadeArgs by lazy {
        AssetDetailFacadeArgs(
            ReferencedAssetArgs(
                referencedEntityUid = "random",
                assetUid = assetUid,
                referencedEntityLabel = R.string.assets,
                embedder = AssetDetailFacade.AssetDetailsEmbedder.SheetViewer
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, so the load action is sent again when the fragment returns
        // from the back stack.
        viewModel.action(TrackingAction.LoadAssetDetails(assetUid))
        viewModel.startObservingTrackingEvents(assetUpdateEvents).addTo(viewDisposables)
        content = FragmentEmbeddableContentBinding.inflate(inflater)

        setupTrackingSection()
        setupEmbeddedDetails()

        return content.root
    }

    private fun setupTrackingSection() {
        content.topEmbeddedSection.setContent {
            AlloyTheme {
                Surface {
                    AssetTrackingSection(
                        viewModel = viewModel,
                        annotationUid = annotationUid
                    )
                }
            }
        }
    }

    private fun setupEmbeddedDetails() {
        // After recreation the FragmentManager restores the child under this tag, so returning
        // early keeps a second detail fragment from being stacked on it.
        if (childFragmentManager.findFragmentByTag(TAG_ASSET_DETAILS) != null) return
        val assetFragment = instantiateFacade(AssetDetailFacade::class)
        // The detail fragment reads its asset uid and sheet embedder mode from these arguments.
        assetFragment.arguments = assetSectionArgs.toBundle()
        childFragmentManager.beginTransaction()
            .replace(R.id.embeddedFragment, assetFragment, TAG_ASSET_DETAILS)
            .commit()
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the container usable, so the next onCreateView can
        // add a new subscription instead of having it disposed at once.
        viewDisposables.clear()
        super.onDestroyView()
    }
}

/**
 * Lets setupEmbeddedDetails find the detail child that was added earlier.
 */
private const val TAG_ASSET_DETAILS = "TAG_ASSET_DETAILS"
