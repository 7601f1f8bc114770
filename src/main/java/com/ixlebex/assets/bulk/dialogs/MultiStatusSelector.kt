/*
 * Shows a Compose dialog for choosing statuses for a set of assets and hands the choice back to
 * the previous destination. When the view is created, the dialog sends the navigation arguments to
 * the Mobius view model as a load action, subscribes to its SelectionFinished events and renders
 * its render stream. Accept sends FinishSelection. The resulting event is written as string pairs
 * into a result bundle under the caller's request key, and the dialog pops itself. The receiver
 * rebuilds a typed map from that bundle with getUpdatedAssets.
 */
package com.ixlebex.assets.bulk.dialogs

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.setNavigationResult
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.bulk.compose.MultiStatusSelectorContent
import com.ixlebex.assets.bulk.mobius.Action
import com.ixlebex.assets.bulk.mobius.Event
import com.ixlebex.assets.bulk.mobius.MultiStatusSelectorMobius
import com.ixlebex.assets.bulk.mobius.MultiStatusSelectorMobiusFactory
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@FragmentKey(MultiStatusSelector::class)
@ContributesMultibinding(
    ActivityScope::class,
    boundType = Fragment::class
)
@ContributesMultibinding(
    ActivityScope::class,
    boundType = DialogFragment::class
)
class MultiStatusSelector @Inject constructor(
    private val vmFactory: MultiStatusSelectorMobiusFactory
) : DialogFragment() {

    /**
     * Built by the injected factory and scoped to this fragment, so it keeps its state while the
     * view is recreated.
     */
    private val viewModel by viewModels<MultiStatusSelectorMobius> { vmFactory }

    private val selectionArgs by navArgs<MultiStatusSelectorArgs>()
    private val navController by lazy { findNavController() }

    /**
     * Holds only view-lifetime subscriptions. It is cleared in onDestroyView, so a recreated
     * view's new subscription does not run alongside the old one.
     */
    private var viewDisposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Sent on every view creation, with the asset uids copied into a list.
        viewModel.action(
            Action.LoadStatusStepSets(
                selectionArgs.assetUids.toList(),
                selectionArgs.preSelectedStepSets.stepSets,
                selectionArgs.selectedCategory
            )
        )

        listenSelectionevents(viewModel)

        return ComposeView(inflater.context).apply {
            setContent {
                // Shows initialState until the render stream emits its first value.
                val bulkState by viewModel.renderDataStream.subscribeAsState(viewModel.initialState)
                AlloyTheme(false) {
                    // Cancel dismisses without setting any result. A result is produced only after
                    // the view model answers FinishSelection with a SelectionFinished event.
                    MultiStatusSelectorContent(
                        bulkState,
                        { selectionAction: Action -> viewModel.action(selectionAction) },
                        onCancelClicked = { dismiss() },
                        onAcceptClicked = { viewModel.action(Action.FinishSelection) }
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    private fun listenSelectionevents(vm: MultiStatusSelectorMobius) {
        vm.eventRelay
            .ofType(Event.SelectionFinished::class.java)
            .subscribe { event ->
                setNavigationResult(
                    Bundle().apply {
                        // Each map entry becomes a pair of uid strings. This key must match the
                        // one read in getUpdatedAssets.
                        putSerializable(
                            "SELECTED_STATUSES",
                            PairedElements(
                                event.updatedSelection.map { it.key.uidString to it.value.uidString }
                            )
                        )
                    },
                    key = selectionArgs.requestKey
                )
                // Runs after the result is set, so the previous destination can read it once it is
                // back on top.
                navController.popBackStack()
            }.addTo(viewDisposables)
    }

    companion object {

        /**
         * Returns null when the key is missing or holds another type. For example, the pair ("a1",
         * "s2") becomes AssetUid("a1") to AssetStatusUid("s2"). If an asset string appears twice,
         * associate keeps the last pair.
         */
        fun getUpdatedAssets(bundle: Bundle): Map<AssetUid, AssetStatusUid>? =
            // the typed getSerializable overload only exists from API 33 on
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("SELECTED_STATUSES", PairedElements::class.java)
            } else {
                // Before API 33 the untyped call is used, and the safe cast yields null rather
                // than throwing on a mismatched value.
                @Suppress("DEPRECATION")
                bundle.getSerializable("SELECTED_STATUSES") as? PairedElements
            })?.elements
                ?.associate { pair ->
                    AssetUid(pair.first) to AssetStatusUid(pair.second)
                }
    }
}

private const val SELECTED_STATUSES = "SELECTED_STATUSES"
