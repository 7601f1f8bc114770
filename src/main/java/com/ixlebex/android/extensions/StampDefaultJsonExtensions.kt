/*
 * Serializes a StampDefaultJson to a string with the shared JsonHelper mapper.
 */
package com.ixlebex.android.extensions

import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.issues.StampDefaultJson

internal fun StampDefaultJson.toJson(): String = JsonHelper.getMapper().writeValueAsString(this)
