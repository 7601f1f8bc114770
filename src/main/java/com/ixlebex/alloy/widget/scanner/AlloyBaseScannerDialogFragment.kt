/*
 * Base dialog fragment that keeps the scanner settings in one configuration builder and carries
 * them through the fragment's Bundle. In onCreate it reads the settings from the saved state if
 * there is one, and otherwise from the arguments, writing them into the builder.
 * onSaveInstanceState writes the same keys back, so settings survive recreation. Toolbar flag,
 * title and menu id live in plain fields next to the builder. The listeners come in through the
 * public setters, and onStart stretches the dialog window to full screen over a transparent
 * background.
 */
package com.ixlebex.alloy.widget.scanner

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.ixlebex.alloy.widget.scanner.view.AlloyBarcodeBoundingBoxColor
import com.ixlebex.alloy.widget.scanner.view.AlloyBoundingBoxColor

/**
 *  Alloy's base dialog fragment for Scanner view.
 *
 *  NOTE: this is not part of public API.
 *  Use [AlloyScannerFragment] for scanner view.
 */
abstract class AlloyBaseScannerDialogFragment internal constructor(): DialogFragment() {

    /**
     * Null until setScannerDialogListener is called, so subclasses must expect null before then.
     */
    protected var scannerDialog: AlloyScannerDialog? = null
    protected var menuListener: AlloyScannerDialogMenuListener? = null

    /**
     * Created on first access with builder defaults; onCreate then overwrites its fields in place
     * through the builder's setters.
     */
    protected val configuration: AlloyScannerConfiguration by lazy {
        AlloyScannerConfiguration.Builder().build()
    }
    /**
     * Stays 0 unless a menu id arrives through the arguments or saved state.
     */
    protected var menuResId: Int = UNDEFINED_MENU_RES_ID
    protected var isToolbarEnabled = false
    protected var title: String? = null
    abstract val alloyScannerFragment: AlloyScannerFragment?

    override fun onStart() {
        super.onStart()
        // The dialog is null when the fragment is not shown as a dialog, so these window settings
        // are then skipped.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Each key here must match the one read in onCreate; a setting added to only one side is
        // lost on recreation.
        bundle.putBoolean(IS_MULTI_SCANNING_ENABLED, configuration.builder.isMultiScaningEnabled)
        bundle.putBoolean(IS_TORCH_ENABLED, configuration.builder.isTorchEnabled)
        bundle.putBoolean(IS_FLIP_CAMERA_ENABLED, configuration.builder.isFlipCameraEnabled)
        bundle.putString(MULTI_SCANNING_TEXT, configuration.builder.multiScanningText)
        bundle.putSerializable(BOUNDING_BOX_COLOR, configuration.builder.boundingBoxColor)
        bundle.putSerializable(OUTSIDE_BARCODE_BOUNDING_BOX_COLOR, configuration.builder.outsideBarcodeBoundingBoxColor)
        bundle.putSerializable(INSIDE_BARCODE_BOUNDING_BOX_COLOR, configuration.builder.insideBarcodeBoundingBoxColor)
        bundle.putBoolean(IS_BARCODE_BOUNDING_BOX_VISIBLE, configuration.builder.isBarcodeBoundingBoxVisible)
        bundle.putBoolean(IS_CONFIRMATION_ACTION_ENABLED, configuration.builder.isConfirmationActionEnabled)
        // These three values come from the fragment's own fields, not from the builder.
        bundle.putBoolean(IS_TOOLBAR_ENABLED, isToolbarEnabled)
        bundle.putBoolean(IS_SCANNER_V2, configuration.builder.useScannerV2)
        bundle.putString(TOOLBAR_TITLE, title)
        bundle.putInt(MENU_RES_ID, menuResId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState ?: arguments)?.let {
            // A missing boolean key reads as false, which matches every builder default for these
            // flags.
            configuration.builder
                .setMultiScanningEnabled(it.getBoolean(IS_MULTI_SCANNING_ENABLED))
                .setTorchEnabled(it.getBoolean(IS_TORCH_ENABLED))
                .setFlipCameraEnabled(it.getBoolean(IS_FLIP_CAMERA_ENABLED))
                .setMultiScanningText(it.getString(MULTI_SCANNING_TEXT, ""))
                .setBoundingBoxColor(it.getSerializable(BOUNDING_BOX_COLOR) as AlloyBoundingBoxColor)
                .setOutsideBarcodeBoundingBoxColor(it.getSerializable(OUTSIDE_BARCODE_BOUNDING_BOX_COLOR) as AlloyBarcodeBoundingBoxColor)
                .setInsideBarcodeBoundingBoxColor(it.getSerializable(INSIDE_BARCODE_BOUNDING_BOX_COLOR) as AlloyBarcodeBoundingBoxColor)
                .setBarcodeBoundingBoxVisible(it.getBoolean(IS_BARCODE_BOUNDING_BOX_VISIBLE))
                .setConfirmationActionEnabled(it.getBoolean(IS_CONFIRMATION_ACTION_ENABLED))
                .setScannerV2(it.getBoolean(IS_SCANNER_V2))

            isToolbarEnabled = it.getBoolean(IS_TOOLBAR_ENABLED, false)
            menuResId = it.getInt(MENU_RES_ID, UNDEFINED_MENU_RES_ID)
            title = it.getString(TOOLBAR_TITLE)
        }
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    fun setScannerDialogListener(listener: AlloyScannerDialog) {
        scannerDialog = listener
    }

    fun setScannerDialogMenuListener(listener: AlloyScannerDialogMenuListener) {
        menuListener = listener
    }

    protected companion object {
        /**
         * Resource ids are never 0, so 0 marks that no menu was supplied.
         */
        const val UNDEFINED_MENU_RES_ID = 0

        // Fragment args
        const val IS_MULTI_SCANNING_ENABLED = "IS_MULTI_SCANNING_ENABLED"
        const val IS_TORCH_ENABLED = "IS_TORCH_ENABLED"
        const val IS_FLIP_CAMERA_ENABLED = "IS_FLIP_CAMERA_ENABLED"
        const val IS_BARCODE_BOUNDING_BOX_VISIBLE = "IS_BARCODE_BOUNDING_BOX_VISIBLE"
        const val IS_CONFIRMATION_ACTION_ENABLED = "IS_CONFIRMATION_ACTION_ENABLED"
        const val MULTI_SCANNING_TEXT = "MULTI_SCANNING_TEXT"
        const val BOUNDING_BOX_COLOR = "BOUNDING_BOX_COLOR"
        const val OUTSIDE_BARCODE_BOUNDING_BOX_COLOR = "OUTSIDE_BARCODE_BOUNDING_BOX_COLOR"
        const val INSIDE_BARCODE_BOUNDING_BOX_COLOR = "INSIDE_BARCODE_BOUNDING_BOX_COLOR"
        const val IS_TOOLBAR_ENABLED = "IS_TOOLBAR_ENABLED"
        const val TOOLBAR_TITLE = "TOOLBAR_TITLE"
        const val MENU_RES_ID = "MENU_RES_ID"
        const val IS_SCANNER_V2 = "IS_SCANNER_V2"
    }
}
