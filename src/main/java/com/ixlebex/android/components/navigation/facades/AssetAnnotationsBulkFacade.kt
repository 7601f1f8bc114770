/*
 * A member-less interface that only extends FragmentFacade, marking a type.
 */
package com.ixlebex.android.components.navigation.facades

interface AssetAnnotationsBulkFacade : FragmentFacade
