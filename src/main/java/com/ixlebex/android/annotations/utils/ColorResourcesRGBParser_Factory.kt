/*
 * Dagger factory for ColorResourcesRGBParser. It pulls a Context from its provider on each get()
 * and builds a new parser. The companion's create wraps a provider, and newInstance builds
 * directly from a Context.
 */
package com.ixlebex.android.annotations.utils

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    names = ["KotlinInternal", "KotlinInternalInJava", "RedundantVisibilityModifier"]
)
public class ColorResourcesRGBParser_Factory(
  private val context: Provider<Context>,
) : Factory<ColorResourcesRGBParser> {
  override fun `get`(): ColorResourcesRGBParser = newInstance(context.get())

  public companion object {
    @JvmStatic
    public fun create(context: Provider<Context>): ColorResourcesRGBParser_Factory =
        ColorResourcesRGBParser_Factory(context)

    @JvmStatic
    public fun newInstance(context: Context): ColorResourcesRGBParser =
        ColorResourcesRGBParser(context)
  }
}
