/*
 * Callback that receives model browser page data as a JSON string. @Keep stops shrinkers from
 * removing or renaming it.
 */
package com.ixlebex.elephant

import androidx.annotation.Keep

@Suppress("unused")
@Keep
interface ModelBrowserDelegate {
  fun receiveModelBrowserPageData(jsonData: String)
}
