/*
 * Defines nanograms as a singleton UnitDefinition formed from the Nano prefix and Grams, with no
 * explicit multiplier, so the constructor default is used.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Nano
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Ng

/**
 * NanogramsPerPascalSecondSquareMeter refers to this object, so any change to its arguments also
 * reaches that compound unit.
 */
object Nanograms : UnitDefinition(
  id = "autodesk.unit.unit:nanograms-1.0.1",
  displayName = "Nanograms",
  localizedDisplayName = mapOf(
    "fr-fr" to "Nanogrammes",
    "de-de" to "Nanogramm",
    "pl-pl" to "Nanogramy",
    "es-es" to "Nanogramos",
    "ru-ru" to "Нанограммы",
    "en-gb" to "Nanograms",
    "ja-jp" to "ナノグラム",
    "zh-cn" to "纳克",
    "cs-cz" to "Nanogramy",
    "zh-tw" to "奈克",
    "ko-kr" to "나노그램",
    "pt-br" to "Nanogramas",
    "it-it" to "Nanogrammi",
    "en-us" to "Nanograms"
  ),
  system = UnitSystem.Metric,
  symbols = setOf(Ng),
  numeratorMultipliers = mapOf(Nano to 1),
  baseUnitConversions = mapOf(Grams to 1)
)
