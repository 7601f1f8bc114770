package com.ixlebex.android.components.navigation.facades

/**
 * Facade for the assets reference picker feature.
 */
interface AssetsReferencePickerFacade
