/*
 * Sets up a camera scanning screen: a CameraX preview, an animated bounding-box overlay, a title
 * placed above that box, and optional controls for multi-scan, torch, camera flip and a
 * confirmation chip. A host registers a listener once and then calls refreshUI with a
 * configuration builder. refreshUI inflates the optional stubs and routes each control's clicks
 * back to that listener. After that the host binds the camera through surfaceProvier, checks each
 * detected barcode against the overlay, and toggles controls and animation between scans. Call
 * setListener before refreshUI, because torch wiring asks the listener for hasFlashUnit().
 */
package com.ixlebex.alloy.widget.scanner.view

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.TooltipCompat
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.chip.Chip
import com.google.mlkit.vision.common.InputImage
import com.ixlebex.alloy.utils.getDrawableCompat
import com.ixlebex.alloy.utils.isPortraitMode
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.alloy.widget.AlloyToggleSwitch
import com.ixlebex.alloy.widget.scanner.AlloyScannerConfiguration
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyScannerPreviewViewBinding

class AlloyScannerPreviewView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle) {

    /**
     * The two-argument inflate attaches the layout's views directly to this ConstraintLayout as
     * their parent.
     */
    private val binding = AlloyScannerPreviewViewBinding.inflate(LayoutInflater.from(context), this)
    private val previewView: PreviewView get() = binding.previewView
    private val boundingBoxView: AlloyBoundingBoxView get() = binding.boundingBox
    private val scannerTitle: AlloyTextView get() = binding.scannerTitle

    private var listener: AlloyScannerPreviewListener? = null
    
    // MultiScan related view
    private val previewActionBar: View
    private val multiScanText: AlloyTextView
    private val multiScanSwitch: AlloyToggleSwitch

    // Confirmation Action related view
    private var confirmationAction: Chip? = null

    // Preview buttons
    private var torchButton: AlloyImageView? = null
    private var flipCameraButton: AlloyImageView? = null
    

    init {
        binding.scannerPreviewActionBar.setLayoutResource(R.layout.alloy_scanner_preview_action_bar)
        // The action bar stub is inflated once here so multiScanText and multiScanSwitch can be
        // non-null vals. A ViewStub cannot be inflated a second time.
        previewActionBar = binding.scannerPreviewActionBar.inflate()!!
        multiScanText = previewActionBar.findViewById(R.id.multi_scan_text)
        multiScanSwitch = previewActionBar.findViewById(R.id.multi_scan_switch)
    }
    
    fun setListener(listener: AlloyScannerPreviewListener) {
        // Only the first listener is kept, and later calls are silently ignored, so the listener
        // cannot be replaced.
        if (this.listener == null) {
            this.listener = listener
        }
    }

    /**
     * Safe to call more than once, because stubs inflate only on the first call while click
     * handlers are reassigned every time.
     */
    fun refreshUI(configuration: AlloyScannerConfiguration.Builder) {
        configureActionBar(configuration)
        configureOptions(configuration)
        configureConfirmationAction(configuration)
        configureScannerText(configuration)
        configureBoundingBox(configuration)
    }

    private fun configureActionBar(configuration: AlloyScannerConfiguration.Builder) {
        multiScanText.text = configuration.multiScanningText ?: ""
        previewActionBar.isVisible = configuration.isMultiScaningEnabled
        multiScanSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener?.setOnCheckedChangeListener(isChecked)
        }
    }

    private fun configureOptions(configuration: AlloyScannerConfiguration.Builder) {
        val previewButtonsLayout = if (configuration.useScannerV2){
            R.layout.alloy_scanner_preview_buttons_v2
        }
        else {
            R.layout.alloy_scanner_preview_buttons
        }
        binding.scannerPreviewButtons.setLayoutResource(previewButtonsLayout)
        // A ViewStub's parent becomes null once it has been inflated. A later refreshUI therefore
        // skips inflation and keeps whichever button layout was chosen on the first call, even if
        // useScannerV2 has changed since.
        if (binding.scannerPreviewButtons.parent != null) {
            binding.scannerPreviewButtons.inflate().apply {
                torchButton = findViewById(R.id.torch_button)
                flipCameraButton = findViewById(R.id.flip_camera)
            }
        }
        // If there is no listener yet, or it reports no flash unit, the torch button keeps its
        // layout's default visibility and gets no click handler.
        if (listener?.hasFlashUnit() == true) {
            torchButton?.apply {
                isVisible = configuration.isTorchEnabled
                TooltipCompat.setTooltipText(this, context.getString(R.string.alloy_scanner_torch_text))
                setOnClickListener {
                    // Each tap flips the selection and passes the new state to the listener: the
                    // first tap sends true, the second sends false. resetTorchImage puts it back
                    // to unselected without notifying the listener.
                    isSelected = !isSelected
                    listener?.setOnTorchClickListener(isSelected)
                }
            }
        }
        flipCameraButton?.apply {
            isVisible = configuration.isFlipCameraEnabled
            TooltipCompat.setTooltipText(this, context.getString(R.string.alloy_scanner_camera_text))
            setOnClickListener {
                listener?.setOnFlipCameraClickListener()
            }
        }
    }

    private fun configureConfirmationAction(configuration: AlloyScannerConfiguration.Builder) {
        // The chip is inflated only when V2 and confirmation are both enabled. Once it exists, the
        // block below keeps updating it on every refresh, even if V2 is later off.
        if (configuration.useScannerV2 && configuration.isConfirmationActionEnabled){
            binding.scannerConfirmationAction.setLayoutResource(
                R.layout.alloy_scanner_confirmation_action
            )
            if (binding.scannerConfirmationAction.parent != null) {
                binding.scannerConfirmationAction.inflate().apply {
                    val chip: Chip = this.findViewById(R.id.scanner_confirmation_action)
                    this@AlloyScannerPreviewView.confirmationAction = chip
                }
            }
        }
        confirmationAction?.apply {
            isVisible = configuration.isConfirmationActionEnabled
            setOnClickListener {
                // The listener is notified only while the chip is enabled, and every tap disables
                // it. A second tap does nothing until setConfirmationEnabled(true) is called.
                if (this.isEnabled) {
                    listener?.setOnConfirmationActionClickListener()
                }
                this@AlloyScannerPreviewView.confirmationAction?.isEnabled = false
            }
        }
    }

    private fun configureScannerText(configuration: AlloyScannerConfiguration.Builder) {
        scannerTitle.apply {
            if (configuration.useScannerV2) {
                background = context.getDrawableCompat(R.drawable.alloy_scanner_title_bg)
                val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.spacing_xxs)
                val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.spacing_l)
                setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding
                )
            }
        }
        // The title is repositioned whether or not V2 styling was applied.
        setTextPosition()
    }

    private fun configureBoundingBox(configuration: AlloyScannerConfiguration.Builder) {
        boundingBoxView.apply {
            setRippleColor(configuration.boundingBoxColor)
            canDrawBarcodeBoundingBox(configuration.isBarcodeBoundingBoxVisible)
            setInsideBarcodeBoundingBoxColor(configuration.insideBarcodeBoundingBoxColor.color)
            setOutsideBarcodeBoundingBoxColor(configuration.outsideBarcodeBoundingBoxColor.color)
            startAnimation()
        }
    }

    /**
     * The CameraX surface provider the host hands to its Preview use case so frames render in
     * previewView.
     */
    val surfaceProvier: Preview.SurfaceProvider get() = previewView.surfaceProvider

    fun isMultiScanChecked() = multiScanSwitch.isChecked

    /**
     * Returns true once the chip has been inflated, even if the current configuration hides it.
     */
    fun isConfirmationActionRequired() = confirmationAction != null

    fun setImageIsFlipped(isFlipped: Boolean) = boundingBoxView.setImageFlipped(isFlipped)

    fun setTorchVisible(value: Boolean) {
        torchButton?.isVisible = value
    }
    
    fun resetTorchImage() {
        torchButton?.isSelected = false
    }
    
    fun startAnimation() = boundingBoxView.startAnimation()
    
    fun cancelAnimation() = boundingBoxView.cancelAnimation()

    fun clearBoundingBoxIfPossible(animate: Boolean = false) {
        boundingBoxView.clearBoundingBox(animate)
    }

    fun checkIfBarcodeIsInsideBoundingBox(
            image: InputImage,
            barcodeBoundingBox: RectF
    ): Boolean {
        // If previewView has no context, the check falls back to landscape (false).
        val isPortrait = previewView.context?.isPortraitMode() ?: false
        return boundingBoxView.contains(image, barcodeBoundingBox, isPortrait)
    }

    fun setConfirmationEnabled(value: Boolean) {
        confirmationAction?.isEnabled = value
    }
    
    private fun setTextPosition() {
        val boundingBox = boundingBoxView.rectangleViewPort
        scannerTitle.apply {
            // measure(0, 0) passes unspecified size specs, so measuredHeight is the title's
            // natural height even before layout has run.
            measure(0, 0)
            // Places the title's bottom one spacing_m above the viewport box. For example, a box
            // top of 400px, a title height of 60 and a spacing of 16 give y = 324.
            y = boundingBox.top - measuredHeight - resources.getDimension(R.dimen.spacing_m)
            isVisible = true
        }
    }
    
    /**
     * Callbacks through which the view reports user actions to its host. hasFlashUnit is queried
     * on each refreshUI to decide whether the torch button is wired.
     */
    interface AlloyScannerPreviewListener {
        fun hasFlashUnit(): Boolean
        fun setOnCheckedChangeListener(isChecked: Boolean)
        fun setOnTorchClickListener(isSelected: Boolean)
        fun setOnFlipCameraClickListener()
        fun setOnConfirmationActionClickListener()
    }
}
