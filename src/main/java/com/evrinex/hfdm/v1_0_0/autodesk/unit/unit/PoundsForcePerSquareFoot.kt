/*
 * Defines pounds force per square foot as one UnitDefinition singleton with its uri, English and
 * localized names, imperial system, three accepted symbols and its dimension as exponents over
 * other unit objects.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbForcePerFtSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbfPerFtSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Psf

/**
 * Dividing by SquareFeet with exponent -1, rather than Feet with -2, ties this unit to the
 * SquareFeet definition. Psf, LbfPerFtSup2 and LbForcePerFtSup2 all refer to this same definition,
 * and because setOf keeps insertion order, Psf is iterated first.
 */
object PoundsForcePerSquareFoot : UnitDefinition(
    uri = "autodesk.unit.unit:poundsForcePerSquareFoot-1.0.0",
    name = "Pounds force per square foot",
    localizedNames = mapOf(
        "fr-fr" to "Livres-force par pied carré",
        "de-de" to "Kraftpfund pro Quadratfuß",
        "pl-pl" to "Funty-siły na stopę kwadratową",
        "es-es" to "Libras fuerza por pie cuadrado",
        "ru-ru" to "Фунт-сила на квадратный фут",
        "en-gb" to "Pounds force per square foot",
        "ja-jp" to "重量ポンド/平方フィート",
        "zh-cn" to "磅力/平方英尺",
        "cs-cz" to "Libry – síla na čtvereční stopu",
        "zh-tw" to "磅力/平方英尺",
        "ko-kr" to "제곱 피트당 파운드 하중",
        "pt-br" to "Libras-força por pé quadrado",
        "it-it" to "Libbre-forza per piede quadro",
        "en-us" to "Pounds force per square foot"
    ), unitSystem = UnitSystem.Imperial, symbols = setOf(
        Psf,
        LbfPerFtSup2,
        LbForcePerFtSup2
    ), type = mapOf(PoundsForce to 1, SquareFeet to -1)
)
