/*
 * Defines dekanewtons per square meter as a metric UnitDefinition singleton, made of Dekanewtons
 * paired with 1 and SquareMeters paired with -1. The area enters as one composed unit rather than
 * as Meters with -2, and no factor or divisor is given.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DaNPerMSup2

  /**
   * The id and name differ from DekanewtonsPerMeter only in "square", so swapping the two objects
   * would go unnoticed in most places. DaNPerMSup2 is the single symbol.
   */
  object DekanewtonsPerSquareMeter : UnitDefinition(
    id = "autodesk.unit.unit:dekanewtonsPerSquareMeter-1.0.0",
    name = "Dekanewtons per square meter",
    description = mapOf(
        "fr-fr" to "Décanewtons par mètre carré",
        "de-de" to "Dekanewton pro Quadratmeter",
        "pl-pl" to "Dekaniutony na metr kwadratowy",
        "es-es" to "Decanewtons por metro cuadrado",
        "ru-ru" to "Деканьютоны на квадратный метр",
        "en-gb" to "Dekanewtons per square meter",
        "ja-jp" to "デカニュートン/平方メートル",
        "zh-cn" to "十牛顿/平方米",
        "cs-cz" to "Decanewtony na čtvereční metr",
        "zh-tw" to "十牛頓/平方公尺",
        "ko-kr" to "제곱 미터당 데카뉴턴",
        "pt-br" to "Decanewtons por metro quadrado",
        "it-it" to "Decanewton per metro quadro",
        "en-us" to "Dekanewtons per square meter"
    ),
    unitSystem = UnitSystem.Metric,
    abbreviations = setOf(DaNPerMSup2),
    numerator = mapOf(Dekanewtons to 1,SquareMeters to -1)
  )
