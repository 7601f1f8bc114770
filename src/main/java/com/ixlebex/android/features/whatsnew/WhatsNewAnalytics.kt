/*
 * Logs one view event through the injected remote datasource, putting the given id under the slug
 * key.
 */
package com.ixlebex.android.features.whatsnew

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource

class WhatsNewAnalytics(private val analytics: RemoteAnalyticsDatasource) {

    fun view(analyticsId : String) {
        analytics.logEvent(VIEW, mapOf(SLUG to analyticsId))
    }

    companion object {
        const val VIEW = "article.more.view"
        const val SLUG = "slug"
    }
}
