package com.ixlebex.assets.fragments

/**
 * Fragment result key for barcode edits. Sender and listener must use the same value.
 */
private const val BARCODE_EDITION_LISTENER_REQUEST_KEY = "barcode_request_edition"
