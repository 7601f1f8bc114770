package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.GJPerMSup2

/**
 * A unit of area energy density which is equal to one billion joules per square meter.
 * h2 Gigajoule per square meter
 */
public object GigajoulesPerSquareMeter : UnitDefinition("autodesk.unit.unit:gigajoulesPerSquareMeter-1.0.0",
    "Gigajoules per square meter",
    mapOf(
	"fr-fr" to "Gigajoules par mètre carré",
	"de-de" to "Gigajoule pro Quadratmeter",
	"pl-pl" to "Gigadżule na metr kwadratowy",
	"es-es" to "Gigajulios por metro cuadrado",
	"ru-ru" to "Гигаджоули на квадратный метр",
	"en-gb" to "Gigajoules per square meter",
	"ja-jp" to "ギガジュール/平方メートル",
	"zh-cn" to "千兆焦耳/平方米",
	"cs-cz" to "Gigajouly na metr čtvereční",
	"zh-tw" to "十億焦耳/平方公尺",
	"ko-kr" to "제곱 미터당 기가줄",
	"pt-br" to "Gigajoules por metro quadrado",
	"it-it" to "Gigajoule per metro quadrato",
	"en-us" to "Gigajoules per square meter"
	),
    UnitSystem.Metric,
    symbols = setOf(GJPerMSup2),
    units = mapOf(Gigajoules to 1, com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeters to -1)
    )
