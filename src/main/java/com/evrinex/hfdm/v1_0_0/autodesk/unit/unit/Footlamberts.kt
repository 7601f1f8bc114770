package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Pi
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FL
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FlLowercase
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtL

/**
 * A unit of luminance in USC/Imperial measurement
 * h2 Footlambert
 */
public object Footlamberts : UnitDefinition("autodesk.unit.unit:footlamberts-1.0.0",
    "Footlamberts",
    mapOf(
	"fr-fr" to "Pieds-Lambert",
	"de-de" to "Footlambert",
	"pl-pl" to "Stopolamberty",
	"es-es" to "Lamberts-pie",
	"ru-ru" to "Фут-ламберты",
	"en-gb" to "Footlamberts",
	"ja-jp" to "フートランバート",
	"zh-cn" to "尺朗伯",
	"cs-cz" to "Lambert na stopu",
	"zh-tw" to "呎朗伯",
	"ko-kr" to "피트 람베르트(FL)",
	"pt-br" to "Unidade de luminância",
	"it-it" to "Piede-Lambert",
	"en-us" to "Footlamberts"
	),
    UnitSystem.Imperial,
    symbols = setOf(FL, FtL, FlLowercase),
    factors = mapOf(Pi to -1),
    units = mapOf(Candelas to 1, SquareFeet to -1)
)
