/*
 * Defines a named factor holding the value of pi as a constant.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.factor

import com.evrinex.hfdm.FactorDefinition

object Pi : FactorDefinition(
	typeId = "autodesk.unit.factor:pi-1.0.0",
	value = 3.14159265358979
)
