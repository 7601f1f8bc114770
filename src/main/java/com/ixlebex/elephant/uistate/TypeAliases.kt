package com.ixlebex.elephant.uistate

/**
 * Id of an object in a loaded model, as the renderer numbers them (see RenderContextAdapter).
 */
typealias ObjectId = UInt

/**
 * Bit set of [TreatmentFlags] values.
 */
typealias ViewFlags = UInt

/**
 * Bit set of [ToolExceptions] values.
 */
typealias ToolExceptionsFlags = UInt
