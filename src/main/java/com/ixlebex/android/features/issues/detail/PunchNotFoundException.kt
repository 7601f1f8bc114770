/*
 * Exception whose message defaults to empty.
 */
package com.ixlebex.android.features.issues.detail

class PunchNotFoundException(override val message: String = "") : Exception()
