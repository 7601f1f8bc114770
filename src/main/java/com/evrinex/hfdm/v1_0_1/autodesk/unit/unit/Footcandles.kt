/*
 * Defines the imperial illuminance unit as lumens per square foot, built from unit objects in this
 * same package, with two accepted text symbols and fourteen localized display names.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Fc
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Ftc

/**
 * The units map pairs each component with an integer power, so Lumens to 1 and SquareFeet to -1
 * reads as lumens divided by square feet; no multiplier is passed.
 */
public object Footcandles : UnitDefinition(
    id = "autodesk.unit.unit:footcandles-1.0.1",
    displayName = "Footcandles",
    localizedDisplayName = mapOf(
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
    unitSystem = UnitSystem.Imperial,
    delimitedSymbols = setOf(
        Ftc,
        Fc,
    ),
    units = mapOf(
        Lumens to 1,
        SquareFeet to -1
    ),
)
