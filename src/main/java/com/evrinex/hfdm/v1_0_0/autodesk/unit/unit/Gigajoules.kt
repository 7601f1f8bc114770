package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.GJ
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Giga

/**
 * A unit of energy that is equivalent to 1 000 000 000 joules.
 * h2 Gigajoule
 */
public object Gigajoules : UnitDefinition("autodesk.unit.unit:gigajoules-1.0.0",
    "Gigajoules",
    mapOf(
	"fr-fr" to "Gigajoules",
	"de-de" to "Gigajoule",
	"pl-pl" to "Gigadżule",
	"es-es" to "Gigajulios",
	"ru-ru" to "Гигаджоули",
	"en-gb" to "Gigajoules",
	"ja-jp" to "ギガジュール",
	"zh-cn" to "千兆焦耳",
	"cs-cz" to "Gigajouly",
	"zh-tw" to "十億焦耳",
	"ko-kr" to "기가줄",
	"pt-br" to "Gigajoules",
	"it-it" to "Gigajoule",
	"en-us" to "Gigajoules"
	),
    UnitSystem.Metric,
    symbols = setOf(GJ),
    factors = mapOf(Giga to 1),
    units = mapOf(com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Joules to 1)
    )
