package com.ixlebex.android.components.navigation.facades

/**
 * Facade for the assets unified scanner feature.
 */
interface AssetsUnifiedScannerFacade
