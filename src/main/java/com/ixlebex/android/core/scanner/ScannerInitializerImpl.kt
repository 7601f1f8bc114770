/*
 * Injectable scanner initializer that adds nothing to AlloyScannerBaseInitializer.
 */
package com.ixlebex.android.core.scanner

import com.ixlebex.alloy.widget.scanner.AlloyScannerBaseInitializer
import javax.inject.Inject

class ScannerInitializerImpl @Inject constructor() : AlloyScannerBaseInitializer()
