/*
 * Defines the maxwell as a metric unit built from a single Webers term scaled by a power of Ten,
 * with one symbol and display names for fourteen locales.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Ten
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Mx

/**
 * The factor map pairs Ten with 0 - 8, which is -8, and Webers with 1, which matches the standard
 * relation 1 Mx = 10^-8 Wb.
 */
public object Maxwells: UnitDefinition(
    fullyQualifiedName = "autodesk.unit.unit:maxwells-1.0.0",
    displayName = "Maxwells",
    defaultTranslations = mapOf(
        "fr-fr" to "Maxwells",
        "de-de" to "Maxwell",
        "pl-pl" to "Makswele",
        "es-es" to "Maxwells",
        "ru-ru" to "Максвеллы",
        "en-gb" to "Maxwells",
        "ja-jp" to "マクスウェル",
        "zh-cn" to "麦克斯韦",
        "cs-cz" to "Maxwelly",
        "zh-tw" to "馬克士威",
        "ko-kr" to "맥스웰",
        "pt-br" to "Maxwells",
        "it-it" to "Maxwell",
        "en-us" to "Maxwells"
    ),
    unitSystem = UnitSystem.Metric,
    unitSymbols = setOf(Mx),
    unitFactors = mapOf(Ten to 0 - 8),
    unitTerms = mapOf(Webers to 1)
)
