/*
 * Defines dekanewtons per meter as a metric UnitDefinition singleton, built from Dekanewtons
 * paired with 1 and Meters paired with -1. The -1 puts the meter term under the line, as "per
 * meter" in the name says, and no factor or divisor adds any further scale.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DaNPerM

  /**
   * The id ends in a "-1.0.0" suffix; the description map holds fourteen lowercase locale keys,
   * each with its own display name, and DaNPerM is the only symbol.
   */
  object DekanewtonsPerMeter : UnitDefinition(
    id = "autodesk.unit.unit:dekanewtonsPerMeter-1.0.0",
    name = "Dekanewtons per meter",
    description = mapOf(
        "fr-fr" to "Décanewtons par mètre",
        "de-de" to "Dekanewton pro Meter",
        "pl-pl" to "Dekaniutony na metr",
        "es-es" to "Decanewtons por metro",
        "ru-ru" to "Деканьютоны на метр",
        "en-gb" to "Dekanewtons per meter",
        "ja-jp" to "デカニュートン/メートル",
        "zh-cn" to "十牛顿/米",
        "cs-cz" to "Decanewtony na metr",
        "zh-tw" to "十牛頓/公尺",
        "ko-kr" to "미터당 데카뉴턴",
        "pt-br" to "Decanewtons por metro",
        "it-it" to "Decanewton per metro",
        "en-us" to "Dekanewtons per meter"
    ),
    unitSystem = UnitSystem.Metric,
    abbreviations = setOf(DaNPerM),
    numerator = mapOf(Dekanewtons to 1,Meters to -1)
  )
