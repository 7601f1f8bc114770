package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Gamma
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Nano

/**
 * A unit of magnetic flux density which is equivalent to the Nanotesla.
 * h2 Gamma
 */
public object Gammas : UnitDefinition("autodesk.unit.unit:gammas-1.0.0",
    "Gammas",
    mapOf(
	"fr-fr" to "Gammas",
	"de-de" to "Gamma",
	"pl-pl" to "Gammy",
	"es-es" to "Gammas",
	"ru-ru" to "Гамма",
	"en-gb" to "Gammas",
	"ja-jp" to "ガンマ",
	"zh-cn" to "伽玛",
	"cs-cz" to "Gamma",
	"zh-tw" to "伽瑪",
	"ko-kr" to "감마",
	"pt-br" to "Gamas",
	"it-it" to "Gamma",
	"en-us" to "Gammas"
	),
    UnitSystem.Metric,
    symbols = setOf(Gamma),
    factors = mapOf(Nano to 1),
    units = mapOf(Teslas to 1)
    )
