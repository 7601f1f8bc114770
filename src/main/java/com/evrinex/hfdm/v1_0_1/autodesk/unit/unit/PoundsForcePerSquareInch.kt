/*
 * Declares pounds force per square inch as a single UnitDefinition object built from PoundsForce
 * over SquareInches, both resolved from this package, with five symbol objects attached.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbForcePerInSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbfPerInSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Psi
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Psia
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Psig

/**
 * Psig and Psia share this one definition with Psi, so gauge and absolute pressure symbols lead to
 * the same unit and carry no separate offset in this declaration. setOf would quietly drop any
 * symbol listed twice.
 */
object PoundsForcePerSquareInch : UnitDefinition(
  typeId = "autodesk.unit.unit:poundsForcePerSquareInch-1.0.1",
  displayName = "Pounds force per square inch",
  localizedDisplayNames = mapOf(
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
    "en-us" to "Pounds force per square inch",
  ),
  unitSystem = UnitSystem.Imperial,
  forgeTypeIds = setOf(LbForcePerInSup2, Psi, LbfPerInSup2, Psig, Psia),
  unitDimensions = mapOf(PoundsForce to 1, SquareInches to -1),
)
