package com.ixlebex.assets.fragments

/**
 * Changing this value breaks any listener matching on the same key.
 */
private const val BARCODE_LISTENER_REQUEST_KEY = "barcode_request_creation"
