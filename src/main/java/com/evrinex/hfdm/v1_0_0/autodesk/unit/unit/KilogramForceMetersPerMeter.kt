/*
 * Declares a singleton unit definition for kilogram force meters per meter, with its identifier,
 * English and localized names, a metric system tag, one symbol and a makeup built from two other
 * unit objects.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgfDashMPerM

/**
 * The products map pairs KilogramForceMeters with 1 and Meters with -1, matching the "per meter"
 * in the name. Neither object is imported, so both must exist in this package.
 */
object KilogramForceMetersPerMeter : UnitDefinition(
    id = "autodesk.unit.unit:kilogramForceMetersPerMeter-1.0.0",
    name = "Kilogram force meters per meter",
    localizedNames = mapOf(
        "fr-fr" to "Kilogramme force-mètres par mètre",
        "de-de" to "Kilopond-Meter pro Meter",
        "pl-pl" to "Kilogramy-siły-metry na metr",
        "es-es" to "Kilogramo fuerza metros por metro",
        "ru-ru" to "Килограмм-сила-метры на метр",
        "en-gb" to "Kilogram force meters per meter",
        "ja-jp" to "重量キログラム メートル/メートル",
        "zh-cn" to "千克力米/米",
        "cs-cz" to "Kilogramy síly metry na metr",
        "zh-tw" to "公斤力公尺/公尺",
        "ko-kr" to "미터당 킬로그램 하중 미터",
        "pt-br" to "Força de quilograma-metros por metro",
        "it-it" to "Chilogrammo forza-metri per metro",
        "en-us" to "Kilogram force meters per meter"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(KgfDashMPerM),
    products = mapOf(KilogramForceMeters to 1, Meters to -1)
)
