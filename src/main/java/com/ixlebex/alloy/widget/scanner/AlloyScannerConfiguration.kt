/*
 * Holds scanner options in a builder whose setters each return the builder for chaining. build
 * does not copy anything: it wraps this same builder instance, so later setter calls still show
 * through the configuration. Properties can be read only inside the module and changed only
 * through the setters.
 */
package com.ixlebex.alloy.widget.scanner

import com.ixlebex.alloy.widget.scanner.view.AlloyBarcodeBoundingBoxColor
import com.ixlebex.alloy.widget.scanner.view.AlloyBoundingBoxColor

class AlloyScannerConfiguration(
    val builder: Builder
) {

    class Builder {
        internal var isMultiScaningEnabled: Boolean = false
            private set
        internal var isTorchEnabled: Boolean = false
            private set
        internal var isFlipCameraEnabled: Boolean = false
            private set
        /**
         * Defaults used until a setter or restored Bundle overrides them: white box, orange
         * outside and green inside barcode boxes.
         */
        internal var boundingBoxColor: AlloyBoundingBoxColor = AlloyBoundingBoxColor.WHITE
            private set
        internal var outsideBarcodeBoundingBoxColor: AlloyBarcodeBoundingBoxColor = AlloyBarcodeBoundingBoxColor.ORANGE
            private set
        internal var insideBarcodeBoundingBoxColor: AlloyBarcodeBoundingBoxColor = AlloyBarcodeBoundingBoxColor.GREEN
            private set
        /**
         * Starts as null; only setMultiScanningText changes it, and that setter accepts only
         * non-null text.
         */
        internal var multiScanningText: String? = null
            private set
        internal var isBarcodeBoundingBoxVisible: Boolean = false
            private set
        internal var isConfirmationActionEnabled: Boolean = false
            private set
        internal var useScannerV2: Boolean = false
            private set

        fun setMultiScanningEnabled(isEnabled: Boolean) = apply { isMultiScaningEnabled = isEnabled }
        fun setTorchEnabled(isEnabled: Boolean) = apply { isTorchEnabled = isEnabled }
        fun setFlipCameraEnabled(isEnabled: Boolean) = apply { isFlipCameraEnabled = isEnabled }
        fun setBoundingBoxColor(color: AlloyBoundingBoxColor) = apply { boundingBoxColor = color }
        fun setOutsideBarcodeBoundingBoxColor(color: AlloyBarcodeBoundingBoxColor) = apply { outsideBarcodeBoundingBoxColor = color }
        fun setInsideBarcodeBoundingBoxColor(color: AlloyBarcodeBoundingBoxColor) = apply { insideBarcodeBoundingBoxColor = color }
        fun setMultiScanningText(text: String) = apply { multiScanningText = text }
        fun setBarcodeBoundingBoxVisible(isBarcodeBoundingBoxVisible: Boolean) = apply { this.isBarcodeBoundingBoxVisible = isBarcodeBoundingBoxVisible }
        fun setConfirmationActionEnabled(isVisible: Boolean) = apply { this.isConfirmationActionEnabled = isVisible }
        fun setScannerV2(isEnabled: Boolean) = apply { this.useScannerV2 = isEnabled }

        /**
         * Several configurations built from one builder share its state.
         */
        fun build() = AlloyScannerConfiguration(builder = this)
    }
}
