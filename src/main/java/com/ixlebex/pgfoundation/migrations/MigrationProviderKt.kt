@file:JvmName("MigrationProviderKt")

package com.ixlebex.pgfoundation.migrations

/**
 * The IxleBex project name in LaunchDarkly.
 */
const val LAUNCHDARKLY_PROJECT_NAME = "IXLEBEX_Ixlebex"
