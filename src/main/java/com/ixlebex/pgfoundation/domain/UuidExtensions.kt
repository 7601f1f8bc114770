/*
 * Gives UUID a uidString taken directly from its toString output.
 */
package com.ixlebex.pgfoundation.domain

import java.util.UUID

val UUID.uidString: String
    get() = this.toString()
