package com.ixlebex.av2foundation.svg.library

/**
 * Indicates that a class or function is part of the SVG framework.
 *
 * When used on a class, indicates that it can be a part of an SVG.
 *
 * When used on a function, indicates that it has special knowledge about the SVG framework
 * (e.g. a function that builds an Svg* object).
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.TYPEALIAS, AnnotationTarget.PROPERTY)
annotation class SvgLib
