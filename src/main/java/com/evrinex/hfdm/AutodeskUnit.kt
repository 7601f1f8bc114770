/*
 * Registry that turns a type id string into a unit, symbol or factor definition object drawn from
 * the versioned v1_0_0, v1_0_1 and v1_0_2 packages. Each table is a flat map from one exact key to
 * one object, so a lookup misses unless namespace, name and version all match. Key spellings can
 * differ from class names, as with feetOfWater39.2DegreesFahrenheit for
 * FeetOfWater392DegreesFahrenheit or 1ToRatio for _1ToRatio. Short names resolve through the
 * imports, which pick one package per name, so every other version is written fully qualified, as
 * are symbols such as Pi, Siemens, Acres and Kelvin whose names clash with imported unit classes.
 */
package com.evrinex.hfdm

import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Acres
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.AmpereHours
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.AmpereSeconds
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Amperes
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Arcminutes
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Arcseconds
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Atmospheres
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerDegreeFahrenheit
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerHourSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerPound
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerSquareFootDegreeFahrenheit
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CaloriesPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Candelas
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CandelasPerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Centimeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CentimetersPerMinute
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CentimetersToTheSixthPower
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CircularMils
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Coulombs
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicCentimeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeetPerHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeetPerMinuteCubicFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeetPerMinutePerBritishThermalUnitPerHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeetPerMinuteSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeetPerMinuteSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeetPerMinuteTonOfRefrigeration
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeetPerPoundMass
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicInches
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicMeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicMetersPerHourCubicMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicMetersPerHourSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicMetersPerKilogram
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicMetersPerKilonewton
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicMetersPerWattSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicMillimeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicYards
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Currency
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CurrencyPerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CurrencyPerWatt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CurrencyPerWattHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.DecibelMilliwatts
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Decibels
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Decimeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.DekanewtonMetersPerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Dekanewtons
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Dynes
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Ergs
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FahrenheitInterval
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Farads
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetPerKip
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetToTheFourthPower
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetToTheSixthPower
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Fixed
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Gammas
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Gauss
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Gigajoules
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.GigajoulesPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Gradians
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Grams
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.GramsPerCubicCentimeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.GramsPerCubicMillimeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Hectares
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Henries
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Hertz
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Inches
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InchesOfWater60DegreesFahrenheit
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InchesPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InchesPerSecondSquared
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InverseDegreesCelsius
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InverseDegreesFahrenheit
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InverseKilonewtons
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InverseKips
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.JoulesPerGram
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.JoulesPerKelvin
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.JoulesPerKilogram
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.JoulesPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.JoulesPerSquareMeterKelvin
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kelvin
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KelvinInterval
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilocalories
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramForceMeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramForceMetersPerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramKelvins
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilograms
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxide
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerBritishThermalUnit
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerCubicFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerCubicMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerKilogram
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerKilowattHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerMegawattHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerMillionBritishThermalUnits
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerPound
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsCarbonDioxidePerThousandBritishThermalUnits
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsForcePerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerCubicCentimeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerCubicMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerKilogramKelvin
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerMeterHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerMeterSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerMinute
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilojoules
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilojoulesPerSquareMeterKelvin
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilometersPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilonewtonMetersPerDegree
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilonewtons
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilonewtonsPerCubicMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilonewtonsPerSquareMillimeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilowattHours
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilowattHoursPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipFeet
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipFeetPerDegree
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipsPerCubicFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipsPerCubicInch
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipsPerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipsPerSquareInch
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.LitersPerHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.LitersPerMinute
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.LitersPerSecondKilowatt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Lumens
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.LumensPerWatt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Maxwells
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Megajoules
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MegajoulesPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meganewtons
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MeganewtonsPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MegawattHours
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MegawattHoursPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Megawatts
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MetersOfWaterColumn
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MetersOfWaterColumnPerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MetersPerKilonewton
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MetersPerKilonewtonMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MetersPerSecondSquared
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Mhos
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Microarcseconds
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Micrograms
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MicrogramsPerCubicMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Microinches
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MicroinchesPerInchDegreeFahrenheit
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Microns
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Microseconds
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Miles
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MilesPerSecondSquared
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Milliamperes
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Millimeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MillimetersOfWaterColumn
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MillimetersOfWaterColumnPerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MillimetersToTheFourthPower
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MillimetersToTheSixthPower
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MillionBritishThermalUnits
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MillionBritishThermalUnitsPerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Milliwatts
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Mils
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Nanometers
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Nanoseconds
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.NauticalMiles
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.NewtonSecondsPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.NewtonsPerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.NewtonsPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.NewtonsPerSquareMillimeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Oersteds
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.OhmMeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Ohms
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.OuncesForce
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.OuncesMass
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.OuncesMassPerCubicInch
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PartsPerBillion
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PartsPerMillion
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Pascals
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PascalsPerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PerMille
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Percentage
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Pi
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundForceFeetPerFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundForceSecondsPerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundMassDegreesFahrenheit
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsForce
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsForcePerCubicFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsForcePerFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsForcePerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsForcePerSquareInch
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMass
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerFootHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerFootSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerMinute
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerPoundDegreeFahrenheit
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Radians
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Rankine
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RatioTo1
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RevolutionsPerMinute
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RevolutionsPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RiseDividedBy10Feet
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Shaku
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Siemens
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Slugs
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareCentimetersPerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareFeet
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareFeetPer1000BritishThermalUnitsPerHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareFeetPerFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareFeetPerKipFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareFeetPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareFeetPerTonOfRefrigeration
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareHectometers
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMetersPerKilonewtonMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMetersPerKilowatt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMetersPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMils
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.StandardGravity
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Steradians
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Teslas
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Therms
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.ThousandBritishThermalUnits
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.ThousandBritishThermalUnitsPerHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.ThousandBritishThermalUnitsPerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonneForceMeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxide
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerBritishThermalUnit
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerCubicFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerCubicMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerKilogram
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerKilowattHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerMegawattHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerMillionBritishThermalUnits
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerPoundMass
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesCarbonDioxidePerThousandBritishThermalUnits
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesForcePerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.UsGallons
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.UsGallonsPerHour
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.UsGallonsPerMinute
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.UsSurveyFeet
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.UsTonnesForce
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.VoltAmperes
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.VoltAmperesPerSquareFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.VoltAmperesPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Volts
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WaterDensity4DegreesCelsius
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Watts
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerCubicFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerCubicFootPerMinute
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerCubicMeterPerSecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerFoot
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerSquareMeter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Webers
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Yards
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit._1ToRatio
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Bars
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnits
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerHourCubicFoot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerHourFootDegreeFahrenheit
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerHourSquareFootDegreeFahrenheit
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerPoundDegreeFahrenheit
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Calories
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CandelasPerSquareMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Celsius
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CelsiusInterval
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CentimetersToTheFourthPower
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Centipoises
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeet
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeetPerKip
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeetPerMinute
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMetersPerHour
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMetersPerSecond
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CurrencyPerBritishThermalUnit
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CurrencyPerBritishThermalUnitPerHour
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CurrencyPerSquareMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CyclesPerSecond
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Degrees
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.DekanewtonMeters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.DekanewtonsPerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.DekanewtonsPerSquareMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Fahrenheit
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Feet
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FeetOfWater392DegreesFahrenheit
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FeetOfWater392DegreesFahrenheitPer100Feet
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FeetPerKipFoot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FeetPerMinute
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FeetPerSecondSquared
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Footcandles
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Footlamberts
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.General
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Grains
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.GrainsPerHourSquareFootInchMercury
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.GramSquareMillimeters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Hectometers
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Horsepower
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.HourSquareFootDegreesFahrenheitPerBritishThermalUnit
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Hours
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.InchesOfMercury32DegreesFahrenheit
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.InchesOfWater60DegreesFahrenheitPer100Feet
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.InchesToTheFourthPower
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.InchesToTheSixthPower
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Joules
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.JoulesPerGramDegreeCelsius
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.JoulesPerKilogramDegreeCelsius
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kiloamperes
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilocaloriesPerSecond
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilogramsForce
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilogramsForcePerSquareMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilojoulesPerKelvin
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kilometers
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilometersPerHour
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilometersPerSecondSquared
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilonewtonMeters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilonewtonMetersPerDegreePerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilonewtonMetersPerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilonewtonsPerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilonewtonsPerSquareCentimeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilonewtonsPerSquareMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kilopascals
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilovoltAmperes
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kilovolts
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kilowatts
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipFeetPerDegreePerFoot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipFeetPerFoot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kips
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipsPerFoot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipsPerInch
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Liters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.LitersPerSecond
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.LitersPerSecondCubicMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.LitersPerSecondSquareMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Lux
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MeganewtonMeters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MeganewtonMetersPerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MeganewtonsPerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Megapascals
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MetersPerSecond
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MetersToTheFourthPower
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MetersToTheSixthPower
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MicrometersPerMeterDegreeCelsius
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MilesPerHour
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MilesPerSecond
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Milligrams
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MillimetersOfMercury
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Milliseconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Millivolts
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Minutes
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Nanograms
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.NanogramsPerPascalSecondSquareMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.NewtonMeters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.NewtonMetersPerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Newtons
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PascalSeconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Poises
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundForceFeet
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMassPerCubicFoot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMassPerCubicInch
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMassPerSquareFoot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.RadiansPerSecond
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.RankineInterval
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.RatioTo10
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.RatioTo12
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.RiseDividedBy1000Millimeters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.RiseDividedBy120Inches
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.RiseDividedBy12Inches
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.RiseDividedBy1Foot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareCentimeters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeetPerKip
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareInches
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareInchesPerFoot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeterKelvinsPerWatt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMetersPerKilonewton
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMetersPerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMillimeters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMillimetersPerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareYards
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.TonneForceMetersPerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Tonnes
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.TonnesForce
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.TonnesForcePerMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.TonsOfRefrigeration
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Turns
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.UsTonnesMass
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.WattsPerCubicMeter
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.WattsPerMeterKelvin
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.WattsPerSquareFoot
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.WattsPerSquareMeterKelvin
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.ADashH
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.ADashS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ampere
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Arcminute
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Arcsecond
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Baht
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerFtSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerFtSup2DegreeF
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerH
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerHFtSup2DegreeF
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerHFtSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerLb
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CMil
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CP
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Cal
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Cd
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CdPerFtSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CdPerMSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Cfh
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Cfm
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CfmPerCf
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CfmPerFtSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CfmPerSf
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.ChineseHongKongDollar
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CmCaret3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CmSup2PerM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CmSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Cms
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Colon1
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Colon10
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Colon12
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Coulomb
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Cps
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Cy
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DB
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DBPsSPL
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DBSPL
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DBSpSPL
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DBSubSPL
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DBm
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DaN
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DaNDashM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DaNDashMPerM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Degree
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DegreeC
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DegreeCInterval
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DegreeFInterval
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DegreeR
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DegreesMinutesSeconds
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DeltaDegreeF
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DeltaK
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Dm
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DollarHPerBtu
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DollarPerBtu
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Dong
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Dyn
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Erg
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.EuroPrefix
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.EuroSuffix
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Farad
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FeetAndInches
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FeetOfWaterPer100ft
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FlLowercase
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtCaret2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtH2OPer100ft
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtL
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtOfWater
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtPerKip
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtPerMin
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtPerS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup2PerKip
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup2PerS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup2PerTon
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup3HPerMinBtu
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup3PerH
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup3PerKip
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup3PerLbMass
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup4
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup6
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ftc
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.GJ
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.GJPerMSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.GPerCmSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.GPerMmSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Gal
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Gamma
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Gpm
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Gr
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.GrPerHFtSup2InHg
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Gs
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Hectare
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Henry
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Hp
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InCaret3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InPerS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InPerSSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InSup4
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InSup6
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InchDoubleQuote
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InvDegreeC
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InvKN
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InvKip
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.JPerG
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.JPerKg
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.JPerMSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.JPerMSup2K
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Joule
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KBtu
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KBtuPerFtSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KJPerK
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KJPerMSup2K
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KNDashMPerDegreePerM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KNDashMPerM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KNPerCmSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KNPerM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KNPerMSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KW
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KWh
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KWhPerMSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Kcal
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KcalPerS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Kg
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2e
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerBtu
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerFt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerFtSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerFtSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerItem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerKBtu
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerKWh
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerKg
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerLb
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerMBtu
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerMSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerMSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerMWh
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgK
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgPerH
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgPerKgK
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgPerMH
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgPerMS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgPerMSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgPerMin
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgPerS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgfDashM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgfDashMPerM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgfPerM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgfPerMSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KipDashFtPerDegree
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KipPerFt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KipPerFtSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KipPerIn
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KipPerInSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Km
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KmPerS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Krone
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LPerMin
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LPerS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LPerSKw
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LPerSMSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbForceDashFt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbForcePerFt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbForcePerFtSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbForceSPerFtSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassDegreeF
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerFtDashS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerFtSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerH
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerInSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerLbDegreeF
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerMin
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassText
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassTextPerFtSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Lbf
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbfDashFt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbfPerFtSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbfPerInSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Lbm
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbmPerFtDashS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Liter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Lpm
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Lps
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LpsPerMSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MBtu
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MBtuPerFtSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MCaret2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MH2O
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MH2OPerM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MJ
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MJPerMSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MNDashM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MNPerM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MPa
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MPerKN
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MPerSSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup2PerKw
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup2PerS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup3PerHMSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup3PerHMSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup3PerKN
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup3PerKg
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup3PerS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup3PerWS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MW
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MWh
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MWhPerMSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Mbh
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Meter
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MetersAndCentimeters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Mho
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Mi
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MiPerS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Micron
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Mil
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MilCaret2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MilSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Min
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Mm
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MmCaret2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MmH2O
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MmH2OPerM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MmSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MmSup4
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MmSup6
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Mph
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ms
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Mx
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.NDashM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.NPerMmSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.NSPerMSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.NauticalMile
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Newton
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ng
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.NgPerPaSMSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Nm
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Oe
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.OhmM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.OunceMass
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.OunceMassPerInSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Oz
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ozf
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.PaDashS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Percent
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.PercentRH
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.PercentSpRH
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Poise
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ppb
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ppm
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Psia
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Psig
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Rad
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.RadPerS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Rh
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Rpm
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Rps
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Second
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.SfPerMbh
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Shekel
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Slug
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Sr
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Stf
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2e
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerBtu
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerFt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerFtSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerFtSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerItem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerKBtu
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerKWh
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerKg
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerLb
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerMSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerMSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerMWh
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerMbtu
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Tesla
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Tf
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TfDashM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Tonne
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UgPerMSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Uin
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UinPerInDegreeF
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UkPound
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UmPerMDegreeC
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UsDollar
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UsTonnesForceT
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UsTonnesMassSt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UsTonnesMassT
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Usft
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Usgpm
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.VAPerFtSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.VAPerMSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WMinPerFtSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WPerFt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WPerFtSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WPerM
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WPerMK
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WPerMSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WSPerMSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Watt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Wb
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Won
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Yd
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.YdCaret3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.YdSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.YdSup3
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Yen
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Atm
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Bar
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Btu
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.BtuPerDegreeF
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.BtuPerHFtDegreeF
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.BtuPerHFtSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.BtuPerLbDegreeF
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.BtuPerS
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CalPerS
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Cf
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CfmPerFtSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CfmPerTon
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Cm
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CmCaret2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CmPerMin
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CmSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CmSup4
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CmSup6
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Cmh
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DaNPerM
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DaNPerMSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DegreeF
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DegreeRInterval
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DeltaDegreeC
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DeltaDegreeR
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DollarPerW
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DollarPerWH
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FL
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Fc
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FeetOfWater
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FootSingleQuote
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Fpm
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Fps
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Ft
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtCaret3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtH2O
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtOfWaterPer100ft
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtPerKipDashFt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtPerSSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup2HPerKbtu
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup2PerFt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup2PerKipDashFt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup2PerMbh
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup3PerMin
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.GalPerH
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.GalPerMin
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Gph
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Grad
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Gram
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.HFtSup2DegreeFPerBtu
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Hm
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.HmSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Hour
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Hz
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.In
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InCaret2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InDashWg
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InDashWgPer100ft
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InHg
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InSup2PerFt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InSup3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InvDegreeF
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.JPerGDegreeC
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.JPerK
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.JPerKgDegreeC
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KA
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KJ
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KN
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KNDashM
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KNDashMPerDegree
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KNPerMSup3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KNPerMmSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KPa
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KV
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KVA
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KgPerM
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KgPerMSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Kgf
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Kip
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipDashFt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipDashFtPerDegreePerFt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipDashFtPerFt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipPerFtSup3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipPerInSup3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KmPerH
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KmPerSSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Ksf
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Ksi
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LPerH
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LPerSMSup3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbForce
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbForceDashFtPerFt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbForcePerFtSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbForcePerInSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbMass
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbMassPerFt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbMassPerFtDashH
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbMassPerFtSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbfDashFtPerFt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbfPerFt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbfPerFtSup3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbmPerFt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbmPerFtDashH
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbmPerFtSup3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbmPerInSup3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Lf
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Lm
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LmPerW
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Lx
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MA
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MCaret3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MN
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MNDashMPerM
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MNPerMSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MPerKNDashM
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MPerS
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup2KPerW
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup2PerKN
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup2PerKNDashM
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup2PerM
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup3PerH
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup4
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup6
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MV
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Mg
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MiPerSSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MmCaret3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MmHg
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MmSup2PerM
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MmSup3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.NDashMPerM
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.NPerM
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.NPerMSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Ohm
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Omega
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Pa
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.PaPerM
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Psf
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Psi
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Sf
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.SfHPerKbtu
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.SfPerTon
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.TfDashMPerM
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.TfPerM
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.TfPerMSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Therm
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Ton
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.TonOfRefrigeration
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Tonsf
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Tr
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.UsTonnesForceSt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.UsTonnesForceTons
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.UsTonnesMassTons
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Usgph
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.VA
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Volt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.WPerFtSup3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.WPerMSup2K
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.WPerMSup3
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol._1Colon
import com.evrinex.hfdm.v1_0_2.autodesk.unit.symbol.DollarPerFtSup2
import com.evrinex.hfdm.v1_0_2.autodesk.unit.symbol.DollarPerMSup2
import com.evrinex.hfdm.v1_0_2.autodesk.unit.symbol.Gravity
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.NineFifths
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Sixty
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Ten
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.ThirtyThree
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.ThreeHundredSixty
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.ThreeThousandNineHundredThirtySeven
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Twelve
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Centi
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Deci
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Deka
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Giga
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Milli
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Yocto
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Zetta

/**
 * units and symbols are visible only inside the module, while factors is public. All three are
 * read-only Map values. The suppression only silences the lint line-length rule, which the long
 * fully qualified entries would otherwise break.
 */
@Suppress("MaxLineLength")
object AutodeskUnit {
    // Keyed by typeid ("namespace:name-version"); each version maps to the class from its own package.
    internal val units: Map<String, UnitDefinition> = mapOf(
        "autodesk.unit.unit:britishThermalUnits-1.0.1" to BritishThermalUnits,
        "autodesk.unit.unit:radiansPerSecond-1.0.1" to RadiansPerSecond,
        "autodesk.unit.unit:megapascals-1.0.1" to Megapascals,
        "autodesk.unit.unit:inverseKips-1.0.0" to InverseKips,
        "autodesk.unit.unit:ampereSeconds-1.0.0" to AmpereSeconds,
        "autodesk.unit.unit:fixed-1.0.0" to Fixed,
        "autodesk.unit.unit:pi-1.0.0" to Pi,
        "autodesk.unit.unit:dekanewtonsPerMeter-1.0.1" to DekanewtonsPerMeter,
        "autodesk.unit.unit:watts-1.0.0" to Watts,
        "autodesk.unit.unit:kilowattHours-1.0.0" to KilowattHours,
        "autodesk.unit.unit:feetPerSecond-1.0.0" to FeetPerSecond,
        "autodesk.unit.unit:tonneForceMetersPerMeter-1.0.1" to TonneForceMetersPerMeter,
        "autodesk.unit.unit:squareFeetPerFoot-1.0.0" to SquareFeetPerFoot,
        "autodesk.unit.unit:joulesPerKilogram-1.0.0" to JoulesPerKilogram,
        "autodesk.unit.unit:kilogramsPerMeter-1.0.0" to KilogramsPerMeter,
        "autodesk.unit.unit:meganewtonMeters-1.0.1" to MeganewtonMeters,
        "autodesk.unit.unit:newtonsPerMeter-1.0.0" to NewtonsPerMeter,
        "autodesk.unit.unit:wattsPerCubicMeter-1.0.1" to WattsPerCubicMeter,
        "autodesk.unit.unit:pascalSeconds-1.0.1" to PascalSeconds,
        "autodesk.unit.unit:candelasPerSquareFoot-1.0.0" to CandelasPerSquareFoot,
        "autodesk.unit.unit:currency-1.0.0" to Currency,
        "autodesk.unit.unit:poundsForcePerSquareInch-1.0.0" to PoundsForcePerSquareInch,
        "autodesk.unit.unit:usGallonsPerHour-1.0.0" to UsGallonsPerHour,
        "autodesk.unit.unit:squareFeetPer1000BritishThermalUnitsPerHour-1.0.0" to SquareFeetPer1000BritishThermalUnitsPerHour,
        "autodesk.unit.unit:cubicMetersPerHour-1.0.1" to CubicMetersPerHour,
        "autodesk.unit.unit:kilocalories-1.0.0" to Kilocalories,
        "autodesk.unit.unit:cyclesPerSecond-1.0.1" to CyclesPerSecond,
        "autodesk.unit.unit:kilogramsForcePerMeter-1.0.0" to KilogramsForcePerMeter,
        "autodesk.unit.unit:squareCentimetersPerMeter-1.0.0" to SquareCentimetersPerMeter,
        "autodesk.unit.unit:megawattHours-1.0.0" to MegawattHours,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerCubicMeter-1.0.0" to KilogramsCarbonDioxidePerCubicMeter,
        "autodesk.unit.unit:inchesOfWater60DegreesFahrenheitPer100Feet-1.0.1" to InchesOfWater60DegreesFahrenheitPer100Feet,
        "autodesk.unit.unit:metersToTheFourthPower-1.0.1" to MetersToTheFourthPower,
        "autodesk.unit.unit:poundsMassPerFoot-1.0.0" to PoundsMassPerFoot,
        "autodesk.unit.unit:britishThermalUnitsPerHourSquareFoot-1.0.0" to BritishThermalUnitsPerHourSquareFoot,
        "autodesk.unit.unit:ohms-1.0.0" to Ohms,
        "autodesk.unit.unit:ampereHours-1.0.0" to AmpereHours,
        "autodesk.unit.unit:currencyPerBritishThermalUnitPerHour-1.0.1" to CurrencyPerBritishThermalUnitPerHour,
        "autodesk.unit.unit:celsius-1.0.1" to Celsius,
        "autodesk.unit.unit:squareMillimeters-1.0.1" to SquareMillimeters,
        "autodesk.unit.unit:wattsPerSquareMeter-1.0.0" to WattsPerSquareMeter,
        "autodesk.unit.unit:usGallonsPerMinute-1.0.0" to UsGallonsPerMinute,
        "autodesk.unit.unit:kilogramsPerSquareMeter-1.0.0" to KilogramsPerSquareMeter,
        "autodesk.unit.unit:kilometersPerHour-1.0.1" to KilometersPerHour,
        "autodesk.unit.unit:cubicFeetPerMinuteTonOfRefrigeration-1.0.0" to CubicFeetPerMinuteTonOfRefrigeration,
        "autodesk.unit.unit:milliamperes-1.0.0" to Milliamperes,
        "autodesk.unit.unit:mhos-1.0.0" to Mhos,
        "autodesk.unit.unit:hertz-1.0.0" to Hertz,
        "autodesk.unit.unit:metersPerKilonewtonMeter-1.0.0" to MetersPerKilonewtonMeter,
        "autodesk.unit.unit:waterDensity4DegreesCelsius-1.0.0" to WaterDensity4DegreesCelsius,
        "autodesk.unit.unit:kilogramForceMetersPerMeter-1.0.0" to KilogramForceMetersPerMeter,
        "autodesk.unit.unit:meganewtonsPerSquareMeter-1.0.0" to MeganewtonsPerSquareMeter,
        "autodesk.unit.unit:cubicFeetPerMinute-1.0.1" to CubicFeetPerMinute,
        "autodesk.unit.unit:tonnes-1.0.1" to Tonnes,
        "autodesk.unit.unit:joulesPerKelvin-1.0.0" to JoulesPerKelvin,
        "autodesk.unit.unit:inverseDegreesCelsius-1.0.0" to InverseDegreesCelsius,
        "autodesk.unit.unit:kilometersPerSecond-1.0.0" to KilometersPerSecond,
        "autodesk.unit.unit:litersPerMinute-1.0.0" to LitersPerMinute,
        "autodesk.unit.unit:kilogramsPerKilogramKelvin-1.0.0" to KilogramsPerKilogramKelvin,
        "autodesk.unit.unit:kilogramForceMeters-1.0.0" to KilogramForceMeters,
        "autodesk.unit.unit:kilocaloriesPerSecond-1.0.1" to KilocaloriesPerSecond,
        "autodesk.unit.unit:squareMetersPerKilowatt-1.0.0" to SquareMetersPerKilowatt,
        "autodesk.unit.unit:cubicMetersPerHourSquareMeter-1.0.0" to CubicMetersPerHourSquareMeter,
        "autodesk.unit.unit:slugs-1.0.0" to Slugs,
        "autodesk.unit.unit:meganewtons-1.0.0" to Meganewtons,
        "autodesk.unit.unit:perMille-1.0.0" to PerMille,
        "autodesk.unit.unit:usGallons-1.0.0" to UsGallons,
        "autodesk.unit.unit:nanogramsPerPascalSecondSquareMeter-1.0.1" to NanogramsPerPascalSecondSquareMeter,
        "autodesk.unit.unit:feetPerSecondSquared-1.0.1" to FeetPerSecondSquared,
        "autodesk.unit.unit:centimetersToTheFourthPower-1.0.1" to CentimetersToTheFourthPower,
        "autodesk.unit.unit:squareYards-1.0.1" to SquareYards,
        "autodesk.unit.unit:poundsForce-1.0.0" to PoundsForce,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerMillionBritishThermalUnits-1.0.0" to KilogramsCarbonDioxidePerMillionBritishThermalUnits,
        "autodesk.unit.unit:kilonewtonMetersPerDegree-1.0.0" to KilonewtonMetersPerDegree,
        "autodesk.unit.unit:joules-1.0.1" to Joules,
        "autodesk.unit.unit:metersToTheSixthPower-1.0.1" to MetersToTheSixthPower,
        "autodesk.unit.unit:feetOfWater39.2DegreesFahrenheitPer100Feet-1.0.1" to FeetOfWater392DegreesFahrenheitPer100Feet,
        "autodesk.unit.unit:dekanewtons-1.0.0" to Dekanewtons,
        "autodesk.unit.unit:joules-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Joules,
        "autodesk.unit.unit:metersToTheSixthPower-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MetersToTheSixthPower,
        "autodesk.unit.unit:feetOfWater39.2DegreesFahrenheitPer100Feet-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetOfWater392DegreesFahrenheitPer100Feet,
        "autodesk.unit.unit:dekanewtons-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Dekanewtons,
        "autodesk.unit.unit:kilonewtonMetersPerDegree-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilonewtonMetersPerDegree,
        "autodesk.unit.unit:centimetersToTheFourthPower-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CentimetersToTheFourthPower,
        "autodesk.unit.unit:squareYards-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareYards,
        "autodesk.unit.unit:poundsForce-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsForce,
        "autodesk.unit.unit:arcseconds-1.0.0" to Arcseconds,
        "autodesk.unit.unit:perMille-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PerMille,
        "autodesk.unit.unit:usGallons-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.UsGallons,
        "autodesk.unit.unit:nanogramsPerPascalSecondSquareMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.NanogramsPerPascalSecondSquareMeter,
        "autodesk.unit.unit:feetPerSecondSquared-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetPerSecondSquared,
        "autodesk.unit.unit:meganewtons-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Meganewtons,
        "autodesk.unit.unit:cubicFeetPerPoundMass-1.0.0" to CubicFeetPerPoundMass,
        "autodesk.unit.unit:kilocaloriesPerSecond-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilocaloriesPerSecond,
        "autodesk.unit.unit:squareFeetPerSecond-1.0.0" to SquareFeetPerSecond,
        "autodesk.unit.unit:squareMetersPerKilowatt-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMetersPerKilowatt,
        "autodesk.unit.unit:kilogramsPerCubicCentimeter-1.0.0" to KilogramsPerCubicCentimeter,
        "autodesk.unit.unit:litersPerMinute-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.LitersPerMinute,
        "autodesk.unit.unit:kilogramForceMeters-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilogramForceMeters,
        "autodesk.unit.unit:millimetersOfWaterColumnPerMeter-1.0.0" to MillimetersOfWaterColumnPerMeter,
        "autodesk.unit.unit:gammas-1.0.0" to Gammas,
        "autodesk.unit.unit:gramSquareMillimeters-1.0.1" to GramSquareMillimeters,
        "autodesk.unit.unit:tonnes-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Tonnes,
        "autodesk.unit.unit:joulesPerKelvin-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.JoulesPerKelvin,
        "autodesk.unit.unit:inverseDegreesCelsius-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.InverseDegreesCelsius,
        "autodesk.unit.unit:kilometersPerSecond-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilometersPerSecond,
        "autodesk.unit.unit:kilogramsPerSecond-1.0.0" to KilogramsPerSecond,
        "autodesk.unit.unit:inverseKilonewtons-1.0.0" to InverseKilonewtons,
        "autodesk.unit.unit:meganewtonsPerSquareMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MeganewtonsPerSquareMeter,
        "autodesk.unit.unit:cubicFeetPerMinute-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeetPerMinute,
        "autodesk.unit.unit:hertz-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Hertz,
        "autodesk.unit.unit:metersPerKilonewtonMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MetersPerKilonewtonMeter,
        "autodesk.unit.unit:kilogramForceMetersPerMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilogramForceMetersPerMeter,
        "autodesk.unit.unit:kilometersPerHour-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilometersPerHour,
        "autodesk.unit.unit:cubicFeetPerMinuteTonOfRefrigeration-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeetPerMinuteTonOfRefrigeration,
        "autodesk.unit.unit:milliamperes-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Milliamperes,
        "autodesk.unit.unit:wattsPerSquareMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.WattsPerSquareMeter,
        "autodesk.unit.unit:usGallonsPerMinute-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.UsGallonsPerMinute,
        "autodesk.unit.unit:kilogramsPerSquareMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilogramsPerSquareMeter,
        "autodesk.unit.unit:squareMillimeters-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMillimeters,
        "autodesk.unit.unit:cubicMetersPerWattSecond-1.0.0" to CubicMetersPerWattSecond,
        "autodesk.unit.unit:currencyPerBritishThermalUnitPerHour-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CurrencyPerBritishThermalUnitPerHour,
        "autodesk.unit.unit:celsius-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Celsius,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerBritishThermalUnit-1.0.0" to KilogramsCarbonDioxidePerBritishThermalUnit,
        "autodesk.unit.unit:oersteds-1.0.0" to Oersteds,
        "autodesk.unit.unit:britishThermalUnitsPerHourSquareFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerHourSquareFoot,
        "autodesk.unit.unit:tonnesCarbonDioxidePerPoundMass-1.0.0" to TonnesCarbonDioxidePerPoundMass,
        "autodesk.unit.unit:ohms-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Ohms,
        "autodesk.unit.unit:inchesOfWater60DegreesFahrenheitPer100Feet-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InchesOfWater60DegreesFahrenheitPer100Feet,
        "autodesk.unit.unit:metersToTheFourthPower-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MetersToTheFourthPower,
        "autodesk.unit.unit:poundsMassPerFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMassPerFoot,
        "autodesk.unit.unit:kilocalories-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kilocalories,
        "autodesk.unit.unit:cyclesPerSecond-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CyclesPerSecond,
        "autodesk.unit.unit:kilogramsForcePerMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilogramsForcePerMeter,
        "autodesk.unit.unit:squareCentimetersPerMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareCentimetersPerMeter,
        "autodesk.unit.unit:usGallonsPerHour-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.UsGallonsPerHour,
        "autodesk.unit.unit:squareFeetPer1000BritishThermalUnitsPerHour-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeetPer1000BritishThermalUnitsPerHour,
        "autodesk.unit.unit:cubicMetersPerHour-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicMetersPerHour,
        "autodesk.unit.unit:poundsForcePerSquareInch-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsForcePerSquareInch,
        "autodesk.unit.unit:tonnesCarbonDioxidePerSquareFoot-1.0.0" to TonnesCarbonDioxidePerSquareFoot,
        "autodesk.unit.unit:wattsPerCubicMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerCubicMeter,
        "autodesk.unit.unit:pascalSeconds-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PascalSeconds,
        "autodesk.unit.unit:meganewtonMeters-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MeganewtonMeters,
        "autodesk.unit.unit:newtonsPerMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.NewtonsPerMeter,
        "autodesk.unit.unit:joulesPerKilogram-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.JoulesPerKilogram,
        "autodesk.unit.unit:kilogramsPerMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilogramsPerMeter,
        "autodesk.unit.unit:kilowattHours-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilowattHours,
        "autodesk.unit.unit:feetPerSecond-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FeetPerSecond,
        "autodesk.unit.unit:tonneForceMetersPerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonneForceMetersPerMeter,
        "autodesk.unit.unit:squareFeetPerFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeetPerFoot,
        "autodesk.unit.unit:dekanewtonsPerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.DekanewtonsPerMeter,
        "autodesk.unit.unit:poundsMassPerMinute-1.0.0" to PoundsMassPerMinute,
        "autodesk.unit.unit:watts-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Watts,
        "autodesk.unit.unit:fixed-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Fixed,
        "autodesk.unit.unit:gigajoulesPerSquareMeter-1.0.0" to GigajoulesPerSquareMeter,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerKilogram-1.0.0" to KilogramsCarbonDioxidePerKilogram,
        "autodesk.unit.unit:poundMassDegreesFahrenheit-1.0.0" to PoundMassDegreesFahrenheit,
        "autodesk.unit.unit:britishThermalUnits-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnits,
        "autodesk.unit.unit:radiansPerSecond-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RadiansPerSecond,
        "autodesk.unit.unit:megapascals-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Megapascals,
        "autodesk.unit.unit:cubicInches-1.0.0" to CubicInches,
        "autodesk.unit.unit:rankineInterval-1.0.1" to RankineInterval,
        "autodesk.unit.unit:squareFeet-1.0.0" to SquareFeet,
        "autodesk.unit.unit:mils-1.0.0" to Mils,
        "autodesk.unit.unit:litersPerSecondSquareMeter-1.0.1" to LitersPerSecondSquareMeter,
        "autodesk.unit.unit:1ToRatio-1.0.0" to _1ToRatio,
        "autodesk.unit.unit:kilogramsPerHour-1.0.0" to KilogramsPerHour,
        "autodesk.unit.unit:joulesPerGramDegreeCelsius-1.0.1" to JoulesPerGramDegreeCelsius,
        "autodesk.unit.unit:tonnesCarbonDioxidePerFoot-1.0.0" to TonnesCarbonDioxidePerFoot,
        "autodesk.unit.unit:kipsPerInch-1.0.1" to KipsPerInch,
        "autodesk.unit.unit:tonnesCarbonDioxidePerMegawattHour-1.0.0" to TonnesCarbonDioxidePerMegawattHour,
        "autodesk.unit.unit:newtonsPerSquareMeter-1.0.0" to NewtonsPerSquareMeter,
        "autodesk.unit.unit:cubicFeetPerMinutePerBritishThermalUnitPerHour-1.0.0" to CubicFeetPerMinutePerBritishThermalUnitPerHour,
        "autodesk.unit.unit:grainsPerHourSquareFootInchMercury-1.0.1" to GrainsPerHourSquareFootInchMercury,
        "autodesk.unit.unit:cubicMetersPerSecond-1.0.1" to CubicMetersPerSecond,
        "autodesk.unit.unit:kilonewtonsPerSquareMeter-1.0.1" to KilonewtonsPerSquareMeter,
        "autodesk.unit.unit:poundsMassPerCubicInch-1.0.1" to PoundsMassPerCubicInch,
        "autodesk.unit.unit:inchesToTheFourthPower-1.0.1" to InchesToTheFourthPower,
        "autodesk.unit.unit:decimeters-1.0.0" to Decimeters,
        "autodesk.unit.unit:rankine-1.0.0" to Rankine,
        "autodesk.unit.unit:squareMetersPerMeter-1.0.1" to SquareMetersPerMeter,
        "autodesk.unit.unit:britishThermalUnitsPerHourCubicFoot-1.0.1" to BritishThermalUnitsPerHourCubicFoot,
        "autodesk.unit.unit:kilonewtonsPerCubicMeter-1.0.0" to KilonewtonsPerCubicMeter,
        "autodesk.unit.unit:usTonnesMass-1.0.1" to UsTonnesMass,
        "autodesk.unit.unit:farads-1.0.0" to Farads,
        "autodesk.unit.unit:squareInchesPerFoot-1.0.1" to SquareInchesPerFoot,
        "autodesk.unit.unit:grams-1.0.0" to Grams,
        "autodesk.unit.unit:wattsPerFoot-1.0.0" to WattsPerFoot,
        "autodesk.unit.unit:decibels-1.0.0" to Decibels,
        "autodesk.unit.unit:celsiusInterval-1.0.1" to CelsiusInterval,
        "autodesk.unit.unit:newtonMeters-1.0.1" to NewtonMeters,
        "autodesk.unit.unit:kilojoulesPerSquareMeterKelvin-1.0.0" to KilojoulesPerSquareMeterKelvin,
        "autodesk.unit.unit:poises-1.0.1" to Poises,
        "autodesk.unit.unit:britishThermalUnitsPerPound-1.0.0" to BritishThermalUnitsPerPound,
        "autodesk.unit.unit:squareFeetPerKipFoot-1.0.0" to SquareFeetPerKipFoot,
        "autodesk.unit.unit:kilonewtons-1.0.0" to Kilonewtons,
        "autodesk.unit.unit:kipFeetPerFoot-1.0.1" to KipFeetPerFoot,
        "autodesk.unit.unit:tonsOfRefrigeration-1.0.1" to TonsOfRefrigeration,
        "autodesk.unit.unit:fahrenheitInterval-1.0.0" to FahrenheitInterval,
        "autodesk.unit.unit:inches-1.0.0" to Inches,
        "autodesk.unit.unit:megajoules-1.0.0" to Megajoules,
        "autodesk.unit.unit:poundsMassPerFootHour-1.0.0" to PoundsMassPerFootHour,
        "autodesk.unit.unit:milliseconds-1.0.1" to Milliseconds,
        "autodesk.unit.unit:percentage-1.0.0" to Percentage,
        "autodesk.unit.unit:kipsPerSquareFoot-1.0.0" to KipsPerSquareFoot,
        "autodesk.unit.unit:squareFeetPerKip-1.0.1" to SquareFeetPerKip,
        "autodesk.unit.unit:kilopascals-1.0.1" to Kilopascals,
        "autodesk.unit.unit:kipsPerCubicInch-1.0.0" to KipsPerCubicInch,
        "autodesk.unit.unit:revolutionsPerMinute-1.0.0" to RevolutionsPerMinute,
        "autodesk.unit.unit:centimeters-1.0.0" to Centimeters,
        "autodesk.unit.unit:kilojoules-1.0.0" to Kilojoules,
        "autodesk.unit.unit:poundsForcePerFoot-1.0.0" to PoundsForcePerFoot,
        "autodesk.unit.unit:riseDividedBy1000Millimeters-1.0.1" to RiseDividedBy1000Millimeters,
        "autodesk.unit.unit:degrees-1.0.1" to Degrees,
        "autodesk.unit.unit:currencyPerSquareFoot-1.0.0" to CurrencyPerSquareFoot,
        "autodesk.unit.unit:wattsPerCubicFoot-1.0.0" to WattsPerCubicFoot,
        "autodesk.unit.unit:inchesOfWater60DegreesFahrenheit-1.0.0" to InchesOfWater60DegreesFahrenheit,
        "autodesk.unit.unit:joulesPerSquareMeterKelvin-1.0.0" to JoulesPerSquareMeterKelvin,
        "autodesk.unit.unit:inchesPerSecond-1.0.0" to InchesPerSecond,
        "autodesk.unit.unit:centimetersToTheSixthPower-1.0.0" to CentimetersToTheSixthPower,
        "autodesk.unit.unit:kipFeetPerDegreePerFoot-1.0.1" to KipFeetPerDegreePerFoot,
        "autodesk.unit.unit:wattsPerSquareFoot-1.0.1" to WattsPerSquareFoot,
        "autodesk.unit.unit:squareHectometers-1.0.0" to SquareHectometers,
        "autodesk.unit.unit:voltAmperesPerSquareFoot-1.0.0" to VoltAmperesPerSquareFoot,
        "autodesk.unit.unit:lumensPerWatt-1.0.0" to LumensPerWatt,
        "autodesk.unit.unit:kilogramsForcePerSquareMeter-1.0.1" to KilogramsForcePerSquareMeter,
        "autodesk.unit.unit:cubicMillimeters-1.0.0" to CubicMillimeters,
        "autodesk.unit.unit:squareInches-1.0.1" to SquareInches,
        "autodesk.unit.unit:newtonMetersPerMeter-1.0.1" to NewtonMetersPerMeter,
        "autodesk.unit.unit:wattsPerMeterKelvin-1.0.1" to WattsPerMeterKelvin,
        "autodesk.unit.unit:millimetersOfWaterColumn-1.0.0" to MillimetersOfWaterColumn,
        "autodesk.unit.unit:cubicFeet-1.0.1" to CubicFeet,
        "autodesk.unit.unit:hourSquareFootDegreesFahrenheitPerBritishThermalUnit-1.0.1" to HourSquareFootDegreesFahrenheitPerBritishThermalUnit,
        "autodesk.unit.unit:millionBritishThermalUnits-1.0.0" to MillionBritishThermalUnits,
        "autodesk.unit.unit:radians-1.0.0" to Radians,
        "autodesk.unit.unit:volts-1.0.0" to Volts,
        "autodesk.unit.unit:ouncesForce-1.0.0" to OuncesForce,
        "autodesk.unit.unit:megawatts-1.0.0" to Megawatts,
        "autodesk.unit.unit:cubicFeetPerMinuteCubicFoot-1.0.0" to CubicFeetPerMinuteCubicFoot,
        "autodesk.unit.unit:yards-1.0.0" to Yards,
        "autodesk.unit.unit:poundsForcePerCubicFoot-1.0.0" to PoundsForcePerCubicFoot,
        "autodesk.unit.unit:kiloamperes-1.0.1" to Kiloamperes,
        "autodesk.unit.unit:wattsPerMeter-1.0.0" to WattsPerMeter,
        "autodesk.unit.unit:tonnesForcePerMeter-1.0.1" to TonnesForcePerMeter,
        "autodesk.unit.unit:kelvinInterval-1.0.0" to KelvinInterval,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerSquareFoot-1.0.0" to KilogramsCarbonDioxidePerSquareFoot,
        "autodesk.unit.unit:kiloamperes-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kiloamperes,
        "autodesk.unit.unit:cubicMetersPerKilogram-1.0.0" to CubicMetersPerKilogram,
        "autodesk.unit.unit:tonnesForcePerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesForcePerMeter,
        "autodesk.unit.unit:cubicFeetPerMinuteCubicFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeetPerMinuteCubicFoot,
        "autodesk.unit.unit:yards-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Yards,
        "autodesk.unit.unit:metersPerKilonewton-1.0.0" to MetersPerKilonewton,
        "autodesk.unit.unit:poundsForcePerCubicFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsForcePerCubicFoot,
        "autodesk.unit.unit:cubicFeet-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeet,
        "autodesk.unit.unit:hourSquareFootDegreesFahrenheitPerBritishThermalUnit-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.HourSquareFootDegreesFahrenheitPerBritishThermalUnit,
        "autodesk.unit.unit:volts-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Volts,
        "autodesk.unit.unit:cubicMillimeters-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMillimeters,
        "autodesk.unit.unit:newtonMetersPerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.NewtonMetersPerMeter,
        "autodesk.unit.unit:squareInches-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareInches,
        "autodesk.unit.unit:wattsPerMeterKelvin-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerMeterKelvin,
        "autodesk.unit.unit:squareHectometers-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareHectometers,
        "autodesk.unit.unit:lumensPerWatt-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.LumensPerWatt,
        "autodesk.unit.unit:kilogramsForcePerSquareMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsForcePerSquareMeter,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerKilowattHour-1.0.0" to KilogramsCarbonDioxidePerKilowattHour,
        "autodesk.unit.unit:inchesPerSecond-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.InchesPerSecond,
        "autodesk.unit.unit:centimetersToTheSixthPower-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CentimetersToTheSixthPower,
        "autodesk.unit.unit:kipFeetPerDegreePerFoot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipFeetPerDegreePerFoot,
        "autodesk.unit.unit:wattsPerSquareFoot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerSquareFoot,
        "autodesk.unit.unit:wattsPerCubicFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.WattsPerCubicFoot,
        "autodesk.unit.unit:kilogramsPerMeterHour-1.0.0" to KilogramsPerMeterHour,
        "autodesk.unit.unit:tonnesCarbonDioxidePerCubicMeter-1.0.0" to TonnesCarbonDioxidePerCubicMeter,
        "autodesk.unit.unit:inchesOfWater60DegreesFahrenheit-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.InchesOfWater60DegreesFahrenheit,
        "autodesk.unit.unit:riseDividedBy1000Millimeters-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RiseDividedBy1000Millimeters,
        "autodesk.unit.unit:degrees-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Degrees,
        "autodesk.unit.unit:currencyPerSquareFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CurrencyPerSquareFoot,
        "autodesk.unit.unit:centimeters-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Centimeters,
        "autodesk.unit.unit:kilojoules-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kilojoules,
        "autodesk.unit.unit:poundsForcePerFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsForcePerFoot,
        "autodesk.unit.unit:ouncesMass-1.0.0" to OuncesMass,
        "autodesk.unit.unit:kilopascals-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilopascals,
        "autodesk.unit.unit:kipsPerCubicInch-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipsPerCubicInch,
        "autodesk.unit.unit:kipsPerSquareFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipsPerSquareFoot,
        "autodesk.unit.unit:squareFeetPerKip-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareFeetPerKip,
        "autodesk.unit.unit:poundsMassPerFootHour-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMassPerFootHour,
        "autodesk.unit.unit:milliseconds-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Milliseconds,
        "autodesk.unit.unit:percentage-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Percentage,
        "autodesk.unit.unit:inches-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Inches,
        "autodesk.unit.unit:arcminutes-1.0.0" to Arcminutes,
        "autodesk.unit.unit:fahrenheitInterval-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FahrenheitInterval,
        "autodesk.unit.unit:tonsOfRefrigeration-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonsOfRefrigeration,
        "autodesk.unit.unit:kilonewtons-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kilonewtons,
        "autodesk.unit.unit:kipFeetPerFoot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipFeetPerFoot,
        "autodesk.unit.unit:microinches-1.0.0" to Microinches,
        "autodesk.unit.unit:britishThermalUnitsPerPound-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerPound,
        "autodesk.unit.unit:squareFeetPerKipFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeetPerKipFoot,
        "autodesk.unit.unit:poises-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Poises,
        "autodesk.unit.unit:grams-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Grams,
        "autodesk.unit.unit:celsiusInterval-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CelsiusInterval,
        "autodesk.unit.unit:newtonMeters-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.NewtonMeters,
        "autodesk.unit.unit:squareInchesPerFoot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareInchesPerFoot,
        "autodesk.unit.unit:rankine-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Rankine,
        "autodesk.unit.unit:thousandBritishThermalUnitsPerSquareFoot-1.0.0" to ThousandBritishThermalUnitsPerSquareFoot,
        "autodesk.unit.unit:squareMetersPerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMetersPerMeter,
        "autodesk.unit.unit:britishThermalUnitsPerHourCubicFoot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerHourCubicFoot,
        "autodesk.unit.unit:usTonnesMass-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.UsTonnesMass,
        "autodesk.unit.unit:kilonewtonsPerCubicMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilonewtonsPerCubicMeter,
        "autodesk.unit.unit:inchesToTheFourthPower-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InchesToTheFourthPower,
        "autodesk.unit.unit:decimeters-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Decimeters,
        "autodesk.unit.unit:micrograms-1.0.0" to Micrograms,
        "autodesk.unit.unit:poundsMassPerCubicInch-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerCubicInch,
        "autodesk.unit.unit:gauss-1.0.0" to Gauss,
        "autodesk.unit.unit:grainsPerHourSquareFootInchMercury-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.GrainsPerHourSquareFootInchMercury,
        "autodesk.unit.unit:cubicMetersPerSecond-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicMetersPerSecond,
        "autodesk.unit.unit:kilonewtonsPerSquareMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilonewtonsPerSquareMeter,
        "autodesk.unit.unit:joulesPerSquareMeter-1.0.0" to JoulesPerSquareMeter,
        "autodesk.unit.unit:newtonsPerSquareMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.NewtonsPerSquareMeter,
        "autodesk.unit.unit:kipsPerInch-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipsPerInch,
        "autodesk.unit.unit:joulesPerGramDegreeCelsius-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.JoulesPerGramDegreeCelsius,
        "autodesk.unit.unit:rankineInterval-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RankineInterval,
        "autodesk.unit.unit:squareFeet-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeet,
        "autodesk.unit.unit:litersPerSecondSquareMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.LitersPerSecondSquareMeter,
        "autodesk.unit.unit:tonnesCarbonDioxidePerCubicFoot-1.0.0" to TonnesCarbonDioxidePerCubicFoot,
        "autodesk.unit.unit:1ToRatio-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit._1ToRatio,
        "autodesk.unit.unit:cubicInches-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicInches,
        "autodesk.unit.unit:kipsPerCubicFoot-1.0.0" to KipsPerCubicFoot,
        "autodesk.unit.unit:cubicFeetPerMinuteSquareFoot-1.0.0" to CubicFeetPerMinuteSquareFoot,
        "autodesk.unit.unit:feetPerKip-1.0.0" to FeetPerKip,
        "autodesk.unit.unit:joulesPerKilogramDegreeCelsius-1.0.1" to JoulesPerKilogramDegreeCelsius,
        "autodesk.unit.unit:meganewtonsPerMeter-1.0.1" to MeganewtonsPerMeter,
        "autodesk.unit.unit:squareCentimeters-1.0.1" to SquareCentimeters,
        "autodesk.unit.unit:kipsPerSquareInch-1.0.0" to KipsPerSquareInch,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerCubicFoot-1.0.0" to KilogramsCarbonDioxidePerCubicFoot,
        "autodesk.unit.unit:britishThermalUnitsPerHourFootDegreeFahrenheit-1.0.1" to BritishThermalUnitsPerHourFootDegreeFahrenheit,
        "autodesk.unit.unit:milesPerSecondSquared-1.0.0" to MilesPerSecondSquared,
        "autodesk.unit.unit:kilogramsPerMeterSecond-1.0.0" to KilogramsPerMeterSecond,
        "autodesk.unit.unit:footcandles-1.0.1" to Footcandles,
        "autodesk.unit.unit:voltAmperes-1.0.0" to VoltAmperes,
        "autodesk.unit.unit:centipoises-1.0.1" to Centipoises,
        "autodesk.unit.unit:kilonewtonMetersPerMeter-1.0.1" to KilonewtonMetersPerMeter,
        "autodesk.unit.unit:newtonsPerSquareMillimeter-1.0.0" to NewtonsPerSquareMillimeter,
        "autodesk.unit.unit:teslas-1.0.0" to Teslas,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerMegawattHour-1.0.0" to KilogramsCarbonDioxidePerMegawattHour,
        "autodesk.unit.unit:kilovoltAmperes-1.0.1" to KilovoltAmperes,
        "autodesk.unit.unit:dekanewtonMeters-1.0.1" to DekanewtonMeters,
        "autodesk.unit.unit:squareMeterKelvinsPerWatt-1.0.1" to SquareMeterKelvinsPerWatt,
        "autodesk.unit.unit:micrometersPerMeterDegreeCelsius-1.0.1" to MicrometersPerMeterDegreeCelsius,
        "autodesk.unit.unit:inchesPerSecondSquared-1.0.0" to InchesPerSecondSquared,
        "autodesk.unit.unit:miles-1.0.0" to Miles,
        "autodesk.unit.unit:dekanewtonsPerSquareMeter-1.0.1" to DekanewtonsPerSquareMeter,
        "autodesk.unit.unit:cubicMeters-1.0.0" to CubicMeters,
        "autodesk.unit.unit:ohmMeters-1.0.0" to OhmMeters,
        "autodesk.unit.unit:hectometers-1.0.1" to Hectometers,
        "autodesk.unit.unit:cubicFeetPerKip-1.0.1" to CubicFeetPerKip,
        "autodesk.unit.unit:candelas-1.0.0" to Candelas,
        "autodesk.unit.unit:litersPerSecondKilowatt-1.0.0" to LitersPerSecondKilowatt,
        "autodesk.unit.unit:litersPerSecondCubicMeter-1.0.1" to LitersPerSecondCubicMeter,
        "autodesk.unit.unit:microinchesPerInchDegreeFahrenheit-1.0.0" to MicroinchesPerInchDegreeFahrenheit,
        "autodesk.unit.unit:inchesToTheSixthPower-1.0.1" to InchesToTheSixthPower,
        "autodesk.unit.unit:kipsPerFoot-1.0.1" to KipsPerFoot,
        "autodesk.unit.unit:turns-1.0.1" to Turns,
        "autodesk.unit.unit:ratioTo10-1.0.1" to RatioTo10,
        "autodesk.unit.unit:metersOfWaterColumn-1.0.0" to MetersOfWaterColumn,
        "autodesk.unit.unit:kilonewtonsPerSquareMillimeter-1.0.0" to KilonewtonsPerSquareMillimeter,
        "autodesk.unit.unit:riseDividedBy120Inches-1.0.1" to RiseDividedBy120Inches,
        "autodesk.unit.unit:dekanewtonMetersPerMeter-1.0.0" to DekanewtonMetersPerMeter,
        "autodesk.unit.unit:inchesOfMercury32DegreesFahrenheit-1.0.1" to InchesOfMercury32DegreesFahrenheit,
        "autodesk.unit.unit:cubicMetersPerKilonewton-1.0.0" to CubicMetersPerKilonewton,
        "autodesk.unit.unit:meganewtonMetersPerMeter-1.0.1" to MeganewtonMetersPerMeter,
        "autodesk.unit.unit:liters-1.0.1" to Liters,
        "autodesk.unit.unit:currencyPerWattHour-1.0.0" to CurrencyPerWattHour,
        "autodesk.unit.unit:calories-1.0.1" to Calories,
        "autodesk.unit.unit:kilogramsCarbonDioxide-1.0.0" to KilogramsCarbonDioxide,
        "autodesk.unit.unit:lumens-1.0.0" to Lumens,
        "autodesk.unit.unit:fahrenheit-1.0.1" to Fahrenheit,
        "autodesk.unit.unit:squareMeters-1.0.1" to SquareMeters,
        "autodesk.unit.unit:poundForceFeet-1.0.1" to PoundForceFeet,
        "autodesk.unit.unit:millimetersOfMercury-1.0.1" to MillimetersOfMercury,
        "autodesk.unit.unit:squareMetersPerKilonewton-1.0.1" to SquareMetersPerKilonewton,
        "autodesk.unit.unit:caloriesPerSecond-1.0.0" to CaloriesPerSecond,
        "autodesk.unit.unit:poundsMassPerHour-1.0.0" to PoundsMassPerHour,
        "autodesk.unit.unit:thousandBritishThermalUnitsPerHour-1.0.0" to ThousandBritishThermalUnitsPerHour,
        "autodesk.unit.unit:circularMils-1.0.0" to CircularMils,
        "autodesk.unit.unit:britishThermalUnitsPerDegreeFahrenheit-1.0.0" to BritishThermalUnitsPerDegreeFahrenheit,
        "autodesk.unit.unit:wattsPerCubicFootPerMinute-1.0.0" to WattsPerCubicFootPerMinute,
        "autodesk.unit.unit:acres-1.0.0" to Acres,
        "autodesk.unit.unit:kilowatts-1.0.1" to Kilowatts,
        "autodesk.unit.unit:kilonewtonMetersPerDegreePerMeter-1.0.1" to KilonewtonMetersPerDegreePerMeter,
        "autodesk.unit.unit:horsepower-1.0.1" to Horsepower,
        "autodesk.unit.unit:poundsMassPerCubicFoot-1.0.1" to PoundsMassPerCubicFoot,
        "autodesk.unit.unit:nanoseconds-1.0.0" to Nanoseconds,
        "autodesk.unit.unit:kilonewtonsPerSquareCentimeter-1.0.1" to KilonewtonsPerSquareCentimeter,
        "autodesk.unit.unit:squareMillimetersPerMeter-1.0.1" to SquareMillimetersPerMeter,
        "autodesk.unit.unit:standardGravity-1.0.0" to StandardGravity,
        "autodesk.unit.unit:millimetersToTheFourthPower-1.0.0" to MillimetersToTheFourthPower,
        "autodesk.unit.unit:tonneForceMeters-1.0.0" to TonneForceMeters,
        "autodesk.unit.unit:centimetersPerMinute-1.0.0" to CentimetersPerMinute,
        "autodesk.unit.unit:footlamberts-1.0.1" to Footlamberts,
        "autodesk.unit.unit:meters-1.0.0" to Meters,
        "autodesk.unit.unit:candelasPerSquareMeter-1.0.1" to CandelasPerSquareMeter,
        "autodesk.unit.unit:hours-1.0.1" to Hours,
        "autodesk.unit.unit:footlamberts-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Footlamberts,
        "autodesk.unit.unit:wattsPerCubicMeterPerSecond-1.0.0" to WattsPerCubicMeterPerSecond,
        "autodesk.unit.unit:candelasPerSquareMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CandelasPerSquareMeter,
        "autodesk.unit.unit:hours-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Hours,
        "autodesk.unit.unit:webers-1.0.0" to Webers,
        "autodesk.unit.unit:squareMillimetersPerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMillimetersPerMeter,
        "autodesk.unit.unit:standardGravity-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.StandardGravity,
        "autodesk.unit.unit:millimetersToTheFourthPower-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MillimetersToTheFourthPower,
        "autodesk.unit.unit:tonneForceMeters-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.TonneForceMeters,
        "autodesk.unit.unit:centimetersPerMinute-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CentimetersPerMinute,
        "autodesk.unit.unit:poundsMassPerCubicFoot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerCubicFoot,
        "autodesk.unit.unit:thousandBritishThermalUnits-1.0.0" to ThousandBritishThermalUnits,
        "autodesk.unit.unit:kilonewtonsPerSquareCentimeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilonewtonsPerSquareCentimeter,
        "autodesk.unit.unit:horsepower-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Horsepower,
        "autodesk.unit.unit:dynes-1.0.0" to Dynes,
        "autodesk.unit.unit:kilowatts-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilowatts,
        "autodesk.unit.unit:kilonewtonMetersPerDegreePerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilonewtonMetersPerDegreePerMeter,
        "autodesk.unit.unit:britishThermalUnitsPerDegreeFahrenheit-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerDegreeFahrenheit,
        "autodesk.unit.unit:acres-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Acres,
        "autodesk.unit.unit:squareMetersPerKilonewton-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMetersPerKilonewton,
        "autodesk.unit.unit:microns-1.0.0" to Microns,
        "autodesk.unit.unit:caloriesPerSecond-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CaloriesPerSecond,
        "autodesk.unit.unit:squareMetersPerSecond-1.0.0" to SquareMetersPerSecond,
        "autodesk.unit.unit:tonnesCarbonDioxidePerKilowattHour-1.0.0" to TonnesCarbonDioxidePerKilowattHour,
        "autodesk.unit.unit:millimetersOfMercury-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MillimetersOfMercury,
        "autodesk.unit.unit:poundForceFeet-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundForceFeet,
        "autodesk.unit.unit:fahrenheit-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Fahrenheit,
        "autodesk.unit.unit:microarcseconds-1.0.0" to Microarcseconds,
        "autodesk.unit.unit:shaku-1.0.0" to Shaku,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerMeter-1.0.0" to KilogramsCarbonDioxidePerMeter,
        "autodesk.unit.unit:squareMeters-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMeters,
        "autodesk.unit.unit:tonnesCarbonDioxidePerKilogram-1.0.0" to TonnesCarbonDioxidePerKilogram,
        "autodesk.unit.unit:calories-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Calories,
        "autodesk.unit.unit:lumens-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Lumens,
        "autodesk.unit.unit:revolutionsPerSecond-1.0.0" to RevolutionsPerSecond,
        "autodesk.unit.unit:liters-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Liters,
        "autodesk.unit.unit:currencyPerWattHour-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CurrencyPerWattHour,
        "autodesk.unit.unit:cubicMetersPerKilonewton-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMetersPerKilonewton,
        "autodesk.unit.unit:meganewtonMetersPerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MeganewtonMetersPerMeter,
        "autodesk.unit.unit:dekanewtonMetersPerMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.DekanewtonMetersPerMeter,
        "autodesk.unit.unit:inchesOfMercury32DegreesFahrenheit-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InchesOfMercury32DegreesFahrenheit,
        "autodesk.unit.unit:kilonewtonsPerSquareMillimeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilonewtonsPerSquareMillimeter,
        "autodesk.unit.unit:riseDividedBy120Inches-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RiseDividedBy120Inches,
        "autodesk.unit.unit:kipsPerFoot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KipsPerFoot,
        "autodesk.unit.unit:turns-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Turns,
        "autodesk.unit.unit:ratioTo10-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RatioTo10,
        "autodesk.unit.unit:megajoulesPerSquareMeter-1.0.0" to MegajoulesPerSquareMeter,
        "autodesk.unit.unit:microinchesPerInchDegreeFahrenheit-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MicroinchesPerInchDegreeFahrenheit,
        "autodesk.unit.unit:cubicMetersPerHourCubicMeter-1.0.0" to CubicMetersPerHourCubicMeter,
        "autodesk.unit.unit:inchesToTheSixthPower-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.InchesToTheSixthPower,
        "autodesk.unit.unit:usSurveyFeet-1.0.0" to UsSurveyFeet,
        "autodesk.unit.unit:litersPerSecondKilowatt-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.LitersPerSecondKilowatt,
        "autodesk.unit.unit:poundsMassPerPoundDegreeFahrenheit-1.0.0" to PoundsMassPerPoundDegreeFahrenheit,
        "autodesk.unit.unit:litersPerSecondCubicMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.LitersPerSecondCubicMeter,
        "autodesk.unit.unit:hectometers-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Hectometers,
        "autodesk.unit.unit:cubicFeetPerKip-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CubicFeetPerKip,
        "autodesk.unit.unit:megawattHoursPerSquareMeter-1.0.0" to MegawattHoursPerSquareMeter,
        "autodesk.unit.unit:miles-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Miles,
        "autodesk.unit.unit:dekanewtonsPerSquareMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.DekanewtonsPerSquareMeter,
        "autodesk.unit.unit:cubicMeters-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicMeters,
        "autodesk.unit.unit:ohmMeters-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.OhmMeters,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerThousandBritishThermalUnits-1.0.0" to KilogramsCarbonDioxidePerThousandBritishThermalUnits,
        "autodesk.unit.unit:tonnesCarbonDioxidePerMeter-1.0.0" to TonnesCarbonDioxidePerMeter,
        "autodesk.unit.unit:inchesPerSecondSquared-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.InchesPerSecondSquared,
        "autodesk.unit.unit:ratioTo1-1.0.0" to RatioTo1,
        "autodesk.unit.unit:seconds-1.0.0" to Seconds,
        "autodesk.unit.unit:micrometersPerMeterDegreeCelsius-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MicrometersPerMeterDegreeCelsius,
        "autodesk.unit.unit:kilovoltAmperes-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilovoltAmperes,
        "autodesk.unit.unit:dekanewtonMeters-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.DekanewtonMeters,
        "autodesk.unit.unit:squareMeterKelvinsPerWatt-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareMeterKelvinsPerWatt,
        "autodesk.unit.unit:newtonsPerSquareMillimeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.NewtonsPerSquareMillimeter,
        "autodesk.unit.unit:milliwatts-1.0.0" to Milliwatts,
        "autodesk.unit.unit:centipoises-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Centipoises,
        "autodesk.unit.unit:voltAmperes-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.VoltAmperes,
        "autodesk.unit.unit:tonnesCarbonDioxidePerMillionBritishThermalUnits-1.0.0" to TonnesCarbonDioxidePerMillionBritishThermalUnits,
        "autodesk.unit.unit:kilonewtonMetersPerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilonewtonMetersPerMeter,
        "autodesk.unit.unit:footcandles-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Footcandles,
        "autodesk.unit.unit:britishThermalUnitsPerHourFootDegreeFahrenheit-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerHourFootDegreeFahrenheit,
        "autodesk.unit.unit:milesPerSecondSquared-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MilesPerSecondSquared,
        "autodesk.unit.unit:joulesPerKilogramDegreeCelsius-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.JoulesPerKilogramDegreeCelsius,
        "autodesk.unit.unit:squareCentimeters-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.SquareCentimeters,
        "autodesk.unit.unit:meganewtonsPerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MeganewtonsPerMeter,
        "autodesk.unit.unit:kipsPerSquareInch-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipsPerSquareInch,
        "autodesk.unit.unit:kipsPerCubicFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipsPerCubicFoot,
        "autodesk.unit.unit:cubicFeetPerMinuteSquareFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicFeetPerMinuteSquareFoot,
        "autodesk.unit.unit:kelvin-1.0.0" to Kelvin,
        "autodesk.unit.unit:coulombs-1.0.0" to Coulombs,
        "autodesk.unit.unit:kilowattHoursPerSquareMeter-1.0.0" to KilowattHoursPerSquareMeter,
        "autodesk.unit.unit:wattsPerSquareMeterKelvin-1.0.1" to WattsPerSquareMeterKelvin,
        "autodesk.unit.unit:poundsMassPerSecond-1.0.0" to PoundsMassPerSecond,
        "autodesk.unit.unit:pascals-1.0.0" to Pascals,
        "autodesk.unit.unit:riseDividedBy10Feet-1.0.0" to RiseDividedBy10Feet,
        "autodesk.unit.unit:feetToTheSixthPower-1.0.0" to FeetToTheSixthPower,
        "autodesk.unit.unit:usTonnesForce-1.0.0" to UsTonnesForce,
        "autodesk.unit.unit:nanometers-1.0.0" to Nanometers,
        "autodesk.unit.unit:milesPerSecond-1.0.1" to MilesPerSecond,
        "autodesk.unit.unit:kilogramsForce-1.0.1" to KilogramsForce,
        "autodesk.unit.unit:hectares-1.0.0" to Hectares,
        "autodesk.unit.unit:kilovolts-1.0.1" to Kilovolts,
        "autodesk.unit.unit:gradians-1.0.0" to Gradians,
        "autodesk.unit.unit:currencyPerSquareMeter-1.0.1" to CurrencyPerSquareMeter,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerSquareMeter-1.0.0" to KilogramsCarbonDioxidePerSquareMeter,
        "autodesk.unit.unit:newtonSecondsPerSquareMeter-1.0.0" to NewtonSecondsPerSquareMeter,
        "autodesk.unit.unit:currencyPerWatt-1.0.0" to CurrencyPerWatt,
        "autodesk.unit.unit:kipFeet-1.0.0" to KipFeet,
        "autodesk.unit.unit:pascalsPerMeter-1.0.0" to PascalsPerMeter,
        "autodesk.unit.unit:millimeters-1.0.0" to Millimeters,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerPound-1.0.0" to KilogramsCarbonDioxidePerPound,
        "autodesk.unit.unit:feetPerMinute-1.0.1" to FeetPerMinute,
        "autodesk.unit.unit:riseDividedBy1Foot-1.0.1" to RiseDividedBy1Foot,
        "autodesk.unit.unit:kilojoulesPerKelvin-1.0.1" to KilojoulesPerKelvin,
        "autodesk.unit.unit:currencyPerBritishThermalUnit-1.0.1" to CurrencyPerBritishThermalUnit,
        "autodesk.unit.unit:minutes-1.0.1" to Minutes,
        "autodesk.unit.unit:metersPerSecond-1.0.1" to MetersPerSecond,
        "autodesk.unit.unit:millimetersToTheSixthPower-1.0.0" to MillimetersToTheSixthPower,
        "autodesk.unit.unit:siemens-1.0.0" to Siemens,
        "autodesk.unit.unit:milligrams-1.0.1" to Milligrams,
        "autodesk.unit.unit:poundsMass-1.0.0" to PoundsMass,
        "autodesk.unit.unit:amperes-1.0.0" to Amperes,
        "autodesk.unit.unit:cubicYards-1.0.0" to CubicYards,
        "autodesk.unit.unit:microgramsPerCubicMeter-1.0.0" to MicrogramsPerCubicMeter,
        "autodesk.unit.unit:cubicCentimeters-1.0.0" to CubicCentimeters,
        "autodesk.unit.unit:bars-1.0.1" to Bars,
        "autodesk.unit.unit:atmospheres-1.0.0" to Atmospheres,
        "autodesk.unit.unit:metersPerSecondSquared-1.0.0" to MetersPerSecondSquared,
        "autodesk.unit.unit:nauticalMiles-1.0.0" to NauticalMiles,
        "autodesk.unit.unit:kipFeetPerDegree-1.0.0" to KipFeetPerDegree,
        "autodesk.unit.unit:inverseDegreesFahrenheit-1.0.0" to InverseDegreesFahrenheit,
        "autodesk.unit.unit:grains-1.0.1" to Grains,
        "autodesk.unit.unit:decibelMilliwatts-1.0.0" to DecibelMilliwatts,
        "autodesk.unit.unit:poundsMassPerFootSecond-1.0.0" to PoundsMassPerFootSecond,
        "autodesk.unit.unit:milesPerHour-1.0.1" to MilesPerHour,
        "autodesk.unit.unit:tonnesForcePerSquareMeter-1.0.0" to TonnesForcePerSquareMeter,
        "autodesk.unit.unit:nanograms-1.0.1" to Nanograms,
        "autodesk.unit.unit:feet-1.0.1" to Feet,
        "autodesk.unit.unit:britishThermalUnitsPerPoundDegreeFahrenheit-1.0.1" to BritishThermalUnitsPerPoundDegreeFahrenheit,
        "autodesk.unit.unit:joulesPerGram-1.0.0" to JoulesPerGram,
        "autodesk.unit.unit:litersPerSecond-1.0.1" to LitersPerSecond,
        "autodesk.unit.unit:kilogramsPerCubicMeter-1.0.0" to KilogramsPerCubicMeter,
        "autodesk.unit.unit:britishThermalUnitsPerHourSquareFootDegreeFahrenheit-1.0.1" to BritishThermalUnitsPerHourSquareFootDegreeFahrenheit,
        "autodesk.unit.unit:riseDividedBy12Inches-1.0.1" to RiseDividedBy12Inches,
        "autodesk.unit.unit:kilometers-1.0.1" to Kilometers,
        "autodesk.unit.unit:kilonewtonsPerMeter-1.0.1" to KilonewtonsPerMeter,
        "autodesk.unit.unit:partsPerMillion-1.0.0" to PartsPerMillion,
        "autodesk.unit.unit:poundsMassPerSquareFoot-1.0.1" to PoundsMassPerSquareFoot,
        "autodesk.unit.unit:kilogramsPerMinute-1.0.0" to KilogramsPerMinute,
        "autodesk.unit.unit:microseconds-1.0.0" to Microseconds,
        "autodesk.unit.unit:ratioTo12-1.0.1" to RatioTo12,
        "autodesk.unit.unit:feetToTheFourthPower-1.0.0" to FeetToTheFourthPower,
        "autodesk.unit.unit:britishThermalUnitsPerHour-1.0.0" to BritishThermalUnitsPerHour,
        "autodesk.unit.unit:poundForceFeetPerFoot-1.0.0" to PoundForceFeetPerFoot,
        "autodesk.unit.unit:squareMetersPerKilonewtonMeter-1.0.0" to SquareMetersPerKilonewtonMeter,
        "autodesk.unit.unit:feetOfWater39.2DegreesFahrenheit-1.0.1" to FeetOfWater392DegreesFahrenheit,
        "autodesk.unit.unit:litersPerHour-1.0.0" to LitersPerHour,
        "autodesk.unit.unit:ouncesMassPerCubicInch-1.0.0" to OuncesMassPerCubicInch,
        "autodesk.unit.unit:general-1.0.1" to General,
        "autodesk.unit.unit:poundForceSecondsPerSquareFoot-1.0.0" to PoundForceSecondsPerSquareFoot,
        "autodesk.unit.unit:squareFeetPerTonOfRefrigeration-1.0.0" to SquareFeetPerTonOfRefrigeration,
        "autodesk.unit.unit:feetPerKipFoot-1.0.1" to FeetPerKipFoot,
        "autodesk.unit.unit:millivolts-1.0.1" to Millivolts,
        "autodesk.unit.unit:gramsPerCubicMillimeter-1.0.0" to GramsPerCubicMillimeter,
        "autodesk.unit.unit:britishThermalUnitsPerSecond-1.0.0" to BritishThermalUnitsPerSecond,
        "autodesk.unit.unit:newtons-1.0.1" to Newtons,
        "autodesk.unit.unit:therms-1.0.0" to Therms,
        "autodesk.unit.unit:lux-1.0.1" to Lux,
        "autodesk.unit.unit:tonnesForce-1.0.1" to TonnesForce,
        "autodesk.unit.unit:steradians-1.0.0" to Steradians,
        "autodesk.unit.unit:poundsForcePerSquareFoot-1.0.0" to PoundsForcePerSquareFoot,
        "autodesk.unit.unit:kilometersPerSecondSquared-1.0.1" to KilometersPerSecondSquared,
        "autodesk.unit.unit:kilonewtonMeters-1.0.1" to KilonewtonMeters,
        "autodesk.unit.unit:kips-1.0.1" to Kips,
        "autodesk.unit.unit:kilometersPerSecondSquared-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilometersPerSecondSquared,
        "autodesk.unit.unit:kilonewtonMeters-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilonewtonMeters,
        "autodesk.unit.unit:kips-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kips,
        "autodesk.unit.unit:poundsForcePerSquareFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsForcePerSquareFoot,
        "autodesk.unit.unit:therms-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Therms,
        "autodesk.unit.unit:lux-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Lux,
        "autodesk.unit.unit:tonnesCarbonDioxidePerSquareMeter-1.0.0" to TonnesCarbonDioxidePerSquareMeter,
        "autodesk.unit.unit:tonnesForce-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.TonnesForce,
        "autodesk.unit.unit:britishThermalUnitsPerSecond-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerSecond,
        "autodesk.unit.unit:tonnesCarbonDioxidePerBritishThermalUnit-1.0.0" to TonnesCarbonDioxidePerBritishThermalUnit,
        "autodesk.unit.unit:newtons-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Newtons,
        "autodesk.unit.unit:general-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.General,
        "autodesk.unit.unit:squareFeetPerTonOfRefrigeration-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeetPerTonOfRefrigeration,
        "autodesk.unit.unit:feetPerKipFoot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetPerKipFoot,
        "autodesk.unit.unit:millivolts-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Millivolts,
        "autodesk.unit.unit:squareMetersPerKilonewtonMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMetersPerKilonewtonMeter,
        "autodesk.unit.unit:feetOfWater39.2DegreesFahrenheit-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetOfWater392DegreesFahrenheit,
        "autodesk.unit.unit:cubicFeetPerHour-1.0.0" to CubicFeetPerHour,
        "autodesk.unit.unit:litersPerHour-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.LitersPerHour,
        "autodesk.unit.unit:ratioTo12-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RatioTo12,
        "autodesk.unit.unit:feetToTheFourthPower-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FeetToTheFourthPower,
        "autodesk.unit.unit:poundForceFeetPerFoot-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundForceFeetPerFoot,
        "autodesk.unit.unit:britishThermalUnitsPerHour-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerHour,
        "autodesk.unit.unit:kilonewtonsPerMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilonewtonsPerMeter,
        "autodesk.unit.unit:poundsMassPerSquareFoot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PoundsMassPerSquareFoot,
        "autodesk.unit.unit:gramsPerCubicCentimeter-1.0.0" to GramsPerCubicCentimeter,
        "autodesk.unit.unit:metersOfWaterColumnPerMeter-1.0.0" to MetersOfWaterColumnPerMeter,
        "autodesk.unit.unit:britishThermalUnitsPerHourSquareFootDegreeFahrenheit-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerHourSquareFootDegreeFahrenheit,
        "autodesk.unit.unit:ergs-1.0.0" to Ergs,
        "autodesk.unit.unit:riseDividedBy12Inches-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RiseDividedBy12Inches,
        "autodesk.unit.unit:kilometers-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilometers,
        "autodesk.unit.unit:britishThermalUnitsPerPoundDegreeFahrenheit-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.BritishThermalUnitsPerPoundDegreeFahrenheit,
        "autodesk.unit.unit:joulesPerGram-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.JoulesPerGram,
        "autodesk.unit.unit:litersPerSecond-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.LitersPerSecond,
        "autodesk.unit.unit:kilogramsPerCubicMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilogramsPerCubicMeter,
        "autodesk.unit.unit:squareMils-1.0.0" to SquareMils,
        "autodesk.unit.unit:kilograms-1.0.0" to Kilograms,
        "autodesk.unit.unit:feet-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Feet,
        "autodesk.unit.unit:nanograms-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Nanograms,
        "autodesk.unit.unit:poundsMassPerFootSecond-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMassPerFootSecond,
        "autodesk.unit.unit:milesPerHour-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MilesPerHour,
        "autodesk.unit.unit:tonnesForcePerSquareMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.TonnesForcePerSquareMeter,
        "autodesk.unit.unit:kipFeetPerDegree-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipFeetPerDegree,
        "autodesk.unit.unit:inverseDegreesFahrenheit-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.InverseDegreesFahrenheit,
        "autodesk.unit.unit:grains-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Grains,
        "autodesk.unit.unit:bars-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Bars,
        "autodesk.unit.unit:atmospheres-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Atmospheres,
        "autodesk.unit.unit:metersPerSecondSquared-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MetersPerSecondSquared,
        "autodesk.unit.unit:henries-1.0.0" to Henries,
        "autodesk.unit.unit:cubicCentimeters-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicCentimeters,
        "autodesk.unit.unit:milligrams-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Milligrams,
        "autodesk.unit.unit:poundsMass-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMass,
        "autodesk.unit.unit:maxwells-1.0.0" to Maxwells,
        "autodesk.unit.unit:kilogramsCarbonDioxidePerFoot-1.0.0" to KilogramsCarbonDioxidePerFoot,
        "autodesk.unit.unit:gigajoules-1.0.0" to Gigajoules,
        "autodesk.unit.unit:cubicYards-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CubicYards,
        "autodesk.unit.unit:britishThermalUnitsPerSquareFoot-1.0.0" to BritishThermalUnitsPerSquareFoot,
        "autodesk.unit.unit:kilogramKelvins-1.0.0" to KilogramKelvins,
        "autodesk.unit.unit:kilojoulesPerKelvin-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilojoulesPerKelvin,
        "autodesk.unit.unit:currencyPerBritishThermalUnit-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CurrencyPerBritishThermalUnit,
        "autodesk.unit.unit:minutes-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Minutes,
        "autodesk.unit.unit:metersPerSecond-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MetersPerSecond,
        "autodesk.unit.unit:partsPerBillion-1.0.0" to PartsPerBillion,
        "autodesk.unit.unit:millimetersToTheSixthPower-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.MillimetersToTheSixthPower,
        "autodesk.unit.unit:millionBritishThermalUnitsPerSquareFoot-1.0.0" to MillionBritishThermalUnitsPerSquareFoot,
        "autodesk.unit.unit:voltAmperesPerSquareMeter-1.0.0" to VoltAmperesPerSquareMeter,
        "autodesk.unit.unit:kipFeet-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KipFeet,
        "autodesk.unit.unit:tonnesCarbonDioxide-1.0.0" to TonnesCarbonDioxide,
        "autodesk.unit.unit:pascalsPerMeter-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PascalsPerMeter,
        "autodesk.unit.unit:cubicFeetPerMinuteSquareMeter-1.0.0" to CubicFeetPerMinuteSquareMeter,
        "autodesk.unit.unit:millimeters-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Millimeters,
        "autodesk.unit.unit:riseDividedBy1Foot-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RiseDividedBy1Foot,
        "autodesk.unit.unit:feetPerMinute-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetPerMinute,
        "autodesk.unit.unit:currencyPerSquareMeter-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.CurrencyPerSquareMeter,
        "autodesk.unit.unit:britishThermalUnitsPerSquareFootDegreeFahrenheit-1.0.0" to BritishThermalUnitsPerSquareFootDegreeFahrenheit,
        "autodesk.unit.unit:currencyPerWatt-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.CurrencyPerWatt,
        "autodesk.unit.unit:hectares-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Hectares,
        "autodesk.unit.unit:kilovolts-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Kilovolts,
        "autodesk.unit.unit:gradians-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Gradians,
        "autodesk.unit.unit:milesPerSecond-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.MilesPerSecond,
        "autodesk.unit.unit:tonnesCarbonDioxidePerThousandBritishThermalUnits-1.0.0" to TonnesCarbonDioxidePerThousandBritishThermalUnits,
        "autodesk.unit.unit:kilogramsForce-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KilogramsForce,
        "autodesk.unit.unit:feetToTheSixthPower-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.FeetToTheSixthPower,
        "autodesk.unit.unit:usTonnesForce-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.UsTonnesForce,
        "autodesk.unit.unit:pascals-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Pascals,
        "autodesk.unit.unit:riseDividedBy10Feet-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.RiseDividedBy10Feet,
        "autodesk.unit.unit:wattsPerSquareMeterKelvin-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.WattsPerSquareMeterKelvin
    )

    // Symbol definitions keyed by "<type id>:<name>-<version>"
    internal val symbols: Map<String, SymbolDefinition> = mapOf(
        Pair("autodesk.unit.symbol:omega-1.0.1", Omega),
        Pair("autodesk.unit.symbol:btuPerHFtSup2DegreeF-1.0.0", BtuPerHFtSup2DegreeF),
        Pair("autodesk.unit.symbol:tesla-1.0.0", Tesla),
        Pair("autodesk.unit.symbol:cfmPerCf-1.0.0", CfmPerCf),
        Pair("autodesk.unit.symbol:nauticalMile-1.0.0", NauticalMile),
        Pair("autodesk.unit.symbol:btuPerHFtSup2-1.0.1", BtuPerHFtSup2),
        Pair("autodesk.unit.symbol:kNPerCmSup2-1.0.0", KNPerCmSup2),
        Pair("autodesk.unit.symbol:kipPerInSup3-1.0.1", KipPerInSup3),
        Pair("autodesk.unit.symbol:ampere-1.0.0", Ampere),
        Pair("autodesk.unit.symbol:pi-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Pi),
        Pair("autodesk.unit.symbol:in-1.0.1", In),
        Pair("autodesk.unit.symbol:ohmM-1.0.0", OhmM),
        Pair("autodesk.unit.symbol:lPerSKw-1.0.0", LPerSKw),
        Pair("autodesk.unit.symbol:kgCO2ePerKg-1.0.0", KgCO2ePerKg),
        Pair("autodesk.unit.symbol:dollarPerFtSup2-1.0.2", DollarPerFtSup2),
        Pair("autodesk.unit.symbol:wPerMK-1.0.0", WPerMK),
        Pair("autodesk.unit.symbol:inSup6-1.0.0", InSup6),
        Pair("autodesk.unit.symbol:dollarPerMSup2-1.0.2", DollarPerMSup2),
        Pair("autodesk.unit.symbol:btuPerHFtDegreeF-1.0.1", BtuPerHFtDegreeF),
        Pair("autodesk.unit.symbol:1Colon-1.0.1", _1Colon),
        Pair("autodesk.unit.symbol:kJPerK-1.0.0", KJPerK),
        Pair("autodesk.unit.symbol:ngPerPaSMSup2-1.0.0", NgPerPaSMSup2),
        Pair("autodesk.unit.symbol:tCO2ePerMSup2-1.0.0", TCO2ePerMSup2),
        Pair("autodesk.unit.symbol:yd-1.0.0", Yd),
        Pair("autodesk.unit.symbol:liter-1.0.0", Liter),
        Pair("autodesk.unit.symbol:inCaret2-1.0.1", InCaret2),
        Pair("autodesk.unit.symbol:lbfPerInSup2-1.0.0", LbfPerInSup2),
        Pair("autodesk.unit.symbol:mg-1.0.1", Mg),
        Pair("autodesk.unit.symbol:lbMassPerInSup3-1.0.0", LbMassPerInSup3),
        Pair("autodesk.unit.symbol:mph-1.0.0", Mph),
        Pair("autodesk.unit.symbol:usTonnesMassTons-1.0.1", UsTonnesMassTons),
        Pair("autodesk.unit.symbol:gal-1.0.0", Gal),
        Pair("autodesk.unit.symbol:daNDashMPerM-1.0.0", DaNDashMPerM),
        Pair("autodesk.unit.symbol:nDashMPerM-1.0.1", NDashMPerM),
        Pair("autodesk.unit.symbol:colon10-1.0.0", Colon10),
        Pair("autodesk.unit.symbol:cmSup2-1.0.1", CmSup2),
        Pair("autodesk.unit.symbol:lbfDashFtPerFt-1.0.1", LbfDashFtPerFt),
        Pair("autodesk.unit.symbol:lpsPerMSup2-1.0.0", LpsPerMSup2),
        Pair("autodesk.unit.symbol:lbmPerFt-1.0.1", LbmPerFt),
        Pair("autodesk.unit.symbol:degreesMinutesSeconds-1.0.0", DegreesMinutesSeconds),
        Pair("autodesk.unit.symbol:erg-1.0.0", Erg),
        Pair("autodesk.unit.symbol:inSup3-1.0.1", InSup3),
        Pair("autodesk.unit.symbol:slug-1.0.0", Slug),
        Pair("autodesk.unit.symbol:galPerH-1.0.1", GalPerH),
        Pair("autodesk.unit.symbol:kV-1.0.1", KV),
        Pair("autodesk.unit.symbol:degreeFInterval-1.0.0", DegreeFInterval),
        Pair("autodesk.unit.symbol:dB-1.0.0", DB),
        Pair("autodesk.unit.symbol:mPerS-1.0.1", MPerS),
        Pair("autodesk.unit.symbol:mH2OPerM-1.0.0", MH2OPerM),
        Pair("autodesk.unit.symbol:oz-1.0.0", Oz),
        Pair("autodesk.unit.symbol:fL-1.0.1", FL),
        Pair("autodesk.unit.symbol:calPerS-1.0.1", CalPerS),
        Pair("autodesk.unit.symbol:mSup3PerH-1.0.1", MSup3PerH),
        Pair("autodesk.unit.symbol:sfHPerKbtu-1.0.1", SfHPerKbtu),
        Pair("autodesk.unit.symbol:jPerKgDegreeC-1.0.1", JPerKgDegreeC),
        Pair("autodesk.unit.symbol:degreeRInterval-1.0.1", DegreeRInterval),
        Pair("autodesk.unit.symbol:lPerH-1.0.1", LPerH),
        Pair("autodesk.unit.symbol:ydSup2-1.0.0", YdSup2),
        Pair("autodesk.unit.symbol:mSup3PerS-1.0.0", MSup3PerS),
        Pair("autodesk.unit.symbol:degree-1.0.0", Degree),
        Pair("autodesk.unit.symbol:kNDashMPerM-1.0.0", KNDashMPerM),
        Pair("autodesk.unit.symbol:ftPerKipDashFt-1.0.1", FtPerKipDashFt),
        Pair("autodesk.unit.symbol:lPerS-1.0.0", LPerS),
        Pair("autodesk.unit.symbol:grPerHFtSup2InHg-1.0.0", GrPerHFtSup2InHg),
        Pair("autodesk.unit.symbol:dBSpSPL-1.0.0", DBSpSPL),
        Pair("autodesk.unit.symbol:ftOfWater-1.0.0", FtOfWater),
        Pair("autodesk.unit.symbol:lpm-1.0.0", Lpm),
        Pair("autodesk.unit.symbol:lbMass-1.0.1", LbMass),
        Pair("autodesk.unit.symbol:lbForcePerFt-1.0.0", LbForcePerFt),
        Pair("autodesk.unit.symbol:kgCO2ePerFtSup2-1.0.0", KgCO2ePerFtSup2),
        Pair("autodesk.unit.symbol:km-1.0.0", Km),
        Pair("autodesk.unit.symbol:inSup2PerFt-1.0.1", InSup2PerFt),
        Pair("autodesk.unit.symbol:lf-1.0.1", Lf),
        Pair("autodesk.unit.symbol:deltaDegreeF-1.0.0", DeltaDegreeF),
        Pair("autodesk.unit.symbol:wPerFtSup2-1.0.0", WPerFtSup2),
        Pair("autodesk.unit.symbol:lbmPerFtSup3-1.0.1", LbmPerFtSup3),
        Pair("autodesk.unit.symbol:cfmPerFtSup2-1.0.1", CfmPerFtSup2),
        Pair("autodesk.unit.symbol:mSup4-1.0.1", MSup4),
        Pair("autodesk.unit.symbol:inDashWg-1.0.1", InDashWg),
        Pair("autodesk.unit.symbol:daNPerMSup2-1.0.1", DaNPerMSup2),
        Pair("autodesk.unit.symbol:wSPerMSup3-1.0.0", WSPerMSup3),
        Pair("autodesk.unit.symbol:lbForcePerInSup2-1.0.1", LbForcePerInSup2),
        Pair("autodesk.unit.symbol:lps-1.0.0", Lps),
        Pair("autodesk.unit.symbol:lbForceDashFt-1.0.0", LbForceDashFt),
        Pair("autodesk.unit.symbol:invKN-1.0.0", InvKN),
        Pair("autodesk.unit.symbol:feetOfWaterPer100ft-1.0.0", FeetOfWaterPer100ft),
        Pair("autodesk.unit.symbol:perMille-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.PerMille),
        Pair("autodesk.unit.symbol:kgPerKgK-1.0.0", KgPerKgK),
        Pair("autodesk.unit.symbol:lx-1.0.1", Lx),
        Pair("autodesk.unit.symbol:ftc-1.0.0", Ftc),
        Pair("autodesk.unit.symbol:mSup2PerM-1.0.1", MSup2PerM),
        Pair("autodesk.unit.symbol:dBm-1.0.0", DBm),
        Pair("autodesk.unit.symbol:percent-1.0.0", Percent),
        Pair("autodesk.unit.symbol:ohm-1.0.1", Ohm),
        Pair("autodesk.unit.symbol:deltaDegreeC-1.0.1", DeltaDegreeC),
        Pair("autodesk.unit.symbol:btuPerLbDegreeF-1.0.1", BtuPerLbDegreeF),
        Pair("autodesk.unit.symbol:pa-1.0.1", Pa),
        Pair("autodesk.unit.symbol:sf-1.0.1", Sf),
        Pair("autodesk.unit.symbol:tfDashMPerM-1.0.1", TfDashMPerM),
        Pair("autodesk.unit.symbol:psi-1.0.1", Psi),
        Pair("autodesk.unit.symbol:tfDashMPerM-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TfDashMPerM),
        Pair("autodesk.unit.symbol:psi-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Psi),
        Pair("autodesk.unit.symbol:mJ-1.0.0", MJ),
        Pair("autodesk.unit.symbol:milCaret2-1.0.0", MilCaret2),
        Pair("autodesk.unit.symbol:pa-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Pa),
        Pair("autodesk.unit.symbol:sf-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Sf),
        Pair("autodesk.unit.symbol:nm-1.0.0", Nm),
        Pair("autodesk.unit.symbol:percent-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Percent),
        Pair("autodesk.unit.symbol:ohm-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ohm),
        Pair("autodesk.unit.symbol:deltaDegreeC-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DeltaDegreeC),
        Pair("autodesk.unit.symbol:btuPerLbDegreeF-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerLbDegreeF),
        Pair("autodesk.unit.symbol:mSup2PerM-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup2PerM),
        Pair("autodesk.unit.symbol:kgCO2ePerItem-1.0.0", KgCO2ePerItem),
        Pair("autodesk.unit.symbol:feetOfWaterPer100ft-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FeetOfWaterPer100ft),
        Pair("autodesk.unit.symbol:perMille-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.PerMille),
        Pair("autodesk.unit.symbol:lx-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Lx),
        Pair("autodesk.unit.symbol:ftc-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Ftc),
        Pair("autodesk.unit.symbol:lps-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Lps),
        Pair("autodesk.unit.symbol:lbForceDashFt-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbForceDashFt),
        Pair("autodesk.unit.symbol:cfmPerFtSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CfmPerFtSup2),
        Pair("autodesk.unit.symbol:inDashWg-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InDashWg),
        Pair("autodesk.unit.symbol:mSup4-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup4),
        Pair("autodesk.unit.symbol:daNPerMSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DaNPerMSup2),
        Pair("autodesk.unit.symbol:lbForcePerInSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbForcePerInSup2),
        Pair("autodesk.unit.symbol:wPerFtSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.WPerFtSup2),
        Pair("autodesk.unit.symbol:lbmPerFtSup3-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbmPerFtSup3),
        Pair("autodesk.unit.symbol:rps-1.0.0", Rps),
        Pair("autodesk.unit.symbol:inSup2PerFt-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InSup2PerFt),
        Pair("autodesk.unit.symbol:lf-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Lf),
        Pair("autodesk.unit.symbol:deltaDegreeF-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DeltaDegreeF),
        Pair("autodesk.unit.symbol:ftOfWater-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtOfWater),
        Pair("autodesk.unit.symbol:lpm-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Lpm),
        Pair("autodesk.unit.symbol:lbForcePerFt-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbForcePerFt),
        Pair("autodesk.unit.symbol:lbMass-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMass),
        Pair("autodesk.unit.symbol:km-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Km),
        Pair("autodesk.unit.symbol:ftPerKipDashFt-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtPerKipDashFt),
        Pair("autodesk.unit.symbol:lPerS-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LPerS),
        Pair("autodesk.unit.symbol:grPerHFtSup2InHg-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.GrPerHFtSup2InHg),
        Pair("autodesk.unit.symbol:ydSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.YdSup2),
        Pair("autodesk.unit.symbol:won-1.0.0", Won),
        Pair("autodesk.unit.symbol:degree-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Degree),
        Pair("autodesk.unit.symbol:mSup3PerS-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup3PerS),
        Pair("autodesk.unit.symbol:kNDashMPerM-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KNDashMPerM),
        Pair("autodesk.unit.symbol:rpm-1.0.0", Rpm),
        Pair("autodesk.unit.symbol:jPerKgDegreeC-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.JPerKgDegreeC),
        Pair("autodesk.unit.symbol:degreeRInterval-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DegreeRInterval),
        Pair("autodesk.unit.symbol:lPerH-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LPerH),
        Pair("autodesk.unit.symbol:arcsecond-1.0.0", Arcsecond),
        Pair("autodesk.unit.symbol:fL-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FL),
        Pair("autodesk.unit.symbol:calPerS-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CalPerS),
        Pair("autodesk.unit.symbol:mSup3PerH-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup3PerH),
        Pair("autodesk.unit.symbol:sfHPerKbtu-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.SfHPerKbtu),
        Pair("autodesk.unit.symbol:ftSup3HPerMinBtu-1.0.0", FtSup3HPerMinBtu),
        Pair("autodesk.unit.symbol:lbMassDegreeF-1.0.0", LbMassDegreeF),
        Pair("autodesk.unit.symbol:degreeFInterval-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DegreeFInterval),
        Pair("autodesk.unit.symbol:mPerS-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MPerS),
        Pair("autodesk.unit.symbol:galPerH-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.GalPerH),
        Pair("autodesk.unit.symbol:kV-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KV),
        Pair("autodesk.unit.symbol:mSup2PerS-1.0.0", MSup2PerS),
        Pair("autodesk.unit.symbol:mSup3PerHMSup2-1.0.0", MSup3PerHMSup2),
        Pair("autodesk.unit.symbol:inSup3-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InSup3),
        Pair("autodesk.unit.symbol:tCO2ePerFtSup3-1.0.0", TCO2ePerFtSup3),
        Pair("autodesk.unit.symbol:ugPerMSup3-1.0.0", UgPerMSup3),
        Pair("autodesk.unit.symbol:btuPerFtSup2-1.0.0", BtuPerFtSup2),
        Pair("autodesk.unit.symbol:mBtu-1.0.0", MBtu),
        Pair("autodesk.unit.symbol:degreesMinutesSeconds-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DegreesMinutesSeconds),
        Pair("autodesk.unit.symbol:cmSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CmSup2),
        Pair("autodesk.unit.symbol:lbfDashFtPerFt-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbfDashFtPerFt),
        Pair("autodesk.unit.symbol:lpsPerMSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LpsPerMSup2),
        Pair("autodesk.unit.symbol:lbmPerFt-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbmPerFt),
        Pair("autodesk.unit.symbol:usTonnesMassTons-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UsTonnesMassTons),
        Pair("autodesk.unit.symbol:gal-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Gal),
        Pair("autodesk.unit.symbol:nDashMPerM-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.NDashMPerM),
        Pair("autodesk.unit.symbol:daNDashMPerM-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DaNDashMPerM),
        Pair("autodesk.unit.symbol:colon10-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Colon10),
        Pair("autodesk.unit.symbol:lbfPerInSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbfPerInSup2),
        Pair("autodesk.unit.symbol:mg-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Mg),
        Pair("autodesk.unit.symbol:lbMassPerInSup3-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbMassPerInSup3),
        Pair("autodesk.unit.symbol:mph-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Mph),
        Pair("autodesk.unit.symbol:yd-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Yd),
        Pair("autodesk.unit.symbol:liter-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Liter),
        Pair("autodesk.unit.symbol:inCaret2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InCaret2),
        Pair("autodesk.unit.symbol:cd-1.0.0", Cd),
        Pair("autodesk.unit.symbol:1Colon-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol._1Colon),
        Pair("autodesk.unit.symbol:kJPerK-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KJPerK),
        Pair("autodesk.unit.symbol:ngPerPaSMSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.NgPerPaSMSup2),
        Pair("autodesk.unit.symbol:inSup6-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InSup6),
        Pair("autodesk.unit.symbol:btuPerHFtDegreeF-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerHFtDegreeF),
        Pair("autodesk.unit.symbol:lPerSKw-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LPerSKw),
        Pair("autodesk.unit.symbol:wPerMK-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.WPerMK),
        Pair("autodesk.unit.symbol:in-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.In),
        Pair("autodesk.unit.symbol:ohmM-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.OhmM),
        Pair("autodesk.unit.symbol:tCO2ePerKg-1.0.0", TCO2ePerKg),
        Pair("autodesk.unit.symbol:wb-1.0.0", Wb),
        Pair("autodesk.unit.symbol:cfmPerCf-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CfmPerCf),
        Pair("autodesk.unit.symbol:gs-1.0.0", Gs),
        Pair("autodesk.unit.symbol:btuPerHFtSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerHFtSup2),
        Pair("autodesk.unit.symbol:kNPerCmSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KNPerCmSup2),
        Pair("autodesk.unit.symbol:kipPerInSup3-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KipPerInSup3),
        Pair("autodesk.unit.symbol:omega-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Omega),
        Pair("autodesk.unit.symbol:btuPerHFtSup2DegreeF-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.BtuPerHFtSup2DegreeF),
        Pair("autodesk.unit.symbol:galPerMin-1.0.1", GalPerMin),
        Pair("autodesk.unit.symbol:cmCaret2-1.0.1", CmCaret2),
        Pair("autodesk.unit.symbol:kNDashM-1.0.1", KNDashM),
        Pair("autodesk.unit.symbol:umPerMDegreeC-1.0.0", UmPerMDegreeC),
        Pair("autodesk.unit.symbol:volt-1.0.1", Volt),
        Pair("autodesk.unit.symbol:colon12-1.0.0", Colon12),
        Pair("autodesk.unit.symbol:kNPerMmSup2-1.0.1", KNPerMmSup2),
        Pair("autodesk.unit.symbol:psf-1.0.1", Psf),
        Pair("autodesk.unit.symbol:ftCaret3-1.0.1", FtCaret3),
        Pair("autodesk.unit.symbol:ftSup2PerFt-1.0.1", FtSup2PerFt),
        Pair("autodesk.unit.symbol:paDashS-1.0.0", PaDashS),
        Pair("autodesk.unit.symbol:mmCaret3-1.0.1", MmCaret3),
        Pair("autodesk.unit.symbol:gravity-1.0.2", Gravity),
        Pair("autodesk.unit.symbol:stf-1.0.0", Stf),
        Pair("autodesk.unit.symbol:miPerSSup2-1.0.1", MiPerSSup2),
        Pair("autodesk.unit.symbol:kgf-1.0.1", Kgf),
        Pair("autodesk.unit.symbol:lbMassPerLbDegreeF-1.0.0", LbMassPerLbDegreeF),
        Pair("autodesk.unit.symbol:ftL-1.0.0", FtL),
        Pair("autodesk.unit.symbol:inPerS-1.0.0", InPerS),
        Pair("autodesk.unit.symbol:kipDashFt-1.0.1", KipDashFt),
        Pair("autodesk.unit.symbol:gpm-1.0.0", Gpm),
        Pair("autodesk.unit.symbol:sr-1.0.0", Sr),
        Pair("autodesk.unit.symbol:rad-1.0.0", Rad),
        Pair("autodesk.unit.symbol:ounceMassPerInSup3-1.0.0", OunceMassPerInSup3),
        Pair("autodesk.unit.symbol:ng-1.0.0", Ng),
        Pair("autodesk.unit.symbol:ftSup2HPerKbtu-1.0.1", FtSup2HPerKbtu),
        Pair("autodesk.unit.symbol:joule-1.0.0", Joule),
        Pair("autodesk.unit.symbol:tfDashM-1.0.0", TfDashM),
        Pair("autodesk.unit.symbol:mmSup2-1.0.0", MmSup2),
        Pair("autodesk.unit.symbol:kNDashMPerDegreePerM-1.0.0", KNDashMPerDegreePerM),
        Pair("autodesk.unit.symbol:mSup3PerWS-1.0.0", MSup3PerWS),
        Pair("autodesk.unit.symbol:cms-1.0.0", Cms),
        Pair("autodesk.unit.symbol:tfPerMSup2-1.0.1", TfPerMSup2),
        Pair("autodesk.unit.symbol:gph-1.0.1", Gph),
        Pair("autodesk.unit.symbol:fc-1.0.1", Fc),
        Pair("autodesk.unit.symbol:kgfPerMSup2-1.0.0", KgfPerMSup2),
        Pair("autodesk.unit.symbol:jPerMSup2-1.0.0", JPerMSup2),
        Pair("autodesk.unit.symbol:cmh-1.0.1", Cmh),
        Pair("autodesk.unit.symbol:inSup4-1.0.0", InSup4),
        Pair("autodesk.unit.symbol:gram-1.0.1", Gram),
        Pair("autodesk.unit.symbol:mCaret3-1.0.1", MCaret3),
        Pair("autodesk.unit.symbol:wPerMSup3-1.0.1", WPerMSup3),
        Pair("autodesk.unit.symbol:cf-1.0.1", Cf),
        Pair("autodesk.unit.symbol:lbf-1.0.0", Lbf),
        Pair("autodesk.unit.symbol:poise-1.0.0", Poise),
        Pair("autodesk.unit.symbol:gJ-1.0.0", GJ),
        Pair("autodesk.unit.symbol:dm-1.0.0", Dm),
        Pair("autodesk.unit.symbol:deltaDegreeR-1.0.1", DeltaDegreeR),
        Pair("autodesk.unit.symbol:lbForcePerFtSup3-1.0.0", LbForcePerFtSup3),
        Pair("autodesk.unit.symbol:invKip-1.0.0", InvKip),
        Pair("autodesk.unit.symbol:ms-1.0.0", Ms),
        Pair("autodesk.unit.symbol:feetAndInches-1.0.0", FeetAndInches),
        Pair("autodesk.unit.symbol:mNPerMSup2-1.0.1", MNPerMSup2),
        Pair("autodesk.unit.symbol:nPerM-1.0.1", NPerM),
        Pair("autodesk.unit.symbol:cfmPerSf-1.0.0", CfmPerSf),
        Pair("autodesk.unit.symbol:lmPerW-1.0.1", LmPerW),
        Pair("autodesk.unit.symbol:mSup6-1.0.1", MSup6),
        Pair("autodesk.unit.symbol:kcalPerS-1.0.0", KcalPerS),
        Pair("autodesk.unit.symbol:radPerS-1.0.0", RadPerS),
        Pair("autodesk.unit.symbol:fpm-1.0.1", Fpm),
        Pair("autodesk.unit.symbol:farad-1.0.0", Farad),
        Pair("autodesk.unit.symbol:tfPerM-1.0.1", TfPerM),
        Pair("autodesk.unit.symbol:dollarPerWH-1.0.1", DollarPerWH),
        Pair("autodesk.unit.symbol:hm-1.0.1", Hm),
        Pair("autodesk.unit.symbol:footSingleQuote-1.0.1", FootSingleQuote),
        Pair("autodesk.unit.symbol:kJ-1.0.1", KJ),
        Pair("autodesk.unit.symbol:vA-1.0.1", VA),
        Pair("autodesk.unit.symbol:cmPerMin-1.0.1", CmPerMin),
        Pair("autodesk.unit.symbol:kNPerMSup2-1.0.0", KNPerMSup2),
        Pair("autodesk.unit.symbol:kgPerMSup3-1.0.0", KgPerMSup3),
        Pair("autodesk.unit.symbol:lPerSMSup3-1.0.1", LPerSMSup3),
        Pair("autodesk.unit.symbol:hour-1.0.1", Hour),
        Pair("autodesk.unit.symbol:kipPerFtSup2-1.0.0", KipPerFtSup2),
        Pair("autodesk.unit.symbol:usTonnesMassSt-1.0.0", UsTonnesMassSt),
        Pair("autodesk.unit.symbol:mmHg-1.0.1", MmHg),
        Pair("autodesk.unit.symbol:second-1.0.0", Second),
        Pair("autodesk.unit.symbol:kipPerFt-1.0.0", KipPerFt),
        Pair("autodesk.unit.symbol:mSup3PerKg-1.0.0", MSup3PerKg),
        Pair("autodesk.unit.symbol:ftSup2-1.0.0", FtSup2),
        Pair("autodesk.unit.symbol:inDashWgPer100ft-1.0.1", InDashWgPer100ft),
        Pair("autodesk.unit.symbol:mPerSSup2-1.0.0", MPerSSup2),
        Pair("autodesk.unit.symbol:kgfDashMPerM-1.0.0", KgfDashMPerM),
        Pair("autodesk.unit.symbol:jPerG-1.0.0", JPerG),
        Pair("autodesk.unit.symbol:kgCO2ePerMSup2-1.0.0", KgCO2ePerMSup2),
        Pair("autodesk.unit.symbol:mV-1.0.1", MV),
        Pair("autodesk.unit.symbol:mSup3-1.0.0", MSup3),
        Pair("autodesk.unit.symbol:feetOfWater-1.0.1", FeetOfWater),
        Pair("autodesk.unit.symbol:mm-1.0.0", Mm),
        Pair("autodesk.unit.symbol:mmH2O-1.0.0", MmH2O),
        Pair("autodesk.unit.symbol:nPerMmSup2-1.0.0", NPerMmSup2),
        Pair("autodesk.unit.symbol:hectare-1.0.0", Hectare),
        Pair("autodesk.unit.symbol:degreeCInterval-1.0.0", DegreeCInterval),
        Pair("autodesk.unit.symbol:lbfPerFtSup3-1.0.1", LbfPerFtSup3),
        Pair("autodesk.unit.symbol:cP-1.0.0", CP),
        Pair("autodesk.unit.symbol:lbMassPerFtSup2-1.0.1", LbMassPerFtSup2),
        Pair("autodesk.unit.symbol:psig-1.0.0", Psig),
        Pair("autodesk.unit.symbol:jPerGDegreeC-1.0.1", JPerGDegreeC),
        Pair("autodesk.unit.symbol:fps-1.0.1", Fps),
        Pair("autodesk.unit.symbol:kelvinInterval-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KelvinInterval),
        Pair("autodesk.unit.symbol:rh-1.0.0", Rh),
        Pair("autodesk.unit.symbol:degreeCInterval-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DegreeCInterval),
        Pair("autodesk.unit.symbol:lbfPerFtSup3-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbfPerFtSup3),
        Pair("autodesk.unit.symbol:cP-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CP),
        Pair("autodesk.unit.symbol:lbMassPerFtSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerFtSup2),
        Pair("autodesk.unit.symbol:psig-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Psig),
        Pair("autodesk.unit.symbol:fps-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Fps),
        Pair("autodesk.unit.symbol:jPerGDegreeC-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.JPerGDegreeC),
        Pair("autodesk.unit.symbol:hectare-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Hectare),
        Pair("autodesk.unit.symbol:feetOfWater-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FeetOfWater),
        Pair("autodesk.unit.symbol:mm-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Mm),
        Pair("autodesk.unit.symbol:cMil-1.0.0", CMil),
        Pair("autodesk.unit.symbol:nPerMmSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.NPerMmSup2),
        Pair("autodesk.unit.symbol:mSup3-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup3),
        Pair("autodesk.unit.symbol:jPerG-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.JPerG),
        Pair("autodesk.unit.symbol:mV-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MV),
        Pair("autodesk.unit.symbol:ftSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup2),
        Pair("autodesk.unit.symbol:inDashWgPer100ft-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InDashWgPer100ft),
        Pair("autodesk.unit.symbol:kgCO2ePerKBtu-1.0.0", KgCO2ePerKBtu),
        Pair("autodesk.unit.symbol:mPerSSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MPerSSup2),
        Pair("autodesk.unit.symbol:kgfDashMPerM-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KgfDashMPerM),
        Pair("autodesk.unit.symbol:mmHg-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MmHg),
        Pair("autodesk.unit.symbol:kipPerFt-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipPerFt),
        Pair("autodesk.unit.symbol:henry-1.0.0", Henry),
        Pair("autodesk.unit.symbol:kipPerFtSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipPerFtSup2),
        Pair("autodesk.unit.symbol:usTonnesMassSt-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.UsTonnesMassSt),
        Pair("autodesk.unit.symbol:lbMassTextPerFtSup3-1.0.0", LbMassTextPerFtSup3),
        Pair("autodesk.unit.symbol:lPerSMSup3-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LPerSMSup3),
        Pair("autodesk.unit.symbol:hour-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Hour),
        Pair("autodesk.unit.symbol:cmPerMin-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CmPerMin),
        Pair("autodesk.unit.symbol:kNPerMSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KNPerMSup2),
        Pair("autodesk.unit.symbol:kgPerMSup3-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KgPerMSup3),
        Pair("autodesk.unit.symbol:dBPsSPL-1.0.0", DBPsSPL),
        Pair("autodesk.unit.symbol:dollarPerWH-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DollarPerWH),
        Pair("autodesk.unit.symbol:hm-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Hm),
        Pair("autodesk.unit.symbol:footSingleQuote-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FootSingleQuote),
        Pair("autodesk.unit.symbol:kJ-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KJ),
        Pair("autodesk.unit.symbol:vA-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.VA),
        Pair("autodesk.unit.symbol:kgK-1.0.0", KgK),
        Pair("autodesk.unit.symbol:tfPerM-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TfPerM),
        Pair("autodesk.unit.symbol:radPerS-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.RadPerS),
        Pair("autodesk.unit.symbol:kcalPerS-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KcalPerS),
        Pair("autodesk.unit.symbol:ydCaret3-1.0.0", YdCaret3),
        Pair("autodesk.unit.symbol:fpm-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Fpm),
        Pair("autodesk.unit.symbol:mNPerMSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MNPerMSup2),
        Pair("autodesk.unit.symbol:nPerM-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.NPerM),
        Pair("autodesk.unit.symbol:cfmPerSf-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CfmPerSf),
        Pair("autodesk.unit.symbol:lmPerW-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LmPerW),
        Pair("autodesk.unit.symbol:mSup6-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup6),
        Pair("autodesk.unit.symbol:mPerKN-1.0.0", MPerKN),
        Pair("autodesk.unit.symbol:ms-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Ms),
        Pair("autodesk.unit.symbol:mH2O-1.0.0", MH2O),
        Pair("autodesk.unit.symbol:gamma-1.0.0", Gamma),
        Pair("autodesk.unit.symbol:feetAndInches-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FeetAndInches),
        Pair("autodesk.unit.symbol:lbf-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Lbf),
        Pair("autodesk.unit.symbol:poise-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Poise),
        Pair("autodesk.unit.symbol:dm-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Dm),
        Pair("autodesk.unit.symbol:deltaDegreeR-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DeltaDegreeR),
        Pair("autodesk.unit.symbol:lbForcePerFtSup3-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbForcePerFtSup3),
        Pair("autodesk.unit.symbol:mCaret3-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MCaret3),
        Pair("autodesk.unit.symbol:cf-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Cf),
        Pair("autodesk.unit.symbol:wPerMSup3-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WPerMSup3),
        Pair("autodesk.unit.symbol:cmh-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Cmh),
        Pair("autodesk.unit.symbol:inSup4-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InSup4),
        Pair("autodesk.unit.symbol:percentRH-1.0.0", PercentRH),
        Pair("autodesk.unit.symbol:gram-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Gram),
        Pair("autodesk.unit.symbol:gph-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Gph),
        Pair("autodesk.unit.symbol:fc-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Fc),
        Pair("autodesk.unit.symbol:tCO2ePerMbtu-1.0.0", TCO2ePerMbtu),
        Pair("autodesk.unit.symbol:kWhPerMSup2-1.0.0", KWhPerMSup2),
        Pair("autodesk.unit.symbol:kgfPerMSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KgfPerMSup2),
        Pair("autodesk.unit.symbol:kNDashMPerDegreePerM-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KNDashMPerDegreePerM),
        Pair("autodesk.unit.symbol:cms-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Cms),
        Pair("autodesk.unit.symbol:tfPerMSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TfPerMSup2),
        Pair("autodesk.unit.symbol:ng-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Ng),
        Pair("autodesk.unit.symbol:dyn-1.0.0", Dyn),
        Pair("autodesk.unit.symbol:ftSup2HPerKbtu-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup2HPerKbtu),
        Pair("autodesk.unit.symbol:joule-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Joule),
        Pair("autodesk.unit.symbol:tfDashM-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.TfDashM),
        Pair("autodesk.unit.symbol:mmSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MmSup2),
        Pair("autodesk.unit.symbol:wPerFt-1.0.0", WPerFt),
        Pair("autodesk.unit.symbol:kipDashFt-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KipDashFt),
        Pair("autodesk.unit.symbol:gpm-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Gpm),
        Pair("autodesk.unit.symbol:euroSuffix-1.0.0", EuroSuffix),
        Pair("autodesk.unit.symbol:kgf-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Kgf),
        Pair("autodesk.unit.symbol:ftL-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtL),
        Pair("autodesk.unit.symbol:inPerS-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InPerS),
        Pair("autodesk.unit.symbol:ozf-1.0.0", Ozf),
        Pair("autodesk.unit.symbol:miPerSSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MiPerSSup2),
        Pair("autodesk.unit.symbol:stf-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Stf),
        Pair("autodesk.unit.symbol:paDashS-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.PaDashS),
        Pair("autodesk.unit.symbol:mmCaret3-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MmCaret3),
        Pair("autodesk.unit.symbol:kg-1.0.0", Kg),
        Pair("autodesk.unit.symbol:lbForceSPerFtSup2-1.0.0", LbForceSPerFtSup2),
        Pair("autodesk.unit.symbol:colon12-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Colon12),
        Pair("autodesk.unit.symbol:kNPerMmSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KNPerMmSup2),
        Pair("autodesk.unit.symbol:psf-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Psf),
        Pair("autodesk.unit.symbol:ftCaret3-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtCaret3),
        Pair("autodesk.unit.symbol:ftSup2PerFt-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup2PerFt),
        Pair("autodesk.unit.symbol:galPerMin-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.GalPerMin),
        Pair("autodesk.unit.symbol:cmCaret2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CmCaret2),
        Pair("autodesk.unit.symbol:umPerMDegreeC-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.UmPerMDegreeC),
        Pair("autodesk.unit.symbol:kNDashM-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KNDashM),
        Pair("autodesk.unit.symbol:volt-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Volt),
        Pair("autodesk.unit.symbol:ftSup4-1.0.0", FtSup4),
        Pair("autodesk.unit.symbol:lbm-1.0.0", Lbm),
        Pair("autodesk.unit.symbol:kNPerM-1.0.0", KNPerM),
        Pair("autodesk.unit.symbol:kgPerH-1.0.0", KgPerH),
        Pair("autodesk.unit.symbol:mWhPerMSup2-1.0.0", MWhPerMSup2),
        Pair("autodesk.unit.symbol:kgCO2ePerFt-1.0.0", KgCO2ePerFt),
        Pair("autodesk.unit.symbol:daNPerM-1.0.1", DaNPerM),
        Pair("autodesk.unit.symbol:cm-1.0.1", Cm),
        Pair("autodesk.unit.symbol:kgCO2ePerM-1.0.0", KgCO2ePerM),
        Pair("autodesk.unit.symbol:cfmPerFtSup3-1.0.0", CfmPerFtSup3),
        Pair("autodesk.unit.symbol:dong-1.0.0", Dong),
        Pair("autodesk.unit.symbol:nDashM-1.0.0", NDashM),
        Pair("autodesk.unit.symbol:wPerFtSup3-1.0.1", WPerFtSup3),
        Pair("autodesk.unit.symbol:hmSup2-1.0.1", HmSup2),
        Pair("autodesk.unit.symbol:ftSup2PerTon-1.0.0", FtSup2PerTon),
        Pair("autodesk.unit.symbol:lbfPerFt-1.0.1", LbfPerFt),
        Pair("autodesk.unit.symbol:jPerMSup2K-1.0.0", JPerMSup2K),
        Pair("autodesk.unit.symbol:mSup2PerKN-1.0.1", MSup2PerKN),
        Pair("autodesk.unit.symbol:cps-1.0.0", Cps),
        Pair("autodesk.unit.symbol:usTonnesForceT-1.0.0", UsTonnesForceT),
        Pair("autodesk.unit.symbol:gJPerMSup2-1.0.0", GJPerMSup2),
        Pair("autodesk.unit.symbol:kipDashFtPerDegree-1.0.0", KipDashFtPerDegree),
        Pair("autodesk.unit.symbol:mPerKNDashM-1.0.1", MPerKNDashM),
        Pair("autodesk.unit.symbol:uin-1.0.0", Uin),
        Pair("autodesk.unit.symbol:ftSup3PerMin-1.0.1", FtSup3PerMin),
        Pair("autodesk.unit.symbol:dollarHPerBtu-1.0.0", DollarHPerBtu),
        Pair("autodesk.unit.symbol:psia-1.0.0", Psia),
        Pair("autodesk.unit.symbol:kip-1.0.1", Kip),
        Pair("autodesk.unit.symbol:tr-1.0.1", Tr),
        Pair("autodesk.unit.symbol:ftPerS-1.0.0", FtPerS),
        Pair("autodesk.unit.symbol:mSup2PerKNDashM-1.0.1", MSup2PerKNDashM),
        Pair("autodesk.unit.symbol:dollarPerW-1.0.1", DollarPerW),
        Pair("autodesk.unit.symbol:kW-1.0.0", KW),
        Pair("autodesk.unit.symbol:mSup3PerHMSup3-1.0.0", MSup3PerHMSup3),
        Pair("autodesk.unit.symbol:kgPerM-1.0.1", KgPerM),
        Pair("autodesk.unit.symbol:hp-1.0.0", Hp),
        Pair("autodesk.unit.symbol:ftSup2PerKipDashFt-1.0.1", FtSup2PerKipDashFt),
        Pair("autodesk.unit.symbol:gravity-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Gravity),
        Pair("autodesk.unit.symbol:colon1-1.0.0", Colon1),
        Pair("autodesk.unit.symbol:ounceMass-1.0.0", OunceMass),
        Pair("autodesk.unit.symbol:mho-1.0.0", Mho),
        Pair("autodesk.unit.symbol:daN-1.0.0", DaN),
        Pair("autodesk.unit.symbol:newton-1.0.0", Newton),
        Pair("autodesk.unit.symbol:cfmPerTon-1.0.1", CfmPerTon),
        Pair("autodesk.unit.symbol:lPerMin-1.0.0", LPerMin),
        Pair("autodesk.unit.symbol:mPa-1.0.0", MPa),
        Pair("autodesk.unit.symbol:btuPerFtSup2DegreeF-1.0.0", BtuPerFtSup2DegreeF),
        Pair("autodesk.unit.symbol:mN-1.0.1", MN),
        Pair("autodesk.unit.symbol:cdPerMSup2-1.0.0", CdPerMSup2),
        Pair("autodesk.unit.symbol:invDegreeF-1.0.1", InvDegreeF),
        Pair("autodesk.unit.symbol:tonOfRefrigeration-1.0.1", TonOfRefrigeration),
        Pair("autodesk.unit.symbol:ftOfWaterPer100ft-1.0.1", FtOfWaterPer100ft),
        Pair("autodesk.unit.symbol:usgpm-1.0.0", Usgpm),
        Pair("autodesk.unit.symbol:cmSup3-1.0.0", CmSup3),
        Pair("autodesk.unit.symbol:meter-1.0.0", Meter),
        Pair("autodesk.unit.symbol:cfm-1.0.0", Cfm),
        Pair("autodesk.unit.symbol:ppb-1.0.0", Ppb),
        Pair("autodesk.unit.symbol:min-1.0.0", Min),
        Pair("autodesk.unit.symbol:lbmPerFtDashS-1.0.0", LbmPerFtDashS),
        Pair("autodesk.unit.symbol:mmSup4-1.0.0", MmSup4),
        Pair("autodesk.unit.symbol:aDashS-1.0.0", ADashS),
        Pair("autodesk.unit.symbol:inSup2-1.0.0", InSup2),
        Pair("autodesk.unit.symbol:ftH2O-1.0.1", FtH2O),
        Pair("autodesk.unit.symbol:degreeF-1.0.1", DegreeF),
        Pair("autodesk.unit.symbol:mmH2OPerM-1.0.0", MmH2OPerM),
        Pair("autodesk.unit.symbol:lbmPerFtDashH-1.0.1", LbmPerFtDashH),
        Pair("autodesk.unit.symbol:tCO2ePerFtSup2-1.0.0", TCO2ePerFtSup2),
        Pair("autodesk.unit.symbol:btuPerLb-1.0.0", BtuPerLb),
        Pair("autodesk.unit.symbol:mmSup2PerM-1.0.1", MmSup2PerM),
        Pair("autodesk.unit.symbol:kPa-1.0.1", KPa),
        Pair("autodesk.unit.symbol:ksf-1.0.1", Ksf),
        Pair("autodesk.unit.symbol:flLowercase-1.0.0", FlLowercase),
        Pair("autodesk.unit.symbol:cdPerFtSup2-1.0.0", CdPerFtSup2),
        Pair("autodesk.unit.symbol:invDegreeC-1.0.0", InvDegreeC),
        Pair("autodesk.unit.symbol:gr-1.0.0", Gr),
        Pair("autodesk.unit.symbol:uinPerInDegreeF-1.0.0", UinPerInDegreeF),
        Pair("autodesk.unit.symbol:kipPerInSup2-1.0.0", KipPerInSup2),
        Pair("autodesk.unit.symbol:acres-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Acres),
        Pair("autodesk.unit.symbol:btuPerHFtSup3-1.0.0", BtuPerHFtSup3),
        Pair("autodesk.unit.symbol:usgph-1.0.1", Usgph),
        Pair("autodesk.unit.symbol:kA-1.0.1", KA),
        Pair("autodesk.unit.symbol:cmSup6-1.0.1", CmSup6),
        Pair("autodesk.unit.symbol:ftPerSSup2-1.0.1", FtPerSSup2),
        Pair("autodesk.unit.symbol:kipPerIn-1.0.0", KipPerIn),
        Pair("autodesk.unit.symbol:inCaret3-1.0.0", InCaret3),
        Pair("autodesk.unit.symbol:tCO2ePerM-1.0.0", TCO2ePerM),
        Pair("autodesk.unit.symbol:kgCO2ePerKWh-1.0.0", KgCO2ePerKWh),
        Pair("autodesk.unit.symbol:ftSup3PerKip-1.0.0", FtSup3PerKip),
        Pair("autodesk.unit.symbol:degreeC-1.0.0", DegreeC),
        Pair("autodesk.unit.symbol:mbh-1.0.0", Mbh),
        Pair("autodesk.unit.symbol:mx-1.0.0", Mx),
        Pair("autodesk.unit.symbol:sfPerTon-1.0.1", SfPerTon),
        Pair("autodesk.unit.symbol:inHg-1.0.1", InHg),
        Pair("autodesk.unit.symbol:sfPerTon-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.SfPerTon),
        Pair("autodesk.unit.symbol:inHg-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InHg),
        Pair("autodesk.unit.symbol:degreeC-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DegreeC),
        Pair("autodesk.unit.symbol:ftSup3PerKip-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup3PerKip),
        Pair("autodesk.unit.symbol:tCO2ePerMSup3-1.0.0", TCO2ePerMSup3),
        Pair("autodesk.unit.symbol:kipPerIn-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipPerIn),
        Pair("autodesk.unit.symbol:inCaret3-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InCaret3),
        Pair("autodesk.unit.symbol:lbMassPerMin-1.0.0", LbMassPerMin),
        Pair("autodesk.unit.symbol:usgph-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Usgph),
        Pair("autodesk.unit.symbol:kA-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KA),
        Pair("autodesk.unit.symbol:cmSup6-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CmSup6),
        Pair("autodesk.unit.symbol:ftPerSSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtPerSSup2),
        Pair("autodesk.unit.symbol:invDegreeC-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InvDegreeC),
        Pair("autodesk.unit.symbol:tCO2ePerKBtu-1.0.0", TCO2ePerKBtu),
        Pair("autodesk.unit.symbol:gr-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Gr),
        Pair("autodesk.unit.symbol:uinPerInDegreeF-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.UinPerInDegreeF),
        Pair("autodesk.unit.symbol:kipPerInSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipPerInSup2),
        Pair("autodesk.unit.symbol:acres-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Acres),
        Pair("autodesk.unit.symbol:btuPerHFtSup3-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.BtuPerHFtSup3),
        Pair("autodesk.unit.symbol:kPa-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KPa),
        Pair("autodesk.unit.symbol:ksf-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ksf),
        Pair("autodesk.unit.symbol:flLowercase-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FlLowercase),
        Pair("autodesk.unit.symbol:kJPerMSup2K-1.0.0", KJPerMSup2K),
        Pair("autodesk.unit.symbol:mmSup2PerM-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MmSup2PerM),
        Pair("autodesk.unit.symbol:cfh-1.0.0", Cfh),
        Pair("autodesk.unit.symbol:gPerMmSup3-1.0.0", GPerMmSup3),
        Pair("autodesk.unit.symbol:btuPerLb-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.BtuPerLb),
        Pair("autodesk.unit.symbol:shaku-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Shaku),
        Pair("autodesk.unit.symbol:lbmPerFtDashH-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbmPerFtDashH),
        Pair("autodesk.unit.symbol:inSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InSup2),
        Pair("autodesk.unit.symbol:ftH2O-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtH2O),
        Pair("autodesk.unit.symbol:degreeF-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DegreeF),
        Pair("autodesk.unit.symbol:lbmPerFtDashS-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbmPerFtDashS),
        Pair("autodesk.unit.symbol:mmSup4-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MmSup4),
        Pair("autodesk.unit.symbol:cfm-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Cfm),
        Pair("autodesk.unit.symbol:min-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Min),
        Pair("autodesk.unit.symbol:aDashH-1.0.0", ADashH),
        Pair("autodesk.unit.symbol:ftOfWaterPer100ft-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtOfWaterPer100ft),
        Pair("autodesk.unit.symbol:usgpm-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Usgpm),
        Pair("autodesk.unit.symbol:micron-1.0.0", Micron),
        Pair("autodesk.unit.symbol:cmSup3-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CmSup3),
        Pair("autodesk.unit.symbol:cdPerMSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CdPerMSup2),
        Pair("autodesk.unit.symbol:invDegreeF-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InvDegreeF),
        Pair("autodesk.unit.symbol:tonOfRefrigeration-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TonOfRefrigeration),
        Pair("autodesk.unit.symbol:ydSup3-1.0.0", YdSup3),
        Pair("autodesk.unit.symbol:kgCO2ePerMBtu-1.0.0", KgCO2ePerMBtu),
        Pair("autodesk.unit.symbol:mPa-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MPa),
        Pair("autodesk.unit.symbol:mN-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MN),
        Pair("autodesk.unit.symbol:cfmPerTon-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CfmPerTon),
        Pair("autodesk.unit.symbol:baht-1.0.0", Baht),
        Pair("autodesk.unit.symbol:lPerMin-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LPerMin),
        Pair("autodesk.unit.symbol:gravity-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Gravity),
        Pair("autodesk.unit.symbol:kgCO2ePerFtSup3-1.0.0", KgCO2ePerFtSup3),
        Pair("autodesk.unit.symbol:daN-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DaN),
        Pair("autodesk.unit.symbol:newton-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Newton),
        Pair("autodesk.unit.symbol:ftSup2PerKipDashFt-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup2PerKipDashFt),
        Pair("autodesk.unit.symbol:ukPound-1.0.0", UkPound),
        Pair("autodesk.unit.symbol:kW-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KW),
        Pair("autodesk.unit.symbol:usDollar-1.0.0", UsDollar),
        Pair("autodesk.unit.symbol:kgPerM-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgPerM),
        Pair("autodesk.unit.symbol:hp-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Hp),
        Pair("autodesk.unit.symbol:kgCO2ePerMWh-1.0.0", KgCO2ePerMWh),
        Pair("autodesk.unit.symbol:dollarPerW-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DollarPerW),
        Pair("autodesk.unit.symbol:kgCO2ePerBtu-1.0.0", KgCO2ePerBtu),
        Pair("autodesk.unit.symbol:mSup2PerKNDashM-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup2PerKNDashM),
        Pair("autodesk.unit.symbol:kip-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Kip),
        Pair("autodesk.unit.symbol:tr-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Tr),
        Pair("autodesk.unit.symbol:ftPerS-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtPerS),
        Pair("autodesk.unit.symbol:ftSup3PerMin-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup3PerMin),
        Pair("autodesk.unit.symbol:dollarHPerBtu-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DollarHPerBtu),
        Pair("autodesk.unit.symbol:kgPerS-1.0.0", KgPerS),
        Pair("autodesk.unit.symbol:psia-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Psia),
        Pair("autodesk.unit.symbol:mPerKNDashM-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MPerKNDashM),
        Pair("autodesk.unit.symbol:kipDashFtPerDegree-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipDashFtPerDegree),
        Pair("autodesk.unit.symbol:tCO2ePerFt-1.0.0", TCO2ePerFt),
        Pair("autodesk.unit.symbol:oe-1.0.0", Oe),
        Pair("autodesk.unit.symbol:milSup2-1.0.0", MilSup2),
        Pair("autodesk.unit.symbol:coulomb-1.0.0", Coulomb),
        Pair("autodesk.unit.symbol:usTonnesForceT-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.UsTonnesForceT),
        Pair("autodesk.unit.symbol:mSup2PerKN-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup2PerKN),
        Pair("autodesk.unit.symbol:cps-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Cps),
        Pair("autodesk.unit.symbol:nDashM-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.NDashM),
        Pair("autodesk.unit.symbol:wPerFtSup3-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WPerFtSup3),
        Pair("autodesk.unit.symbol:hmSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.HmSup2),
        Pair("autodesk.unit.symbol:ftSup2PerTon-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup2PerTon),
        Pair("autodesk.unit.symbol:lbfPerFt-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbfPerFt),
        Pair("autodesk.unit.symbol:cfmPerFtSup3-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CfmPerFtSup3),
        Pair("autodesk.unit.symbol:daNPerM-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DaNPerM),
        Pair("autodesk.unit.symbol:cm-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Cm),
        Pair("autodesk.unit.symbol:lbm-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Lbm),
        Pair("autodesk.unit.symbol:ftSup4-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup4),
        Pair("autodesk.unit.symbol:mBtuPerFtSup2-1.0.0", MBtuPerFtSup2),
        Pair("autodesk.unit.symbol:kNPerM-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KNPerM),
        Pair("autodesk.unit.symbol:kelvin-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Kelvin),
        Pair("autodesk.unit.symbol:mSup2-1.0.1", MSup2),
        Pair("autodesk.unit.symbol:kmPerS-1.0.0", KmPerS),
        Pair("autodesk.unit.symbol:kgCO2ePerLb-1.0.0", KgCO2ePerLb),
        Pair("autodesk.unit.symbol:hFtSup2DegreeFPerBtu-1.0.1", HFtSup2DegreeFPerBtu),
        Pair("autodesk.unit.symbol:mW-1.0.0", MW),
        Pair("autodesk.unit.symbol:tonsf-1.0.1", Tonsf),
        Pair("autodesk.unit.symbol:wPerMSup2K-1.0.1", WPerMSup2K),
        Pair("autodesk.unit.symbol:ftSup3-1.0.1", FtSup3),
        Pair("autodesk.unit.symbol:lbMassPerFtDashS-1.0.0", LbMassPerFtDashS),
        Pair("autodesk.unit.symbol:miPerS-1.0.0", MiPerS),
        Pair("autodesk.unit.symbol:dollarPerBtu-1.0.0", DollarPerBtu),
        Pair("autodesk.unit.symbol:lbForce-1.0.1", LbForce),
        Pair("autodesk.unit.symbol:lbfPerFtSup2-1.0.0", LbfPerFtSup2),
        Pair("autodesk.unit.symbol:lbMassPerFtDashH-1.0.1", LbMassPerFtDashH),
        Pair("autodesk.unit.symbol:btu-1.0.1", Btu),
        Pair("autodesk.unit.symbol:ftSup2PerMbh-1.0.1", FtSup2PerMbh),
        Pair("autodesk.unit.symbol:kN-1.0.1", KN),
        Pair("autodesk.unit.symbol:kgfPerM-1.0.0", KgfPerM),
        Pair("autodesk.unit.symbol:lbMassPerFtSup3-1.0.0", LbMassPerFtSup3),
        Pair("autodesk.unit.symbol:ftH2OPer100ft-1.0.0", FtH2OPer100ft),
        Pair("autodesk.unit.symbol:kmPerH-1.0.1", KmPerH),
        Pair("autodesk.unit.symbol:vAPerFtSup2-1.0.0", VAPerFtSup2),
        Pair("autodesk.unit.symbol:cal-1.0.0", Cal),
        Pair("autodesk.unit.symbol:ksi-1.0.1", Ksi),
        Pair("autodesk.unit.symbol:ft-1.0.1", Ft),
        Pair("autodesk.unit.symbol:cmSup2PerM-1.0.0", CmSup2PerM),
        Pair("autodesk.unit.symbol:btuPerS-1.0.1", BtuPerS),
        Pair("autodesk.unit.symbol:mSup2KPerW-1.0.1", MSup2KPerW),
        Pair("autodesk.unit.symbol:siemens-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Siemens),
        Pair("autodesk.unit.symbol:ftSup6-1.0.0", FtSup6),
        Pair("autodesk.unit.symbol:mJPerMSup2-1.0.0", MJPerMSup2),
        Pair("autodesk.unit.symbol:lbfDashFt-1.0.0", LbfDashFt),
        Pair("autodesk.unit.symbol:dollarPerMSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DollarPerMSup2),
        Pair("autodesk.unit.symbol:grad-1.0.1", Grad),
        Pair("autodesk.unit.symbol:inPerSSup2-1.0.0", InPerSSup2),
        Pair("autodesk.unit.symbol:mSup2PerKw-1.0.0", MSup2PerKw),
        Pair("autodesk.unit.symbol:dollarPerFtSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.DollarPerFtSup2),
        Pair("autodesk.unit.symbol:kipDashFtPerFt-1.0.1", KipDashFtPerFt),
        Pair("autodesk.unit.symbol:tCO2ePerMWh-1.0.0", TCO2ePerMWh),
        Pair("autodesk.unit.symbol:degreeR-1.0.0", DegreeR),
        Pair("autodesk.unit.symbol:kipPerFtSup3-1.0.1", KipPerFtSup3),
        Pair("autodesk.unit.symbol:ppm-1.0.0", Ppm),
        Pair("autodesk.unit.symbol:lPerSMSup2-1.0.0", LPerSMSup2),
        Pair("autodesk.unit.symbol:mi-1.0.0", Mi),
        Pair("autodesk.unit.symbol:kgPerMSup2-1.0.1", KgPerMSup2),
        Pair("autodesk.unit.symbol:kNPerMSup3-1.0.1", KNPerMSup3),
        Pair("autodesk.unit.symbol:btuPerH-1.0.0", BtuPerH),
        Pair("autodesk.unit.symbol:ftPerMin-1.0.0", FtPerMin),
        Pair("autodesk.unit.symbol:tCO2ePerBtu-1.0.0", TCO2ePerBtu),
        Pair("autodesk.unit.symbol:ftSup3PerH-1.0.0", FtSup3PerH),
        Pair("autodesk.unit.symbol:arcminute-1.0.0", Arcminute),
        Pair("autodesk.unit.symbol:usTonnesForceSt-1.0.1", UsTonnesForceSt),
        Pair("autodesk.unit.symbol:tf-1.0.0", Tf),
        Pair("autodesk.unit.symbol:kWh-1.0.0", KWh),
        Pair("autodesk.unit.symbol:mA-1.0.1", MA),
        Pair("autodesk.unit.symbol:mmSup3-1.0.1", MmSup3),
        Pair("autodesk.unit.symbol:lbForceDashFtPerFt-1.0.1", LbForceDashFtPerFt),
        Pair("autodesk.unit.symbol:paPerM-1.0.1", PaPerM),
        Pair("autodesk.unit.symbol:ftSup2PerS-1.0.0", FtSup2PerS),
        Pair("autodesk.unit.symbol:kBtuPerFtSup2-1.0.0", KBtuPerFtSup2),
        Pair("autodesk.unit.symbol:cmSup4-1.0.1", CmSup4),
        Pair("autodesk.unit.symbol:ftSup2PerKip-1.0.0", FtSup2PerKip),
        Pair("autodesk.unit.symbol:kgCO2e-1.0.0", KgCO2e),
        Pair("autodesk.unit.symbol:kVA-1.0.1", KVA),
        Pair("autodesk.unit.symbol:lbForcePerFtSup2-1.0.1", LbForcePerFtSup2),
        Pair("autodesk.unit.symbol:kgPerMS-1.0.0", KgPerMS),
        Pair("autodesk.unit.symbol:nPerMSup2-1.0.1", NPerMSup2),
        Pair("autodesk.unit.symbol:mCaret2-1.0.0", MCaret2),
        Pair("autodesk.unit.symbol:lbmPerInSup3-1.0.1", LbmPerInSup3),
        Pair("autodesk.unit.symbol:wPerMSup2-1.0.0", WPerMSup2),
        Pair("autodesk.unit.symbol:lbMassPerFt-1.0.1", LbMassPerFt),
        Pair("autodesk.unit.symbol:jPerKg-1.0.0", JPerKg),
        Pair("autodesk.unit.symbol:jPerK-1.0.1", JPerK),
        Pair("autodesk.unit.symbol:gPerCmSup3-1.0.0", GPerCmSup3),
        Pair("autodesk.unit.symbol:ftSup3PerLbMass-1.0.0", FtSup3PerLbMass),
        Pair("autodesk.unit.symbol:ton-1.0.1", Ton),
        Pair("autodesk.unit.symbol:usTonnesMassT-1.0.0", UsTonnesMassT),
        Pair("autodesk.unit.symbol:usTonnesForceTons-1.0.1", UsTonnesForceTons),
        Pair("autodesk.unit.symbol:lm-1.0.1", Lm),
        Pair("autodesk.unit.symbol:kgfDashM-1.0.0", KgfDashM),
        Pair("autodesk.unit.symbol:kcal-1.0.0", Kcal),
        Pair("autodesk.unit.symbol:mNDashMPerM-1.0.1", MNDashMPerM),
        Pair("autodesk.unit.symbol:mmCaret2-1.0.0", MmCaret2),
        Pair("autodesk.unit.symbol:sfPerMbh-1.0.0", SfPerMbh),
        Pair("autodesk.unit.symbol:cy-1.0.0", Cy),
        Pair("autodesk.unit.symbol:kipDashFtPerDegreePerFt-1.0.1", KipDashFtPerDegreePerFt),
        Pair("autodesk.unit.symbol:kmPerSSup2-1.0.1", KmPerSSup2),
        Pair("autodesk.unit.symbol:mNDashM-1.0.0", MNDashM),
        Pair("autodesk.unit.symbol:ftCaret2-1.0.0", FtCaret2),
        Pair("autodesk.unit.symbol:mil-1.0.0", Mil),
        Pair("autodesk.unit.symbol:mmSup6-1.0.0", MmSup6),
        Pair("autodesk.unit.symbol:cmCaret3-1.0.0", CmCaret3),
        Pair("autodesk.unit.symbol:mNPerM-1.0.0", MNPerM),
        Pair("autodesk.unit.symbol:atm-1.0.1", Atm),
        Pair("autodesk.unit.symbol:btuPerDegreeF-1.0.1", BtuPerDegreeF),
        Pair("autodesk.unit.symbol:daNDashM-1.0.0", DaNDashM),
        Pair("autodesk.unit.symbol:lbMassPerH-1.0.0", LbMassPerH),
        Pair("autodesk.unit.symbol:watt-1.0.0", Watt),
        Pair("autodesk.unit.symbol:tonne-1.0.0", Tonne),
        Pair("autodesk.unit.symbol:shekel-1.0.0", Shekel),
        Pair("autodesk.unit.symbol:chineseHongKongDollar-1.0.0", ChineseHongKongDollar),
        Pair("autodesk.unit.symbol:therm-1.0.1", Therm),
        Pair("autodesk.unit.symbol:deltaK-1.0.0", DeltaK),
        Pair("autodesk.unit.symbol:inchDoubleQuote-1.0.0", InchDoubleQuote),
        Pair("autodesk.unit.symbol:mSup3PerKN-1.0.0", MSup3PerKN),
        Pair("autodesk.unit.symbol:kNDashMPerDegree-1.0.1", KNDashMPerDegree),
        Pair("autodesk.unit.symbol:tCO2e-1.0.0", TCO2e),
        Pair("autodesk.unit.symbol:bar-1.0.1", Bar),
        Pair("autodesk.unit.symbol:dBSubSPL-1.0.0", DBSubSPL),
        Pair("autodesk.unit.symbol:hz-1.0.1", Hz),
        Pair("autodesk.unit.symbol:mSup3PerKN-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup3PerKN),
        Pair("autodesk.unit.symbol:kNDashMPerDegree-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KNDashMPerDegree),
        Pair("autodesk.unit.symbol:bar-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Bar),
        Pair("autodesk.unit.symbol:hz-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Hz),
        Pair("autodesk.unit.symbol:inchDoubleQuote-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InchDoubleQuote),
        Pair("autodesk.unit.symbol:tonne-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Tonne),
        Pair("autodesk.unit.symbol:therm-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Therm),
        Pair("autodesk.unit.symbol:atm-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Atm),
        Pair("autodesk.unit.symbol:btuPerDegreeF-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerDegreeF),
        Pair("autodesk.unit.symbol:daNDashM-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DaNDashM),
        Pair("autodesk.unit.symbol:metersAndCentimeters-1.0.0", MetersAndCentimeters),
        Pair("autodesk.unit.symbol:watt-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Watt),
        Pair("autodesk.unit.symbol:mmSup6-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MmSup6),
        Pair("autodesk.unit.symbol:cmCaret3-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CmCaret3),
        Pair("autodesk.unit.symbol:mNPerM-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MNPerM),
        Pair("autodesk.unit.symbol:tCO2ePerKWh-1.0.0", TCO2ePerKWh),
        Pair("autodesk.unit.symbol:ftCaret2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtCaret2),
        Pair("autodesk.unit.symbol:lbMassPerS-1.0.0", LbMassPerS),
        Pair("autodesk.unit.symbol:kBtu-1.0.0", KBtu),
        Pair("autodesk.unit.symbol:kgPerMin-1.0.0", KgPerMin),
        Pair("autodesk.unit.symbol:mNDashMPerM-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MNDashMPerM),
        Pair("autodesk.unit.symbol:mmCaret2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MmCaret2),
        Pair("autodesk.unit.symbol:sfPerMbh-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.SfPerMbh),
        Pair("autodesk.unit.symbol:cy-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Cy),
        Pair("autodesk.unit.symbol:kipDashFtPerDegreePerFt-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KipDashFtPerDegreePerFt),
        Pair("autodesk.unit.symbol:kmPerSSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KmPerSSup2),
        Pair("autodesk.unit.symbol:mNDashM-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MNDashM),
        Pair("autodesk.unit.symbol:ton-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ton),
        Pair("autodesk.unit.symbol:usTonnesMassT-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.UsTonnesMassT),
        Pair("autodesk.unit.symbol:usTonnesForceTons-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UsTonnesForceTons),
        Pair("autodesk.unit.symbol:tCO2ePerItem-1.0.0", TCO2ePerItem),
        Pair("autodesk.unit.symbol:lm-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Lm),
        Pair("autodesk.unit.symbol:kgfDashM-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KgfDashM),
        Pair("autodesk.unit.symbol:kcal-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Kcal),
        Pair("autodesk.unit.symbol:jPerK-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.JPerK),
        Pair("autodesk.unit.symbol:lbMassPerFt-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerFt),
        Pair("autodesk.unit.symbol:jPerKg-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.JPerKg),
        Pair("autodesk.unit.symbol:nPerMSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.NPerMSup2),
        Pair("autodesk.unit.symbol:mCaret2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MCaret2),
        Pair("autodesk.unit.symbol:ftPerKip-1.0.0", FtPerKip),
        Pair("autodesk.unit.symbol:lbmPerInSup3-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbmPerInSup3),
        Pair("autodesk.unit.symbol:wPerMSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.WPerMSup2),
        Pair("autodesk.unit.symbol:nSPerMSup2-1.0.0", NSPerMSup2),
        Pair("autodesk.unit.symbol:lbForcePerFtSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbForcePerFtSup2),
        Pair("autodesk.unit.symbol:cmSup4-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CmSup4),
        Pair("autodesk.unit.symbol:ftSup2PerKip-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup2PerKip),
        Pair("autodesk.unit.symbol:kVA-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KVA),
        Pair("autodesk.unit.symbol:kgPerMH-1.0.0", KgPerMH),
        Pair("autodesk.unit.symbol:lbForceDashFtPerFt-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbForceDashFtPerFt),
        Pair("autodesk.unit.symbol:paPerM-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.PaPerM),
        Pair("autodesk.unit.symbol:mA-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MA),
        Pair("autodesk.unit.symbol:mmSup3-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MmSup3),
        Pair("autodesk.unit.symbol:kWh-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KWh),
        Pair("autodesk.unit.symbol:usTonnesForceSt-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UsTonnesForceSt),
        Pair("autodesk.unit.symbol:tf-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Tf),
        Pair("autodesk.unit.symbol:ftPerMin-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtPerMin),
        Pair("autodesk.unit.symbol:yen-1.0.0", Yen),
        Pair("autodesk.unit.symbol:kgPerMSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgPerMSup2),
        Pair("autodesk.unit.symbol:kNPerMSup3-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KNPerMSup3),
        Pair("autodesk.unit.symbol:btuPerH-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.BtuPerH),
        Pair("autodesk.unit.symbol:lPerSMSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LPerSMSup2),
        Pair("autodesk.unit.symbol:mi-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Mi),
        Pair("autodesk.unit.symbol:kipDashFtPerFt-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KipDashFtPerFt),
        Pair("autodesk.unit.symbol:degreeR-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DegreeR),
        Pair("autodesk.unit.symbol:kipPerFtSup3-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KipPerFtSup3),
        Pair("autodesk.unit.symbol:dollarPerFtSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DollarPerFtSup2),
        Pair("autodesk.unit.symbol:wPerM-1.0.0", WPerM),
        Pair("autodesk.unit.symbol:dBSPL-1.0.0", DBSPL),
        Pair("autodesk.unit.symbol:dollarPerMSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DollarPerMSup2),
        Pair("autodesk.unit.symbol:grad-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Grad),
        Pair("autodesk.unit.symbol:inPerSSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.InPerSSup2),
        Pair("autodesk.unit.symbol:mSup2PerKw-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup2PerKw),
        Pair("autodesk.unit.symbol:lbfDashFt-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbfDashFt),
        Pair("autodesk.unit.symbol:btuPerS-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.BtuPerS),
        Pair("autodesk.unit.symbol:mSup2KPerW-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup2KPerW),
        Pair("autodesk.unit.symbol:ftSup6-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup6),
        Pair("autodesk.unit.symbol:euroPrefix-1.0.0", EuroPrefix),
        Pair("autodesk.unit.symbol:cal-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Cal),
        Pair("autodesk.unit.symbol:ksi-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ksi),
        Pair("autodesk.unit.symbol:tCO2ePerLb-1.0.0", TCO2ePerLb),
        Pair("autodesk.unit.symbol:ft-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Ft),
        Pair("autodesk.unit.symbol:cmSup2PerM-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CmSup2PerM),
        Pair("autodesk.unit.symbol:usft-1.0.0", Usft),
        Pair("autodesk.unit.symbol:mWh-1.0.0", MWh),
        Pair("autodesk.unit.symbol:ftH2OPer100ft-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtH2OPer100ft),
        Pair("autodesk.unit.symbol:kmPerH-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KmPerH),
        Pair("autodesk.unit.symbol:lbfPerFtSup2-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbfPerFtSup2),
        Pair("autodesk.unit.symbol:lbMassPerFtDashH-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerFtDashH),
        Pair("autodesk.unit.symbol:kN-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KN),
        Pair("autodesk.unit.symbol:btu-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Btu),
        Pair("autodesk.unit.symbol:ftSup2PerMbh-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup2PerMbh),
        Pair("autodesk.unit.symbol:kgfPerM-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KgfPerM),
        Pair("autodesk.unit.symbol:lbMassPerFtSup3-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbMassPerFtSup3),
        Pair("autodesk.unit.symbol:miPerS-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MiPerS),
        Pair("autodesk.unit.symbol:krone-1.0.0", Krone),
        Pair("autodesk.unit.symbol:dollarPerBtu-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.DollarPerBtu),
        Pair("autodesk.unit.symbol:lbForce-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbForce),
        Pair("autodesk.unit.symbol:percentSpRH-1.0.0", PercentSpRH),
        Pair("autodesk.unit.symbol:lbMassPerFtDashS-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbMassPerFtDashS),
        Pair("autodesk.unit.symbol:ftSup3-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup3),
        Pair("autodesk.unit.symbol:lbMassText-1.0.0", LbMassText),
        Pair("autodesk.unit.symbol:kgCO2ePerMSup3-1.0.0", KgCO2ePerMSup3),
        Pair("autodesk.unit.symbol:wMinPerFtSup3-1.0.0", WMinPerFtSup3),
        Pair("autodesk.unit.symbol:vAPerMSup2-1.0.0", VAPerMSup2),
        Pair("autodesk.unit.symbol:tonsf-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Tonsf),
        Pair("autodesk.unit.symbol:wPerMSup2K-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.WPerMSup2K),
        Pair("autodesk.unit.symbol:mSup2-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup2),
        Pair("autodesk.unit.symbol:kmPerS-1.0.1", com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KmPerS),
        Pair("autodesk.unit.symbol:hFtSup2DegreeFPerBtu-1.0.0", com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.HFtSup2DegreeFPerBtu)
    )

    // Holds the table of factor definitions, keyed by identifier, and exposes that table.
    /**
     * Each key has the form "<namespace>:<name>-<version>" and names exactly one version, so a
     * lookup must carry the full version. For example, "autodesk.unit.factor.prefix:kilo-1.0.1"
     * yields the v1_0_1 Kilo, "…kilo-1.0.0" yields the imported Kilo, and "…kilo" with no version
     * gives null from get. All short factor names imported above come from the v1_0_0 package, so a bare
     * name here always means version 1.0.0. Any 1.0.1 entry must spell out its package, or it
     * would silently map to the 1.0.0 object. mapOf keeps the last value when a key appears twice,
     * so a repeated key would hide an earlier entry without any error. Its iteration order follows
     * the listing, which has no effect on lookups. The map is built once, when the object is first
     * used, and is exposed only as the read-only Map type.
     */
    val factors: Map<String, FactorDefinition> = mapOf(
        "autodesk.unit.factor:pi-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Pi,
        "autodesk.unit.factor:thirtyThree-1.0.0" to ThirtyThree,
        "autodesk.unit.factor.prefix:milli-1.0.0" to Milli,
        "autodesk.unit.factor.prefix:deka-1.0.0" to Deka,
        "autodesk.unit.factor.prefix:deka-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Deka,
        "autodesk.unit.factor.prefix:milli-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Milli,
        "autodesk.unit.factor.prefix:mega-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Mega,
        "autodesk.unit.factor.prefix:hecto-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Hecto,
        "autodesk.unit.factor.prefix:nano-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Nano,
        "autodesk.unit.factor.prefix:giga-1.0.0" to Giga,
        "autodesk.unit.factor.prefix:giga-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Giga,
        "autodesk.unit.factor.prefix:nano-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Nano,
        "autodesk.unit.factor.prefix:hecto-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Hecto,
        "autodesk.unit.factor.prefix:mega-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Mega,
        "autodesk.unit.factor.prefix:exa-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Exa,
        "autodesk.unit.factor.prefix:tera-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Tera,
        "autodesk.unit.factor.prefix:centi-1.0.0" to Centi,
        "autodesk.unit.factor.prefix:yocto-1.0.0" to Yocto,
        "autodesk.unit.factor.prefix:deci-1.0.0" to Deci,
        "autodesk.unit.factor.prefix:atto-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Atto,
        "autodesk.unit.factor.prefix:atto-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Atto,
        "autodesk.unit.factor.prefix:deci-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Deci,
        "autodesk.unit.factor.prefix:yocto-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Yocto,
        "autodesk.unit.factor.prefix:tera-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Tera,
        "autodesk.unit.factor.prefix:centi-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Centi,
        "autodesk.unit.factor.prefix:exa-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Exa,
        "autodesk.unit.factor.prefix:micro-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Micro,
        "autodesk.unit.factor.prefix:kilo-1.0.0" to Kilo,
        "autodesk.unit.factor.prefix:yotta-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Yotta,
        "autodesk.unit.factor.prefix:peta-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Peta,
        "autodesk.unit.factor.prefix:zepto-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Zepto,
        "autodesk.unit.factor.prefix:femto-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Femto,
        "autodesk.unit.factor.prefix:zetta-1.0.0" to Zetta,
        "autodesk.unit.factor.prefix:pico-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Pico,
        "autodesk.unit.factor.prefix:pico-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Pico,
        "autodesk.unit.factor.prefix:zetta-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Zetta,
        "autodesk.unit.factor.prefix:femto-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Femto,
        "autodesk.unit.factor.prefix:peta-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Peta,
        "autodesk.unit.factor.prefix:zepto-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Zepto,
        "autodesk.unit.factor.prefix:yotta-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Yotta,
        "autodesk.unit.factor.prefix:kilo-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Kilo,
        "autodesk.unit.factor.prefix:micro-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Micro,
        "autodesk.unit.factor:threeHundredSixty-1.0.0" to ThreeHundredSixty,
        "autodesk.unit.factor:ten-1.0.0" to Ten,
        "autodesk.unit.factor:threeThousandNineHundredThirtySeven-1.0.0" to ThreeThousandNineHundredThirtySeven,
        "autodesk.unit.factor:nineFifths-1.0.0" to NineFifths,
        "autodesk.unit.factor:sixty-1.0.0" to Sixty,
        "autodesk.unit.factor:twelve-1.0.0" to Twelve,
    )
}
