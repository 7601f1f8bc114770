/*
 * Sets the JVM class name and keeps a log tag private to this file.
 */
@file:JvmName("RootAssetStatisticsComponentKt")

package com.ixlebex.pgfoundation.sharedDomain.assetsStatistics

private const val TAG = "RootAssetStatisticsComponent"
