/*
 * Marker interface for sheet viewer actions; it declares no members.
 */
package com.ixlebex.android.sheets

interface SheetViewerAction {

}
