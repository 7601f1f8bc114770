/*
 * Defines the imperial mass unit grain as a scaled milligram, with the symbol Gr and fourteen
 * localized names.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Gr

/**
 * With Milligrams to 1 and multiplier 64.79891, one grain equals 64.79891 mg, so 100 grains come
 * to 6479.891 mg, about 6.48 g.
 */
public object Grains : UnitDefinition(
    id = "autodesk.unit.unit:grains-1.0.1",
    displayName = "Grains",
    localizedDisplayName = mapOf(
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
    unitSystem = UnitSystem.Imperial,
    delimitedSymbols = setOf(
        Gr,
    ),
    units = mapOf(
        Milligrams to 1
    ),
    multiplier = 64.79891,
)
