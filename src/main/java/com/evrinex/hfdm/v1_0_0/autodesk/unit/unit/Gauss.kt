package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Ten
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Gs

/**
 * A unit of magnetic flux density
 * h2 Gauss
 */
public object Gauss : UnitDefinition("autodesk.unit.unit:gauss-1.0.0",
    "Gauss",
    mapOf(
	"fr-fr" to "Gauss",
	"de-de" to "Gauß",
	"pl-pl" to "Gaus",
	"es-es" to "Gauss",
	"ru-ru" to "По Гауссу",
	"en-gb" to "Gauss",
	"ja-jp" to "ガウス",
	"zh-cn" to "高斯",
	"cs-cz" to "Gauss",
	"zh-tw" to "高斯",
	"ko-kr" to "가우스",
	"pt-br" to "Gauss",
	"it-it" to "Gauss",
	"en-us" to "Gauss"
	),
    UnitSystem.Metric,
    symbols = setOf(Gs),
    factors = mapOf(Ten to -4),
    units = mapOf(Teslas to 1)
)
