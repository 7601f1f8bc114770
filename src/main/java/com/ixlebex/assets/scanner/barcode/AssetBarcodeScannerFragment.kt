/*
 * Hosts the barcode scanner child fragment and links it to an AssetsScannerViewModel shared
 * through the navigation graph. Each detected barcode is matched to a BarcodeType and sent to the
 * view model as a BarcodeDetected action. Events coming back on the view model's eventRelay start,
 * stop or resume the camera, or show an already-scanned dialog. The event subscription lasts from
 * onViewCreated to onDestroyView, and closing the dialog resumes scanning.
 */
package com.ixlebex.assets.scanner.barcode

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.widget.scanner.AlloyScannerBaseInitializer
import com.ixlebex.alloy.widget.scanner.AlloyScannerConfiguration
import com.ixlebex.alloy.widget.scanner.AlloyScannerFragment
import com.ixlebex.alloy.widget.scanner.AlloyScannerWrapper
import com.ixlebex.alloy.widget.scanner.ScannerResult
import com.ixlebex.alloy.widget.scanner.view.AlloyBoundingBoxColor
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.R
import com.ixlebex.assets.barcode.BarcodeType
import com.ixlebex.assets.scanner.AssetsScannedListFragmentArgs
import com.ixlebex.assets.scanner.mobius.AssetsScannerAction
import com.ixlebex.assets.scanner.mobius.AssetsScannerEvent
import com.ixlebex.assets.scanner.mobius.AssetsScannerViewModel
import com.ixlebex.assets.utils.orAssetsNavigation
import com.ixlebex.assets.viewmodels.factories.AssetsScannerViewModelFactory
import com.squareup.anvil.annotations.ContributesMultibinding

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.lang.ref.WeakReference
import java.util.NoSuchElementException

import javax.inject.Inject

import timber.log.Timber

@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(AssetBarcodeScannerFragment::class)
class AssetBarcodeScannerFragment
@Inject constructor(
    private val scannerViewModelFactory: AssetsScannerViewModelFactory
) : Fragment(R.layout.assets_barcode_scanner_fragment), AlloyScannerWrapper {

    private val scanerInitializer: AlloyScannerInitializerImpl by lazy { AlloyScannerInitializerImpl() }
    // Holds the subscriptions tied to the current view. It is cleared, not disposed, in
    // onDestroyView, so the same instance can take new subscriptions when the view is recreated.
    private val viewDisposables = CompositeDisposable()
    // The owner is the back-stack entry of the graph chosen by navArgs.navigationId, so fragments
    // in that graph get the same view model instance. It is lazy because findNavController only
    // works once the fragment is in a NavHost; its first use is in onViewCreated.
    private val scannerViewModel: AssetsScannerViewModel by lazy {
        ViewModelProvider(
            findNavController().getViewModelStoreOwner(navArgs.navigationId.orAssetsNavigation()),
            scannerViewModelFactory
        )[AssetsScannerViewModel::class.java]
    }

    private val navArgs by navArgs<AssetsScannedListFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs the scanner initializer on this wrapper before any camera events are handled.
        scanerInitializer.initialize(this)
        // An error is logged through Timber, and under Rx rules it also ends this subscription, so
        // later events are not handled until the view is recreated.
        scannerViewModel.eventRelay
            .subscribe(
                ::handleScannerEvent,
                Timber::e
            ).addTo(viewDisposables)
    }

    // Searches BarcodeType.values() in order for the first entry whose type equals the scanner's
    // type value. It wraps the unchanged content and that BarcodeType in the assets module's own
    // BarcodeResult.
    override fun onBarcodeDetected(
        barcodeResult: ScannerResult.BarcodeResult,
        alreadyScanned: Boolean
    ) {
        for (barcode in BarcodeType.values()) {
            if (barcode.type == barcodeResult.type.type) {
                scannerViewModel.action(
                    AssetsScannerAction.BarcodeDetected(
                        com.ixlebex.assets.barcode.ScannerResult.BarcodeResult(
                            content = barcodeResult.content,
                            type = barcode
                        )
                    )
                )
                // Returning here stops the search after the first match, so the exception below is
                // never reached for a known type.
                return
            }
        }
        // Reached only when no BarcodeType matches. The exception goes back to whichever scanner
        // code called onBarcodeDetected.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    override fun onMultiScanningCheckedChange(isChecked: Boolean) {
        // noop
    }

    // Logs every event at info level; event types not listed in the when are ignored.
    internal fun handleScannerEvent(event: AssetsScannerEvent) {
        Timber.i("handleScannerEvent: $event")

        when (event) {
            is AssetsScannerEvent.StartCamera -> startCamera()
            is AssetsScannerEvent.StopCamera -> stopCamera()
            is AssetsScannerEvent.ResumeBarcodeScanning -> resumeScanning()
            is AssetsScannerEvent.AssetAlreadyScanned -> showAlertAssetAlreadyScanned()
            else -> Unit
        }
    }

    // Turns the torch on, turns multi-scanning off and uses a blue bounding box.
    override fun getScannerConfiguration(): AlloyScannerConfiguration {
        return AlloyScannerConfiguration.Builder()
            .setTorchEnabled(true)
            .setMultiScanningEnabled(false)
            .setBoundingBoxColor(AlloyBoundingBoxColor.BLUE)
            .build()
    }

    // The dialog cannot be cancelled, so only the OK button closes it. That dismissal triggers
    // WeakOnDismissListener, which resumes scanning.
    private fun showAlertAssetAlreadyScanned() {
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setTitle(getString(R.string.asset_already_scanned))
            .setMessage(getString(R.string.asset_already_scanned_description))
            .setOnDismissListener(WeakOnDismissListener(this))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    class AlloyScannerInitializerImpl : AlloyScannerBaseInitializer()

    // Returns null if no child with that id exists or if it is not an AlloyScannerFragment. The
    // camera helpers below use a safe call, so in that case they do nothing.
    override fun getScannerFragment(): AlloyScannerFragment? {
        return childFragmentManager.findFragmentById(R.id.barcodeScannerView) as? AlloyScannerFragment
    }

    private fun startCamera() {
        getScannerFragment()?.startCameraAndScanner()
    }

    private fun stopCamera() {
        getScannerFragment()?.stopCameraAndScanner()
    }

    private fun resumeScanning() {
        getScannerFragment()?.startScanning(true)
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    // Holds the fragment through a WeakReference so a dialog that outlives the fragment does not
    // keep it alive. If the fragment has been collected, dismissing the dialog does nothing.
    private class WeakOnDismissListener(weak: AssetBarcodeScannerFragment) :
        DialogInterface.OnDismissListener {
        private val weakReference = WeakReference(weak)

        override fun onDismiss(dialog: DialogInterface) {
            weakReference.get()?.resumeScanning()
        }
    }
}
