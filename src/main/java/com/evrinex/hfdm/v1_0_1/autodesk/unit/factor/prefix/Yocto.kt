/*
 * Defines yocto by a single parent, the imported Ten factor, raised to the exponent -24.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix

import com.evrinex.hfdm.FactorDefinition
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Ten

object Yocto : FactorDefinition(
	typeId = "autodesk.unit.factor.prefix:yocto-1.0.1",
	parentFactors = mapOf(
		Ten to -24
	)
)
