/*
 * Defines a named factor whose fixed numeric value is 1.8.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.factor

import com.evrinex.hfdm.FactorDefinition

object NineFifths : FactorDefinition(
	typeId = "autodesk.unit.factor:nineFifths-1.0.0",
	value = 1.8
)
