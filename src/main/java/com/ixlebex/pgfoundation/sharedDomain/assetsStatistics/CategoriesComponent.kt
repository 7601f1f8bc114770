/*
 * Declares the private log tag for the asset progress categories component.
 */
package com.ixlebex.pgfoundation.sharedDomain.assetsStatistics

private const val TAG = "assets_progress_categories_component"
