package com.ixlebex.assets.bulk.fragments

/**
 * The sender and the listener of the multi-status selection result must use this same key.
 */
private const val KEY_MULTI_STATUS_SELECTION = "KEY_MULTI_STATUS_SELECTION"
