package com.ixlebex.android.lmv.ui

/**
 * Key strings must match the JSON field names exactly, because lookups are case-sensitive.
 */
private const val JSON_KEY_GUID = "guid"
private const val JSON_KEY_ISHIDDEN = "isHidden"
private const val JSON_KEY_NAME = "name"
private const val JSON_KEY_ROLE = "role"
private const val JSON_KEY_MIN = "min"
private const val JSON_KEY_MAX = "max"
private const val JSON_KEY_X = "x"
private const val JSON_KEY_Y = "y"
private const val LMV_ENV_LOCAL = "D3SLocalUS"
private const val LMV_ENV_STAGING = "AutodeskStaging2"
private const val LMV_ENV_PROD = "AutodeskProduction2"
private const val LMV_API = "streamingV2"
