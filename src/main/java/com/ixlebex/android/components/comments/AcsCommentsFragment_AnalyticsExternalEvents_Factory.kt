/*
 * Supplies AcsCommentsFragment.AnalyticsExternalEvents to Dagger as a stateless singleton, so
 * create returns the object itself while each get call builds a fresh instance through
 * newInstance.
 */
package com.ixlebex.android.components.comments

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

object AcsCommentsFragment_AnalyticsExternalEvents_Factory : Factory<AcsCommentsFragment.AnalyticsExternalEvents> {

   override fun get(): AcsCommentsFragment.AnalyticsExternalEvents {
      return newInstance()
   }

   @JvmStatic
   fun create(): AcsCommentsFragment_AnalyticsExternalEvents_Factory {
      return this
   }

   @JvmStatic
   fun newInstance(): AcsCommentsFragment.AnalyticsExternalEvents {
      return AcsCommentsFragment.AnalyticsExternalEvents()
   }
}
