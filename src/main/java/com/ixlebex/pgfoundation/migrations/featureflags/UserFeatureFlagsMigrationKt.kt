/*
 * Declares one preference key constant, private to this file.
 */
@file:JvmName("UserFeatureFlagsMigrationKt")

package com.ixlebex.pgfoundation.migrations.featureflags

private const val PREF_KEY_USER_FLAGS = "user_flags"
