/*
 * Defines mega by a single parent, the imported Ten factor, raised to the exponent 6.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix

import com.evrinex.hfdm.FactorDefinition
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Ten

object Mega : FactorDefinition(
	typeId = "autodesk.unit.factor.prefix:mega-1.0.1",
	parentFactors = mapOf(
		Ten to 6
	)
)
