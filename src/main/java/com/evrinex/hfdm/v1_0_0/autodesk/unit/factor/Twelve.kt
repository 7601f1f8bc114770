/*
 * Defines a named factor whose fixed numeric value is twelve.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.factor

import com.evrinex.hfdm.FactorDefinition

object Twelve : FactorDefinition(
	typeId = "autodesk.unit.factor:twelve-1.0.0",
	value = 12.0
)
