package com.ixlebex.alloy.widget.scanner

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MenuRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import com.ixlebex.alloy.utils.getColorCompat
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.FragmentDialogScannerAlloyBinding

/**
 * [AlloyScannerDialogFragment] is a wrapper [DialogFragment] class passes it [AlloyScannerConfiguration],
 * which allows users to set custom scanner configurations
 */
public class AlloyScannerDialogFragment : AlloyBaseScannerDialogFragment(), AlloyScannerWrapper {

    private var _binding: FragmentDialogScannerAlloyBinding? = null

    private val scannerInitializer by lazy { AlloyScannerInitializerImpl() }

    /**
     * Only valid between onCreateView and onDestroyView; any other access throws.
     */
    private val binding: FragmentDialogScannerAlloyBinding
        get() = _binding!!

    /**
     * @return the [AlloyScannerFragment]
     */
    override val alloyScannerFragment: AlloyScannerFragment?
        get() = getScannerFragment()

    /**
     * Inflate the dialog layout
     *
     * @param inflater the layout inflater for the view
     * @param container the container view group
     * @param savedInstanceState saved instance state
     * @return the inflated view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned root view itself.
        _binding = FragmentDialogScannerAlloyBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Configure the [AlloyScannerFragment] with scanner configurations and set up toolbar if [isToolbarEnabled] is true
     *
     * @param view the root view
     * @param savedInstanceState saved instance state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passes this dialog to the child scanner fragment; if that fragment is not found, this
        // step is skipped.
        getScannerFragment()?.initialize(this)

        if (isToolbarEnabled) {
            binding.appBarWithToolbar.apply {
                visibility = View.VISIBLE
                this@AlloyScannerDialogFragment.title?.let {
                    toolbarTitle = it
                }
            }

            // The toolbar is looked up in the view that onCreateView returned, and the `!!` throws
            // if that layout has no R.id.toolbar.
            val toolbar = this.view?.findViewById<AlloyToolbar>(R.id.toolbar)!!

            with(toolbar) {
                setNavigationIcon(R.drawable.ic_x)

                // mutate() gives this icon its own drawable state, so the tint does not spread to
                // other uses of the same drawable resource.
                this.navigationIcon?.mutate()?.apply {
                    setTint(requireContext().getColorCompat(R.color.alloy_scanner_toolbar_icons_color_selector))
                }

                // Closing with the navigation icon calls dismiss(), which does not run onCancel,
                // so the camera release and the onDismiss notice are repeated here in the same
                // order.
                setNavigationOnClickListener {
                    getScannerFragment()?.cameraController?.destroy()
                    scannerDialog?.onDismiss()
                    dismiss()
                }

                // A menu resource ID of 0 means no menu is added.
                if (menuResId != 0) {
                    // Binding the provider to viewLifecycleOwner removes it when the view is
                    // destroyed, so a recreated view does not add the menu twice.
                    addMenuProvider(
                        AlloyScannerMenuProvider(
                            menuResId = menuResId,
                            scannerDialogNavigationListener = menuListener
                        ),
                        viewLifecycleOwner
                    )
                }
            }
        }
    }

    /**
     * Called when the dialog is canceled
     *
     * @param dialog the dialog that was canceled
     */
    override fun onCancel(dialog: DialogInterface) {
        // Runs on a cancel such as the back button or a touch outside. It releases the camera and
        // notifies the dialog before the base class handles the cancel.
        getScannerFragment()?.cameraController?.destroy()

        scannerDialog?.onDismiss()

        super.onCancel(dialog)
    }

    /**
     * Retrieve the [AlloyScannerConfiguration] from the [AlloyBaseScannerDialogFragment]
     *
     * @return the scanner configuration
     */
    override fun getScannerConfiguration(): AlloyScannerConfiguration {
        return this@AlloyScannerDialogFragment.configuration
    }

    /**
     * Get the [AlloyScannerFragment] instance from the dialog
     *
     * @return the [AlloyScannerFragment] or null
     */
    override fun getScannerFragment(): AlloyScannerFragment? {
        // Returns null if no fragment with this ID exists or it is of another type, which is why
        // callers use ?.
        return childFragmentManager.findFragmentById(R.id.scanner_fragment) as? AlloyScannerFragment
    }

    /**
     * Forward a barcode detection result to the scanner dialog
     *
     * @param barcodeResult the [ScannerResult.BarcodeResult]
     * @param alreadyScanned whether this barcode has already been scanned
     */
    override fun onBarcodeDetected(barcodeResult: ScannerResult.BarcodeResult, alreadyScanned: Boolean) {
        scannerDialog?.onBarcodeDetected(barcodeResult, alreadyScanned)
    }

    /**
     * Forward a change of the multi-scanning toggle to the scanner dialog
     *
     * @param isChecked whether multi-scanning is checked
     */
    override fun onMultiScanningCheckedChange(isChecked: Boolean) {
        scannerDialog?.onMultiScanningCheckedChange(isChecked)
    }

    /**
     * Release the view binding when the view is destroyed
     */
    override fun onDestroyView() {
        // After this the binding getter throws until the next onCreateView.
        _binding = null
        super.onDestroyView()
    }

    private class AlloyScannerMenuProvider(
        @MenuRes private val menuResId: Int,
        private val scannerDialogNavigationListener: AlloyScannerDialogMenuListener? = null
    ) : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(menuResId, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // With no listener the item is not consumed, so other handlers can still get it; with
            // a listener it is always consumed.
            scannerDialogNavigationListener ?: return false

            scannerDialogNavigationListener.onMenuItemSelected(menuItem)
            return true
        }
    }

    /**
     * Builder for [AlloyScannerDialogFragment] that provides customization options for scanner behavior
     *
     * @param configuration the [AlloyScannerConfiguration] object
     */
    @Suppress("unused")
    public class Builder (
        private val configuration: AlloyScannerConfiguration
    ) {
        /**
         * Defaults are no toolbar, no title and no menu until the setters are called.
         */
        internal var isToolbarEnabled = false
            private set
        internal var toolbarTitle: String? = null
            private set
        internal var menuResId: Int? = null
            private set

        /**
         * Set a custom menu resource to be inflated in the [Toolbar]
         *
         * @param menuRes resource ID of the menu to be inflated as menu resource
         * @return the [Builder] instance for method chaining
         */
        public fun setMenuResId(@MenuRes menuRes: Int): Builder {
            menuResId = menuRes
            return this
        }

        /**
         * Enable or disable the [AlloyToolbar] in the dialog
         *
         * @param value true to enable, false to disable
         * @return the [Builder] instance for method chaining
         */
        public fun setToolbarEnabled(value: Boolean): Builder {
            isToolbarEnabled = value
            return this
        }

        /**
         * Set the title of the toolbar
         *
         * @param title the title string for the toolbar
         * @return the [Builder] instance for method chaining
         */
        public fun setToolbarTitle(title: String): Builder {
            toolbarTitle = title
            return this
        }

        /**
         * Builds and returns the configured [AlloyBaseScannerDialogFragment] instance
         *
         * @return a configured [AlloyBaseScannerDialogFragment] instance
         */
        public fun build(): AlloyBaseScannerDialogFragment {
            // These keys must match the ones AlloyBaseScannerDialogFragment reads. TOOLBAR_TITLE
            // and MENU_RES_ID are stored as null when they were never set.
            val bundle = bundleOf(
                "IS_MULTI_SCANNING_ENABLED"                 to configuration.builder.isMultiScaningEnabled,
                "IS_TORCH_ENABLED"                          to configuration.builder.isTorchEnabled,
                "IS_FLIP_CAMERA_ENABLED"                    to configuration.builder.isFlipCameraEnabled,
                "MULTI_SCANNING_TEXT"                       to configuration.builder.multiScanningText,
                "BOUNDING_BOX_COLOR"                        to configuration.builder.boundingBoxColor,
                "OUTSIDE_BARCODE_BOUNDING_BOX_COLOR"        to configuration.builder.outsideBarcodeBoundingBoxColor,
                "INSIDE_BARCODE_BOUNDING_BOX_COLOR"         to configuration.builder.insideBarcodeBoundingBoxColor,
                "IS_BARCODE_BOUNDING_BOX_VISIBLE"           to configuration.builder.isBarcodeBoundingBoxVisible,
                "IS_CONFIRMATION_ACTION_ENABLED"            to configuration.builder.isConfirmationActionEnabled,
                "IS_TOOLBAR_ENABLED"                        to isToolbarEnabled,
                "IS_SCANNER_V2"                             to configuration.builder.useScannerV2,
                "TOOLBAR_TITLE"                             to toolbarTitle,
                "MENU_RES_ID"                               to menuResId
            )

            // The configuration goes in as arguments rather than constructor values because
            // arguments are kept when the system recreates the fragment.
            return AlloyScannerDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Default [AlloyScannerBaseInitializer] implementation used by [AlloyScannerDialogFragment]
     */
    @VisibleForTesting
    internal class AlloyScannerInitializerImpl : AlloyScannerBaseInitializer()
}
