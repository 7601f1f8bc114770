package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Fc
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ftc

/**
 * A unit of illuminance in USC/Imperial measurement (measured in lumens per square foot)
 * h2 Footcandle
 */
public object Footcandles : UnitDefinition("autodesk.unit.unit:footcandles-1.0.0",
    "Footcandles",
    mapOf(
	"fr-fr" to "Candelas-pieds",
	"de-de" to "Footcandles",
	"pl-pl" to "Stopokandele",
	"es-es" to "Candelas-pie",
	"ru-ru" to "Фут-канделы",
	"en-gb" to "Footcandles",
	"ja-jp" to "フートキャンドル",
	"zh-cn" to "尺烛光",
	"cs-cz" to "Candl na stopu",
	"zh-tw" to "呎燭光",
	"ko-kr" to "피트 측광(FC)",
	"pt-br" to "Unidade de iluminação",
	"it-it" to "Piede-candele",
	"en-us" to "Footcandles"
	),
    UnitSystem.Imperial,
    symbols = setOf(Ftc, Fc),
    units = mapOf(Lumens to 1, SquareFeet to -1)
)
