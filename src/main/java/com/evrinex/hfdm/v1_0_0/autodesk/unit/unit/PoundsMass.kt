/*
 * Defines pounds mass, the imperial mass unit, as a UnitDefinition singleton expressed directly
 * against Kilograms.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMass
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Lbm

/**
 * Unlike the derived units beside it, this one passes base = 0.45359237, the exact number of
 * kilograms in one international pound, together with type Kilograms to 1. The mass-per-volume and
 * mass-per-length units refer back to this object.
 */
object PoundsMass : UnitDefinition(
    uri = "autodesk.unit.unit:poundsMass-1.0.0",
    name = "Pounds mass",
    localizedNames = mapOf(
        "fr-fr" to "Livres-masse",
        "de-de" to "Pound-mass",
        "pl-pl" to "Funty-masy",
        "es-es" to "Libras masa",
        "ru-ru" to "Фунт-масса",
        "en-gb" to "Pounds mass",
        "ja-jp" to "質量ポンド",
        "zh-cn" to "磅质量",
        "cs-cz" to "Libry – objem",
        "zh-tw" to "磅質量",
        "ko-kr" to "파운드 질량",
        "pt-br" to "Libras-massa",
        "it-it" to "Libbre-massa",
        "en-us" to "Pounds mass"
    ), unitSystem = UnitSystem.Imperial, symbols = setOf(
        LbMass,
        Lbm
    ), type = mapOf(Kilograms to 1), base = 0.45359237
)
