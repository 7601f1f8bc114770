/*
 * Holds a list decorator's level, count and checked state.
 */
package com.ixlebex.pgfoundation.texteditor.models

data class DecoratorInfo(val level: Int, val count: Int, val checked: Boolean)
