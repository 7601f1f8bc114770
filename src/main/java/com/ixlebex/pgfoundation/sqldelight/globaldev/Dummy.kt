/*
 * Defines a value holding one nullable text column, compared by value.
 */
package com.ixlebex.pgfoundation.sqldelight.globaldev

data class Dummy(val column: String?)
