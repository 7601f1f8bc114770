/*
 * Defines the meganewton meter as the product of two same-package units, Meganewtons and Meters,
 * each at exponent 1, with no factor map of its own.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MNDashM

/**
 * Both exponents are positive, so the MNDashM symbol names a product rather than a ratio. Setting
 * Meters to -1 instead would give exactly the term set used by MeganewtonsPerMeter.
 */
public object MeganewtonMeters: UnitDefinition(
    fullyQualifiedName = "autodesk.unit.unit:meganewtonMeters-1.0.0",
    displayName = "Meganewton meters",
    defaultTranslations = mapOf(
        "fr-fr" to "Méganewton-mètres",
        "de-de" to "Meganewtonmeter",
        "pl-pl" to "Meganiutonometry",
        "es-es" to "Meganewton metros",
        "ru-ru" to "Меганьютон-метры",
        "en-gb" to "Meganewton meters",
        "ja-jp" to "メガニュートン メートル",
        "zh-cn" to "兆牛顿米",
        "cs-cz" to "Meganewtonmetry",
        "zh-tw" to "百萬牛頓公尺",
        "ko-kr" to "메가뉴턴 미터",
        "pt-br" to "Meganewton-metros",
        "it-it" to "Meganewton-metri",
        "en-us" to "Meganewton meters"
    ),
    unitSystem = UnitSystem.Metric,
    unitSymbols = setOf(MNDashM),
    unitTerms = mapOf(
        Meganewtons to 1,
        Meters to 1
    )
)
