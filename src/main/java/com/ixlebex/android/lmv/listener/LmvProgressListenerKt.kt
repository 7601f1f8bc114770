/*
 * String ids of viewer extensions, exposed to Java as static fields of LmvProgressListenerKt.
 */
@file:JvmName("LmvProgressListenerKt")

package com.ixlebex.android.lmv.listener

const val EXTENSION_ID_MINIMAP_3D = "Autodesk.AEC.Minimap3DExtension"

const val EXTENSION_ID_BIM_WALK = "Autodesk.BimWalk"

const val EXTENSION_ID_MEASURE = "Autodesk.Measure"
