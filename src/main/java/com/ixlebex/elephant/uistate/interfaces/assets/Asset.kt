/*
 * Contract for an asset that has an unsigned numeric dbId and a string id.
 */
package com.ixlebex.elephant.uistate.interfaces.assets

interface Asset {
    val dbId: UInt
    val id: String
}
