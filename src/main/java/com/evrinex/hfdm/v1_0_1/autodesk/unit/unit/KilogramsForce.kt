package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilograms
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Kgf

/**
 * Kilograms force
 */
public object KilogramsForce : UnitDefinition(
    id = "autodesk.unit.unit:kilogramsForce-1.0.1",
    name = "Kilograms force",
    localizedNames = mapOf(
        "fr-fr" to "Kilogrammes-force",
        "de-de" to "Kilogrammlast",
        "pl-pl" to "Kilogramy siły",
        "es-es" to "Kilogramos fuerza",
        "ru-ru" to "Килограммы силы",
        "en-gb" to "Kilograms force",
        "ja-jp" to "重量キログラム",
        "zh-cn" to "千克力",
        "cs-cz" to "Kilogramy síly (kgf)",
        "zh-tw" to "公斤力",
        "ko-kr" to "킬로그램 하중",
        "pt-br" to "Força de quilogramas",
        "it-it" to "Chilogrammi forza",
        "en-us" to "Kilograms force"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(Kgf),
    units = mapOf(
        Kilograms to 1,
        StandardGravity to 1
    )
)
