/*
 * Defines a named factor whose fixed numeric value is thirty-three.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.factor

import com.evrinex.hfdm.FactorDefinition

object ThirtyThree : FactorDefinition(
	typeId = "autodesk.unit.factor:thirtyThree-1.0.0",
	value = 33.0
)
