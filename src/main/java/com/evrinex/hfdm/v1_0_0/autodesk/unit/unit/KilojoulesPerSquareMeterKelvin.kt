/*
 * Defines kilojoules per square meter Kelvin as a singleton metric UnitDefinition whose
 * composition combines three unit objects, two of them taken from the v1_0_1 package by fully
 * qualified name.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KJPerMSup2K

/**
 * The exponents multiply out as Kilojoules^1 × SquareMeters^-1 × KelvinInterval^-1, giving
 * kJ/(m²·K). The unqualified KelvinInterval resolves to this v1_0_0 package, so editing the
 * qualified names changes which definitions are referenced.
 */
object KilojoulesPerSquareMeterKelvin :
    UnitDefinition(
        conceptId = "autodesk.unit.unit:kilojoulesPerSquareMeterKelvin-1.0.0",
        baseName = "Kilojoules per square meter Kelvin",
        i18nBaseNames = mapOf("fr-fr" to "Kilojoules par mètre carré-kelvin", "de-de" to "Kilojoule pro Quadratmeter und Kelvin", "pl-pl" to "Kilodżule na metr kwadratowy, kelwin", "es-es" to "Kilojulios por metro cuadrado kelvin", "ru-ru" to "Килоджоули на квадратный метр в градусах Кельвина", "en-gb" to "Kilojoules per square meter Kelvin", "ja-jp" to "キロジュール/平方メートル ケルビン", "zh-cn" to "千焦/平方米开尔文", "cs-cz" to "Kilojouly na čtvereční metr a Kelvina", "zh-tw" to "千焦耳/平方公尺開氏度", "ko-kr" to "제곱 미터 캘빈당 킬로줄", "pt-br" to "Quilojoules por metro quadrado Kelvin", "it-it" to "Kilojoule per metro quadro Kelvin", "en-us" to "Kilojoules per square meter Kelvin"),
        unitSystem = UnitSystem.Metric,
        abbreviationDefs = setOf(KJPerMSup2K),
        compositionDef = mapOf(com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kilojoules to +1, com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeters to -1, KelvinInterval to -1)
    )
