package com.ixlebex.android.lmv.server

/**
 * Logged when a requested viewer asset can be read neither from disk nor from the app's assets.
 */
internal class LmvAssetHandlerLoadException(message: String, cause: Throwable) : Exception(message, cause)
