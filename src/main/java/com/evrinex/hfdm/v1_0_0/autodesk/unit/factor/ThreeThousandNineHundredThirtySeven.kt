/*
 * Defines a named factor whose fixed numeric value is 3937.0.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.factor

import com.evrinex.hfdm.FactorDefinition

object ThreeThousandNineHundredThirtySeven : FactorDefinition(
	typeId = "autodesk.unit.factor:threeThousandNineHundredThirtySeven-1.0.0",
	value = 3937.0
)
