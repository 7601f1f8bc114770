package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Gr

/**
 * A unit of mass which is equivalent to 64.79891 milligrams.
 * h2 Grain
 */
public object Grains : UnitDefinition("autodesk.unit.unit:grains-1.0.0",
    "Grains",
    mapOf(
	"fr-fr" to "Grains",
	"de-de" to "Gran",
	"pl-pl" to "Grany",
	"es-es" to "Granos",
	"ru-ru" to "Граны",
	"en-gb" to "Grains",
	"ja-jp" to "グレーン",
	"zh-cn" to "格令",
	"cs-cz" to "Zrna",
	"zh-tw" to "格令",
	"ko-kr" to "그레인",
	"pt-br" to "Fibras",
	"it-it" to "Grani",
	"en-us" to "Grains"
	),
    UnitSystem.Imperial,
    symbols = setOf(Gr),
    units = mapOf(Milligrams to 1),
    multiplier = 64.79891
    )
