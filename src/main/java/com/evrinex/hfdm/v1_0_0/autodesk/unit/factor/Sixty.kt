/*
 * Defines a named factor whose fixed numeric value is sixty.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.factor

import com.evrinex.hfdm.FactorDefinition

object Sixty : FactorDefinition(
	typeId = "autodesk.unit.factor:sixty-1.0.0",
	value = 60.0
)
