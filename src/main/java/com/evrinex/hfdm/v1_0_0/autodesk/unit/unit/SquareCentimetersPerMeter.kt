/*
 * Defines "Square centimeters per meter" as a metric UnitDefinition with the single symbol
 * CmSup2PerM. It combines SquareCentimeters to power 1 with Meters to power -1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CmSup2PerM

/**
 * Following the derivedFrom chain through SquareCentimeters gives Centimeters to power 2 and
 * Meters to power -1. Initializing this object therefore also initializes SquareCentimeters and,
 * through it, Centimeters, as well as Meters.
 */
public object SquareCentimetersPerMeter : UnitDefinition(
  identifier = "autodesk.unit.unit:squareCentimetersPerMeter-1.0.0",
  displayName = "Square centimeters per meter",
  localizedDisplayNames = mapOf(
    "fr-fr" to "Centimètres carrés par mètre",
    "de-de" to "Quadratzentimeter pro Meter",
    "pl-pl" to "Centymetry kwadratowe na metr",
    "es-es" to "Centímetros cuadrados por metro",
    "ru-ru" to "Квадратные сантиметры на метр",
    "en-gb" to "Square centimeters per meter",
    "ja-jp" to "平方センチメートル/メートル",
    "zh-cn" to "平方厘米/米",
    "cs-cz" to "Čtverečné centimetry na metr",
    "zh-tw" to "平方公分/公尺",
    "ko-kr" to "미터당 제곱 센티미터",
    "pt-br" to "Centímetros quadrados por metro",
    "it-it" to "Centimetri quadri per metro",
    "en-us" to "Square centimeters per meter",
  ),
  unitSystem = UnitSystem.Metric,
  symbol = setOf(
    CmSup2PerM,
  ),
  derivedFrom = mapOf(
    SquareCentimeters to 1,
    Meters to -1,
  ),
)
