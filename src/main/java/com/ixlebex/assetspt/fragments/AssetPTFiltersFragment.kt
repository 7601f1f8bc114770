/*
 * Hosts the asset filters screen inside a plain container. When the view is created, it inflates
 * the container, obtains the fragment behind AssetFiltersFacade, gives it arguments and swaps it
 * into embeddedFragment through the child fragment manager. The class is registered both in the
 * activity-scope Fragment map and as the AssetAnnotationsFiltersFacade implementation.
 */
package com.ixlebex.assetspt.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixlebex.android.components.extensions.instantiateFacade
import com.ixlebex.android.components.navigation.facades.AssetAnnotationsFiltersFacade
import com.ixlebex.android.components.navigation.facades.AssetFiltersFacade
import com.ixlebex.android.components.navigation.facades.AssetFiltersFacadeArgs
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.AssetsFeatureSource
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assetspt.R
import com.ixlebex.assetspt.databinding.FragmentEmbeddableContentBinding
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * Tag given to the embedded child, so it can later be found with findFragmentByTag.
 */
private const val TAG = "AssetPTFiltersFragment"

@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = AssetAnnotationsFiltersFacade::class
)
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
@FragmentKey(AssetPTFiltersFragment::class)
class AssetPTFiltersFragment @Inject constructor() :
    Fragment(),
    AssetAnnotationsFiltersFacade {

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var content: FragmentEmbeddableContentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container; the fragment manager attaches the returned root itself.
        content = FragmentEmbeddableContentBinding.inflate(inflater)

        val assetFiltersFragment = instantiateFacade(AssetFiltersFacade::class)

        // Arguments must be set before the child is committed so it can read them when it is
        // created.
        assetFiltersFragment.arguments = AssetFiltersFacadeArgs(
            R.id.navigation_sheet,
            true,
            AssetsFeatureSource.SHEET_VIEWER
        ).toBundle()
        // replace, not add: if the view is recreated, the new child takes the place of any
        // existing one in embeddedFragment rather than stacking on top of it. commit is
        // asynchronous, so the child is attached after this method returns.
        childFragmentManager.beginTransaction().replace(
            R.id.embeddedFragment, assetFiltersFragment, TAG
        ).commit()

        return content.root
    }
}
