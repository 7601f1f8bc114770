package com.ixlebex.android.bim.bridge

import android.webkit.JavascriptInterface
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import io.reactivex.Observable
import org.json.JSONObject
import timber.log.Timber

/**
Functions that are directly available in the javascript bridge.
 */
class NativeBridge(
  private val analytics: RemoteAnalyticsDatasource //Log JS analytics events to native analytics service
) {
  private val exitEventRelay = PublishRelay.create<Unit>()
  val exitEvents: Observable<Unit>
    get() = exitEventRelay.hide()

  /**
   * WebView calls this on its own bridge thread, not the main thread, so exitEvents subscribers
   * receive events there.
   */
  @JavascriptInterface
  fun exitBimMode() {
    Timber.d("Exiting the BIM model ${this.hashCode()}")
    exitEventRelay.accept(Unit)
  }

  @JavascriptInterface
  fun logAnalytics(event: String, params: String)  {
    // Malformed params throw JSONException back into the bridge. Nested values arrive as their
    // JSON text.
    val jObj = JSONObject(params)
    //Note: the map will contain only the first nesting of params (i.e. all values are String)
    val paramsMap = jObj.keys()
      .asSequence()
      .mapNotNull { key ->
        jObj.getString(key)?.let {
          key to it
        }
      }.toMap()

    analytics.logEvent(event, paramsMap)
  }
}
