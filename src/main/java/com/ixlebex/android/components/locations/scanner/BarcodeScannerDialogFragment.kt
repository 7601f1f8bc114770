/*
 * A dialog fragment whose content is a ComposeView built from BarcodeScannerContent. Scanned text
 * goes to mobius.searchLocation. Between onStart and onStop the fragment subscribes to the mobius
 * render stream and event relay, and the handlers they feed lead to handleScannerState or
 * handleScannerEvents. Those methods record analytics and then either return the result and
 * navigate up, or show a toast.
 */
package com.ixlebex.android.components.locations.scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evrinex.analyticslib.Component
import com.evrinex.analyticslib.ScanStatus
import com.evrinex.analyticslib.ToolId
import com.ixlebex.alloy.widget.scanner.controller.AlloyCameraController
import com.ixlebex.android.components.R
import com.ixlebex.android.components.extensions.isMasterDetailSplit as isSplit
import com.ixlebex.android.components.extensions.setResult
import com.ixlebex.android.components.locations.lbs.analytics.LbsAnalytics
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Scans a location's QR/barcode. A found location's full path is handed back to the previous
 * screen under [BarcodeScannerResult.KEY] and the scanner closes; an unknown code is reported and
 * scanning goes on.
 */
@FragmentKey(BarcodeScannerDialogFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = androidx.fragment.app.Fragment::class)
class BarcodeScannerDialogFragment @Inject constructor(
    private val barcodeScannerMobiusFactory: BarcodeScannerMobius.Factory,
    analytics: ProjectScopedAnalyticsDatasource
) : DialogFragment() {

    /**
     * Built once per fragment instance. Every scan outcome is reported with the location tab
     * component and tool id.
     */
    private val lbsAnalytics = LbsAnalytics(analytics, Component.LOCATION_TAB, ToolId.LOCATION_TAB)
    /**
     * Obtained through viewModels with the injected factory, so the same instance outlives the
     * fragment's view and configuration changes.
     */
    private val mobius: BarcodeScannerMobius by viewModels { barcodeScannerMobiusFactory }
    /**
     * Holds only the subscriptions made in onStart.
     */
    private val disposables = CompositeDisposable()

    /**
     * lateinit: reading it before it is assigned throws.
     */
    lateinit var cameraController: AlloyCameraController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The content is rebuilt from this fragment each time a view is created.
            setContent { BarcodeScannerContent(this@BarcodeScannerDialogFragment)() }
        }

    override fun onStart() {
        super.onStart()
        // Subscribes anew on every start with fresh handlers. Updates therefore arrive only while
        // the fragment is started.
        mobius.renderDataStream.subscribe(ScannerStateHandler(this)::invoke).addTo(disposables)
        mobius.eventRelay.subscribe(ScannerEventHandler(this)).addTo(disposables)
    }

    override fun onStop() {
        // clear rather than dispose, so the same container accepts new subscriptions on the next
        // onStart.
        disposables.clear()
        super.onStop()
    }

    fun isMasterDetailSplit(): Boolean = isSplit

    fun onBackClickListener(): () -> Unit = { findNavController().navigateUp() }

    /**
     * The Int argument is ignored; only the scanned text is searched.
     */
    fun onBarcodeScanned(): (String, Int) -> Unit = { content, _ -> mobius.searchLocation(content) }

    fun handleScannerState(state: BarcodeScannerMobius.State) {
        // Other states do nothing here.
        if (state is BarcodeScannerMobius.State.Data) {
            lbsAnalytics.lbsScanCompleted(ScanStatus.FOUND)
            // The result is placed on the previous entry before leaving. If there is no previous
            // entry, the result is skipped but the dialog still closes.
            findNavController().previousBackStackEntry
                ?.setResult(BarcodeScannerResult(state.locationFullPath), BarcodeScannerResult.KEY)
            findNavController().navigateUp()
        }
    }

    fun handleScannerEvents(event: BarcodeScannerMobius.Event) {
        // The when has no else branch, so events other than LocationNotFound are ignored and the
        // scanner stays open.
        when (event) {
            is BarcodeScannerMobius.Event.LocationNotFound -> {
                lbsAnalytics.lbsScanCompleted(ScanStatus.NOT_FOUND)
                // Shows the unmatched barcode text inside the message.
                Toast.makeText(
                    requireContext(),
                    getString(R.string.barcode_scanner_location_not_found, event.barcodeContent),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
