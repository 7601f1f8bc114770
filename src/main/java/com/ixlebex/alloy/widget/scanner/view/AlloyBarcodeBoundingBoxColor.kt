package com.ixlebex.alloy.widget.scanner.view

import com.ixlebex.android.alloy.R

/** Colors used for the detected barcode's bounding box. */
enum class AlloyBarcodeBoundingBoxColor(val color: Int) {
    /**
     * Each value is a color resource id, not a color int, so resolve it through the context before
     * giving it to a Paint.
     */
    ORANGE(R.color.yellow_orange_500),

    GREEN(R.color.green_500)
}
