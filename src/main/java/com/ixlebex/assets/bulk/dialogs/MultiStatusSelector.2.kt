package com.ixlebex.assets.bulk.dialogs

/**
 * Private to this file, so no other file can refer to this key.
 */
private const val SELECTED_STATUSES = "SELECTED_STATUSES"
