/*
 * Defines a named factor whose fixed numeric value is ten.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.factor

import com.evrinex.hfdm.FactorDefinition

object Ten : FactorDefinition(
	typeId = "autodesk.unit.factor:ten-1.0.0",
	value = 10.0
)
