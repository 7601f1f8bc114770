/*
 * Marker interface bounding the action types that StateMachine and Processor accept.
 */
package com.ixlebex.elephant.uistate.util

interface Action
