/*
 * Declares an empty marker type with no members to implement.
 */
package com.ixlebex.elephant.uistate.interfaces

interface IssueType
