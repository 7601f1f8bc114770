/*
 * Declares kilogram force meters as a metric product unit: KilogramsForce times Meters, each to
 * power 1, with a single symbol and fourteen localized titles.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KgfDashM

/**
 * Both unitTerms powers are positive, so neither term sits in a denominator, unlike the per-unit
 * definitions before it. KilogramsForce comes from this package and Meters is imported from
 * another, so both objects must resolve for this one to initialize.
 */
object KilogramForceMeters : UnitDefinition(
    id = "autodesk.unit.unit:kilogramForceMeters-1.0.1",
    title = "Kilogram force meters",
    localizedTitles = mapOf(
        "fr-fr" to "Kilogramme force-mètres",
        "de-de" to "Kilopond-Meter",
        "pl-pl" to "Kilogramy-siły-metry",
        "es-es" to "Kilogramo fuerza metros",
        "ru-ru" to "Килограмм-сила-метры",
        "en-gb" to "Kilogram force meters",
        "ja-jp" to "重量キログラム メートル",
        "zh-cn" to "千克力米",
        "cs-cz" to "Kilogramy síly metry",
        "zh-tw" to "公斤力公尺",
        "ko-kr" to "킬로그램 하중 미터",
        "pt-br" to "Força de quilograma-metros",
        "it-it" to "Chilogrammo forza-metri",
        "en-us" to "Kilogram force meters"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(KgfDashM),
    unitTerms = mapOf<UnitDefinition, Int>(
        KilogramsForce to 1,
        Meters to 1
    )
)
