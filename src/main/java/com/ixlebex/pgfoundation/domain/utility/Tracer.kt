/*
 * Declares Tracer as a SpanFactory with no members of its own.
 */
package com.ixlebex.pgfoundation.domain.utility

interface Tracer : SpanFactory
