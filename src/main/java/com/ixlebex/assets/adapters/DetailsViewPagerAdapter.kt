/*
 * Supplies the pages of an asset detail pager: the tab at position 1 is a references list and
 * every other position is an asset detail screen. Each page is built through the host fragment's
 * child fragment factory, then gets the host's navigation arguments merged into its argument
 * bundle. The references page is given the asset as referrer, a fixed set of reference types, and
 * a listener that sends issue changes back to the shared view model. The page count follows the
 * tab list passed in.
 */
package com.ixlebex.assets.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixlebex.android.components.navigation.facades.AssetDetailFacadeArgs
import com.ixlebex.android.components.references.ReferencePayload
import com.ixlebex.android.components.references.ReferencesFragmentV2
import com.ixlebex.android.components.references.ReferencesPayload
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.assets.fragments.AssetDetailFragment
import com.ixlebex.assets.fragments.AssetReferenceDetailFragment
import com.ixlebex.assets.models.AssetDetailTab
import com.ixlebex.assets.viewmodels.AssetsHomeMobius
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetPermissionsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.asFlow

class DetailsViewPagerAdapter(
    private val viewModel: AssetsHomeMobius,
    private val fragment: Fragment,
    private val tabs: List<AssetDetailTab>,
    private val parentArgs: AssetDetailFacadeArgs,
    private val projectFlags: ProjectFlags,
    private val localFlags: LocalFlags,
    private val assetUserPermissions: GGAssetPermissionsModel? = null,
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // Only index 1 is special, so with two tabs position 0 gives details and position 1 gives
        // references; any position above 1 also gives details.
        val fragment = if (position == 1) {
            getReferencesFragment()
        } else {
            getAssetDetailsFragment()
        }

        // The references fragment already carries the arguments set by attachArguments, so those
        // are kept and the parent arguments are merged on top; a detail fragment with no arguments
        // gets a fresh bundle first.
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        fragment.requireArguments().apply {
            // Keys from parentArgs overwrite any same-named keys already in the fragment's bundle.
            val result = Bundle().apply {
                val args = parentArgs.toBundle()
                putAll(args)
            }

            putAll(result)
        }

        return fragment
    }

    /**
     * The count comes from tabs alone, so it must match the positions createFragment expects.
     */
    override fun getItemCount() = tabs.size

    // Embedded assets may only remove references with full control over assets
    private val removeReferencePermission: Flow<Boolean> by lazy {
        flowOf(
            !parentArgs.referencedAssetArgs.isEmbedded || assetUserPermissions?.hasAssetsFullControl == true,
        )
    }

    private fun getAssetDetailsFragment(): Fragment {
        // Embedded assets, or assets opened with no referencing entity, show the plain detail
        // fragment; only a non-empty referencedEntityUid on a non-embedded asset shows the
        // reference variant.
        return if (parentArgs.referencedAssetArgs.referencedEntityUid.isEmpty() ||
            parentArgs.referencedAssetArgs.isEmbedded
        ) {
            // Going through the child manager's factory lets any custom factory set there build
            // the fragment; checkNotNull throws IllegalStateException if the class has no class
            // loader.
            fragment.childFragmentManager.fragmentFactory.instantiate(
                checkNotNull(AssetDetailFragment::class.java.classLoader),
                AssetDetailFragment::class.java.name,
            ) as AssetDetailFragment
        } else {
            fragment.childFragmentManager.fragmentFactory.instantiate(
                checkNotNull(AssetReferenceDetailFragment::class.java.classLoader),
                AssetReferenceDetailFragment::class.java.name,
            ) as AssetReferenceDetailFragment
        }
    }

    private fun getReferencesFragment(): Fragment =
        (fragment.childFragmentManager.fragmentFactory.instantiate(
            checkNotNull(ReferencesFragmentV2::class.java.classLoader),
            ReferencesFragmentV2::class.java.name,
        ) as ReferencesFragmentV2).let {
            // ReferencesFragmentV2 takes no more-menu, cell-dots, search or sections-payload
            // options, so only the referrer and the reference types are passed.
            val result = with(ReferencesFragmentV2) {
                it.attachArguments(
                    referrerUid = parentArgs.referencedAssetArgs.assetUid,
                    referrerType = ReferrerType.ASSET,
                    referenceTypes = getReferenceSections(),
                    referencer = Referencer.Asset(parentArgs.referencedAssetArgs.assetUid),
                )
            }

            // The listener is registered on the fragment that attachArguments returned, so
            // reference changes made in this tab reach viewModel.
            result.listenReferencesChanges(
                listener = ReferenceChangesListenerImpl(viewModel),
            )

            result
        }

    private fun generateSectionsPayload(): StateFlow<ReferencesPayload> =
        viewModel.renderDataStream
            .asFlow()
            .map {
                val locationUid = it.selectedAssetInfo?.assetDetail?.location?.uid?.uidString?.takeIf(String::isNotEmpty)

                ReferencesPayload(
                    ReferencePayload.IssuesPayload(locationUid = locationUid, issueTypeUid = null),
                    ReferencePayload.FormsPayload(locationUid = locationUid),
                )
            }
            .stateIn(
                scope = viewModel.viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = ReferencesPayload(),
            )

    /**
     * These ten types are handed to attachArguments as referenceTypes.
     */
    private fun getReferenceSections(): List<ReferenceType> = listOf(
        ReferenceType.PHOTO,
        ReferenceType.SHEETS,
        ReferenceType.MARKUP,
        ReferenceType.DOCUMENT,
        ReferenceType.FORM,
        ReferenceType.ISSUE,
        ReferenceType.ACS_RFI,
        ReferenceType.ACS_SUBMITTAL,
        ReferenceType.SCHEDULE_ACTIVITY,
        ReferenceType.PLAN_TASK,
    )
}
