/*
 * Holds a tab's name and an optional type that defaults to null.
 */
package com.ixlebex.assets.models

data class AssetDetailTab(val tabName: String, val tabType: String? = null)
