package com.ixlebex.android.domain.exceptions

/**
 * IllegalStateException denoting intent received with an invalid Action or URI
 *
 * @property reason String description of state
 */
class BadIntentException(val reason: String) : IllegalStateException(reason)
