/*
 * Shows the asset markup configuration screen in a Compose view and reports the finished
 * configuration to a view model shared with the activity. Dagger passes the three repositories to
 * the constructor. The fragment is registered both as a Fragment and as an
 * AssetConfigurationFacade under its class key. The markup root is built lazily on first
 * composition, using the shared view model's current sheetUid and the activity's back dispatcher,
 * and is then handed to AnnotationConfigurationScreen.
 */
package com.ixlebex.assetspt.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.arkivanov.decompose.defaultComponentContext
import com.ixlebex.android.components.navigation.facades.AssetConfigurationFacade
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assetspt.mobius.configuration.AssetPTConfigurationViewModel
import com.ixlebex.assetspt.mobius.configuration.ConfigurationAction
import com.ixlebex.assetspt.ui.screens.AnnotationConfigurationScreen
import com.ixlebex.pgfoundation.AssetMarkupRootBuilder
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupRoot
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * The two contributions share one FragmentKey, placing this fragment in both the Fragment map and
 * the AssetConfigurationFacade map.
 */
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = AssetConfigurationFacade::class
)
@FragmentKey(AssetConfigurationFragment::class)
class AssetConfigurationFragment @Inject constructor(
    private val assetRepository: AssetRepository,
    private val categoryRepository: AssetCategoryRepository,
    private val assetStatusRepository: AssetStatusRepository
) : Fragment(), AssetConfigurationFacade {

    /**
     * The view model is scoped to the activity, so everything in that activity shares one
     * instance. It can be read only once the fragment is attached.
     */
    private val mobius: AssetPTConfigurationViewModel by activityViewModels()

    /**
     * Being lazy on the fragment, the root is built once per fragment instance and kept when
     * onCreateView runs again for a new view.
     */
    private val rootComponent: AssetMarkupRoot by lazy {
        // sheetUid is read once, when the root is built, so later state changes never reach it.
        // Back presses reach the component through the activity's dispatcher. onFinished reports
        // the chosen mode and tool back through the shared view model.
        AssetMarkupRootBuilder(
            componentContext = defaultComponentContext(requireActivity().onBackPressedDispatcher),
            assetRepository = assetRepository,
            assetStatusRepository = assetStatusRepository,
            categoryRepository = categoryRepository,
            onFinished = {
                assetMarkupCreationMode, annotationTool ->
                mobius.action(
                    ConfigurationAction.FinishConfiguration(assetMarkupCreationMode, annotationTool)
                )
            },
            sheetUid = mobius.currentState.sheetUid
        ).build()
    }

    /**
     * Each call creates a fresh ComposeView, but its content reuses the same root component.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        setContent {
            // The interop connection lets scrolling inside the Compose content take part in nested
            // scrolling with scroll-aware parents in the view hierarchy.
            Surface(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
            ) {
                AnnotationConfigurationScreen(assetMarkupRoot = rootComponent)
            }
        }
    }
}
