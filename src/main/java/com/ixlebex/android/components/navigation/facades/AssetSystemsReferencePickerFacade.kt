/*
 * Declares an empty interface with no members and no supertype.
 */
package com.ixlebex.android.components.navigation.facades

interface AssetSystemsReferencePickerFacade
