package com.ixlebex.elephant

/**
 * Id of an object in a loaded model, as the native renderer numbers them.
 */
typealias ModelObjectId = UInt
