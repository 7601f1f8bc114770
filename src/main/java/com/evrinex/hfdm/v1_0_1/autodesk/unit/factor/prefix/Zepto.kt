/*
 * Defines zepto as the imported Ten factor to the exponent -21, passed positionally.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix

import com.evrinex.hfdm.FactorDefinition
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Ten

object Zepto : FactorDefinition("autodesk.unit.factor.prefix:zepto-1.0.1", mapOf(Ten to -21))
