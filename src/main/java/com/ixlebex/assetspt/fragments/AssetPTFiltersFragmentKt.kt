/*
 * Holds only a file-private copy of the fragment's tag string.
 */
package com.ixlebex.assetspt.fragments

private const val TAG = "AssetPTFiltersFragment"
