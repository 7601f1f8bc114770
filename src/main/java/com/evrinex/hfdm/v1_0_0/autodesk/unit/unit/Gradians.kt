package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Grad

/**
 * An angle of 0.9 degrees, also known as a "gon"
 * h2 Gradian
 */
public object Gradians : UnitDefinition("autodesk.unit.unit:gradians-1.0.0",
    "Gradians",
    mapOf(
	"fr-fr" to "Grades",
	"de-de" to "Gon",
	"pl-pl" to "Grady",
	"es-es" to "Grados centesimales",
	"ru-ru" to "Грады",
	"en-gb" to "Gradians",
	"ja-jp" to "グラディアン",
	"zh-cn" to "梯度",
	"cs-cz" to "Grady",
	"zh-tw" to "梯度",
	"ko-kr" to "그라디안",
	"pt-br" to "Grados",
	"it-it" to "Gradi centesimali",
	"en-us" to "Gradians"
	),
    UnitSystem.Metric,
    symbols = setOf(Grad),
    units = mapOf(Degrees to 1),
    multiplier = 0.9
    )
