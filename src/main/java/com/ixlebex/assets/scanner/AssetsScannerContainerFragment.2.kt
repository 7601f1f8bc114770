package com.ixlebex.assets.scanner

/**
 * File-private key for the scanned list fragment.
 */
private const val SCANNED_LIST_FRAGMENT = "scannedListFragment"
