/*
 * Declares a file-private tag string for component log messages.
 */
package com.ixlebex.pgfoundation.sharedDomain.assetsStatistics

private const val TAG = "AssetStatisticDetailsComponent"
