/*
 * Defines "Square centimeters" as a metric UnitDefinition derived from Centimeters to power 2. It
 * carries two symbol objects, CmSup2 and CmCaret2, in one set.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CmCaret2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CmSup2

/**
 * The exponent 2 on Centimeters is what makes this an area unit rather than a length.
 * SquareCentimetersPerMeter derives from this object, so any change to this entry also reaches
 * that unit.
 */
public object SquareCentimeters : UnitDefinition(
  identifier = "autodesk.unit.unit:squareCentimeters-1.0.0",
  displayName = "Square centimeters",
  localizedDisplayNames = mapOf(
    "fr-fr" to "Centimètres carrés",
    "de-de" to "Quadratzentimeter",
    "pl-pl" to "Centymetry kwadratowe",
    "es-es" to "Centímetros cuadrados",
    "ru-ru" to "Квадратные сантиметры",
    "en-gb" to "Square centimeters",
    "ja-jp" to "平方センチメートル",
    "zh-cn" to "平方厘米",
    "cs-cz" to "Čtverečné centimetry",
    "zh-tw" to "平方公分",
    "ko-kr" to "제곱 센티미터",
    "pt-br" to "Centímetros quadrados",
    "it-it" to "Centimetri quadri",
    "en-us" to "Square centimeters",
  ),
  unitSystem = UnitSystem.Metric,
  symbol = setOf(
    CmSup2,
    CmCaret2,
  ),
  derivedFrom = mapOf(
    Centimeters to 2,
  ),
)
