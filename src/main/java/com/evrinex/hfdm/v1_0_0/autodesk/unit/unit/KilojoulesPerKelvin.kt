/*
 * Defines kilojoules per Kelvin as a singleton metric UnitDefinition: a concept id, English and
 * per-locale names, one abbreviation, and a composition of other unit objects with integer
 * exponents.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KJPerK

/**
 * The exponents multiply out as Kilojoules^1 × KelvinInterval^-1, giving kJ/K.
 */
object KilojoulesPerKelvin :
    UnitDefinition(
        conceptId = "autodesk.unit.unit:kilojoulesPerKelvin-1.0.0",
        baseName = "Kilojoules per Kelvin",
        i18nBaseNames = mapOf("fr-fr" to "Kilojoules par kelvin", "de-de" to "Kilojoule pro Kelvin", "pl-pl" to "Kilodżule na kelwin", "es-es" to "Kilojulios por kelvin", "ru-ru" to "Килоджоули в градусах Кельвина", "en-gb" to "Kilojoules per Kelvin", "ja-jp" to "キロジュール/ケルビン", "zh-cn" to "千焦/开尔文", "cs-cz" to "Kilojouly na Kelvina", "zh-tw" to "千焦耳/開氏度", "ko-kr" to "켈빈당 킬로줄", "pt-br" to "Quilojoules por Kelvin", "it-it" to "Kilojoule per Kelvin", "en-us" to "Kilojoules per Kelvin"),
        unitSystem = UnitSystem.Metric,
        abbreviationDefs = setOf(KJPerK),
        compositionDef = mapOf(Kilojoules to +1, KelvinInterval to -1)
    )
