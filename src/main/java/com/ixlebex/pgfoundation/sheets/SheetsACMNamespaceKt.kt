/*
 * Sets the JVM class name and defines a public top-level log tag constant.
 */
@file:JvmName("SheetsACMNamespaceKt")

package com.ixlebex.pgfoundation.sheets

const val TAG = "PGFSheets"
