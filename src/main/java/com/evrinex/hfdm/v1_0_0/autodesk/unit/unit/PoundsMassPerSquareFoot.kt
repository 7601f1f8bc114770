/*
 * Defines pounds mass per square foot, an Imperial areal-density unit composed from pounds mass
 * and square feet.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerFtSup2

/**
 * Here PoundsMass is unqualified, so it resolves to this 1.0.0 package, whereas the sibling rate
 * units take PoundsMass from v1_0_1. SquareFeet enters as one factor with exponent -1 rather than
 * as feet squared, so the map reads lbm/ft².
 */
object PoundsMassPerSquareFoot : UnitDefinition(
  id = "autodesk.unit.unit:poundsMassPerSquareFoot-1.0.0",
  name = "Pounds mass per square foot",
  names = mapOf("fr-fr" to "Livres-masse par pied carré", "de-de" to "Pound-mass pro Quadratfuß", "pl-pl" to "Funty-masy na stopę kwadratową", "es-es" to "Libras masa por pie cuadrado", "ru-ru" to "Фунт-масса на квадратный фут", "en-gb" to "Pounds mass per square foot", "ja-jp" to "質量ポンド/平方フィート", "zh-cn" to "磅质量/平方英尺", "cs-cz" to "Libry – objem na čtvereční stopu", "zh-tw" to "磅質量/平方英尺", "ko-kr" to "제곱 피트당 파운드 질량", "pt-br" to "Libras-massa por pé quadrado", "it-it" to "Libbre-massa per piede quadro", "en-us" to "Pounds mass per square foot"),
  unitSystem = UnitSystem.Imperial,
  symbols = setOf(LbMassPerFtSup2),
  definition = mapOf(PoundsMass to 1, SquareFeet to -1)
)
