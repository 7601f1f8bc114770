package com.ixlebex.pgfoundation.utility

import android.content.res.Resources

/**
 * Translates from [R.string] and [R.plurals] values found in the android app's res directory into a [String] that
 * should be presented to the user.
 */
class PlatformTranslator(private val resources: Resources) {
  /**
   * Only androidResource is read. A resource that sets only iosResource passes 0, which Resources
   * rejects with NotFoundException.
   */
  fun translate(resource: TranslationResource): String = resources.getString(resource.androidResource)
  fun translate(resource: TranslationResource, vararg formatArgs: Any): String = resources.getString(resource.androidResource, *formatArgs)
  /**
   * The quantity only picks the plural form. To show the number, pass it again in formatArgs.
   */
  fun translateQuantity(resource: TranslationResource, quantity: Int): String = resources.getQuantityString(resource.androidResource, quantity)
  fun translateQuantity(resource: TranslationResource, quantity: Int, vararg formatArgs: Any): String = resources.getQuantityString(resource.androidResource, quantity, *formatArgs)
}
