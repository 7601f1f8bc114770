package com.ixlebex.android.fragments

// Overlay mode annotation filter, initialized without a drawer layout.
internal fun ElephantMarkupsExtensionFragment.initializeOverlayAnnotationFilter() {
    initializeAnnotationFilter(null)
}
