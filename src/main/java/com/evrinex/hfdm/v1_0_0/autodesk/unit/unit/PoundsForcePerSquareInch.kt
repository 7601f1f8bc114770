/*
 * Registers pounds force per square inch as a UnitDefinition singleton. It has a versioned uri,
 * names keyed by lowercase locale tags, the imperial system, five symbols and a force-over-area
 * dimension.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbForcePerInSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbfPerInSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Psi
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Psia
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Psig

/**
 * All five symbols, Psig and Psia included, share this single definition, and none gets its own
 * type or base here. The type map is PoundsForce^1 · SquareInches^-1, and Kotlin initializes this
 * object on first access, which pulls in those referenced objects.
 */
object PoundsForcePerSquareInch : UnitDefinition(
    uri = "autodesk.unit.unit:poundsForcePerSquareInch-1.0.0",
    name = "Pounds force per square inch",
    localizedNames = mapOf(
        "fr-fr" to "Livres-force par pouce carré",
        "de-de" to "Kraftpfund pro Quadratzoll",
        "pl-pl" to "Funty-siły na cal kwadratowy",
        "es-es" to "Libras fuerza por pulgada cuadrada",
        "ru-ru" to "Фунт-сила на квадратный дюйм",
        "en-gb" to "Pounds force per square inch",
        "ja-jp" to "重量ポンド/平方インチ",
        "zh-cn" to "磅力/平方英寸",
        "cs-cz" to "Libry – síla na čtvereční palec",
        "zh-tw" to "磅力/平方英寸",
        "ko-kr" to "제곱 인치당 파운드 하중",
        "pt-br" to "Libras-força por polegada quadrada",
        "it-it" to "Libbre-forza per pollice quadro",
        "en-us" to "Pounds force per square inch"
    ), unitSystem = UnitSystem.Imperial, symbols = setOf(
        LbfPerInSup2,
        Psi,
        LbForcePerInSup2,
        Psig,
        Psia
    ), type = mapOf(PoundsForce to 1, SquareInches to -1)
)
