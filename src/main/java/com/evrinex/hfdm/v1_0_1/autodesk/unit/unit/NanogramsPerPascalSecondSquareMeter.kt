/*
 * Defines nanograms per pascal second square meter as a singleton UnitDefinition. Its relation is
 * a map from four unit objects to integers, one positive and three negative, and no multiplier
 * argument is passed.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.NgPerPaSMSup2

/**
 * Nanograms carries 1, while Seconds, SquareMeters and Pascals each carry -1, matching the three
 * units after "per" in the name. The mapOf keys must all differ, because a repeated key keeps only
 * its last value.
 */
object NanogramsPerPascalSecondSquareMeter : UnitDefinition(
  id = "autodesk.unit.unit:nanogramsPerPascalSecondSquareMeter-1.0.1",
  displayName = "Nanograms per pascal second square meter",
  localizedDisplayName = mapOf(
    "fr-fr" to "Nanogrammes par Pascal seconde mètre carré",
    "de-de" to "Nanogramm pro Pascal, Sekunde und Quadratmeter",
    "pl-pl" to "Nanogramy na paskalosekundę, metr kwadratowy",
    "es-es" to "Nanogramos por pascal por segundo por metro cuadrado",
    "ru-ru" to "Нанограммы на паскаль на секунды на кв. метры",
    "en-gb" to "Nanograms per pascal second square meter",
    "ja-jp" to "ナノグラム/パスカル秒・平方メートル",
    "zh-cn" to "纳克/帕斯卡秒平方米",
    "cs-cz" to "Nanogramy na pascal za sekundu a na metr čtvereční",
    "zh-tw" to "奈克/帕秒平方公尺",
    "ko-kr" to "파스칼 초당 나노그램 제곱 미터",
    "pt-br" to "Nanogramas por pascal-segundo por metro quadrado",
    "it-it" to "Nanogrammi per pascal secondo metro quadro",
    "en-us" to "Nanograms per pascal second square meter"
  ),
  system = UnitSystem.Metric,
  symbols = setOf(NgPerPaSMSup2),
  baseUnitConversions = mapOf(
    Nanograms to 1,
    Seconds to -1,
    SquareMeters to -1,
    Pascals to -1
  )
)
