/*
 * Defines meganewton meters per meter by dividing the compound MeganewtonMeters by Meters, so one
 * derived unit is nested inside another instead of base terms being listed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MNDashMPerM

/**
 * Expanded through MeganewtonMeters, the terms are Meganewtons 1, Meters 1 and Meters 0 - 1. The
 * meter exponents sum to 0, which leaves the same dimension as Meganewtons while this unit keeps
 * its own name and symbol.
 */
public object MeganewtonMetersPerMeter: UnitDefinition(
    fullyQualifiedName = "autodesk.unit.unit:meganewtonMetersPerMeter-1.0.0",
    displayName = "Meganewton meters per meter",
    defaultTranslations = mapOf(
        "fr-fr" to "Méganewton-mètres par mètre",
        "de-de" to "Meganewtonmeter pro Meter",
        "pl-pl" to "Meganiutonometry na metr",
        "es-es" to "Meganewton metros por metro",
        "ru-ru" to "Меганьютон-метры на метр",
        "en-gb" to "Meganewton meters per meter",
        "ja-jp" to "メガニュートン メートル/メートル",
        "zh-cn" to "兆牛顿米/米",
        "cs-cz" to "Meganewtonmetry na metr",
        "zh-tw" to "百萬牛頓公尺/公尺",
        "ko-kr" to "미터당 메가뉴턴 미터",
        "pt-br" to "Meganewton metros por metro",
        "it-it" to "Meganewton-metri per metro",
        "en-us" to "Meganewton meters per meter"
    ),
    unitSystem = UnitSystem.Metric,
    unitSymbols = setOf(MNDashMPerM),
    unitTerms = mapOf(
        MeganewtonMeters to 1,
        Meters to 0 - 1
    )
)
