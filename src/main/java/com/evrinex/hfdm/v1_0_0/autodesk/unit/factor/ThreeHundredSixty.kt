/*
 * Defines a named factor whose fixed numeric value is 360.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.factor

import com.evrinex.hfdm.FactorDefinition

object ThreeHundredSixty : FactorDefinition(
	typeId = "autodesk.unit.factor:threeHundredSixty-1.0.0",
	value = 360.0
)
