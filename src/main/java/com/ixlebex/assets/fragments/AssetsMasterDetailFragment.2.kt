package com.ixlebex.assets.fragments

/**
 * The sender and the listener must use exactly this key text.
 */
private const val BARCODE_LISTENER_REQUEST_KEY = "barcode_request_home"
private const val DEEP_LINK_ASSET_ARG_NAME = "deepLinkAssetUid"
