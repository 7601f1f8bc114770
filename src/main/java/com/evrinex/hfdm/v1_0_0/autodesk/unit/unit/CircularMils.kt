package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Pi
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CMil

// Unit      Circular mils
// Id        autodesk.unit.unit:circularMils-1.0.0
object CircularMils : UnitDefinition(
    id = "autodesk.unit.unit:circularMils-1.0.0",
    displayName = "Circular mils",
    localizedDisplayNames = mapOf(
        "fr-fr" to "Millipouces circulaires",
        "de-de" to "Circular mil",
        "pl-pl" to "Mile kołowe",
        "es-es" to "Milipulgadas circulares",
        "ru-ru" to "Круговые милы",
        "en-gb" to "Circular mils",
        "ja-jp" to "サーキュラー ミル",
        "zh-cn" to "圆密耳",
        "cs-cz" to "Kruhové míle",
        "zh-tw" to "圓密耳",
        "ko-kr" to "원주 밀",
        "pt-br" to "Mils circulares",
        "it-it" to "Mil circolari",
        "en-us" to "Circular mils"
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(CMil),
    baseUnitDefinitions = mapOf(Pi to 1),
    baseSymbolDefinitions = mapOf(SquareMils to 1),
    factor = 0.25
)
