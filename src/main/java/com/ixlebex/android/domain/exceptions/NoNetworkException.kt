package com.ixlebex.android.domain.exceptions

/**
 * A [RuntimeException] signalled when a request needs the network and the device is offline.
 */
class NoNetworkException : RuntimeException()
