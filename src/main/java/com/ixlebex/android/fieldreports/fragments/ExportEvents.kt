/*
 * Typed event channel for ExportEvent values, built on the shared Events helper.
 */
package com.ixlebex.android.fieldreports.fragments

import com.ixlebex.android.domain.helpers.Events

class ExportEvents : Events<ExportEvent>()
