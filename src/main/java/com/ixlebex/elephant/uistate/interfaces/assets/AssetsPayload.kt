/*
 * Contract exposing dbIds and materialColorIndexes as IntArray; nothing here makes their lengths
 * match.
 */
package com.ixlebex.elephant.uistate.interfaces.assets

interface AssetsPayload {
    val dbIds: IntArray
    val materialColorIndexes: IntArray
}
