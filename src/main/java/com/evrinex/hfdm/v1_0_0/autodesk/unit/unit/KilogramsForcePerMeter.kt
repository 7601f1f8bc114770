/*
 * Defines kilograms force per meter as a singleton Metric unit with one symbol, KgfPerM, and
 * fourteen locale-keyed display names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgfPerM

/**
 * composedOf pairs KilogramsForce with 1 and Meters with -1. Following KilogramsForce through its
 * own map, the unit reads as Kilograms × StandardGravity ÷ Meters. The id uses the same pattern as
 * its siblings: the camel-cased name followed by -1.0.0.
 */
object KilogramsForcePerMeter
    : UnitDefinition(
        id = "autodesk.unit.unit:kilogramsForcePerMeter-1.0.0",
        name = "Kilograms force per meter",
        localizedNames = mapOf(
            "fr-fr" to "Kilogrammes-force par mètre",
            "de-de" to "Kilogrammlast pro Meter",
            "pl-pl" to "Kilogramy siły na metr",
            "es-es" to "Kilogramos fuerza por metro",
            "ru-ru" to "Килограммы силы на метр",
            "en-gb" to "Kilograms force per meter",
            "ja-jp" to "重量キログラム/メートル",
            "zh-cn" to "千克力/米",
            "cs-cz" to "Kilogramy síly na metr",
            "zh-tw" to "公斤力/公尺",
            "ko-kr" to "미터당 킬로그램 하중",
            "pt-br" to "Força de quilogramas por metro",
            "it-it" to "Chilogrammi forza per metro",
            "en-us" to "Kilograms force per meter",
        ),
        unitSystemId = UnitSystem.Metric,
        symbolIds = setOf(KgfPerM),
        composedOf = mapOf(
            KilogramsForce to 1,
            Meters to -1,
        ),
    )
