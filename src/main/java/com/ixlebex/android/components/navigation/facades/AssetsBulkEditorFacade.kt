/*
 * Declares a facade interface that extends FragmentFacade and adds no members.
 */
package com.ixlebex.android.components.navigation.facades

interface AssetsBulkEditorFacade : FragmentFacade
