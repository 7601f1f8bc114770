/*
 * Sends info-level logs to Datadog under the NetworkLogger interface. The init block sets up the
 * Datadog SDK only if it is not already running, builds one logger and tags it with the build
 * configuration and environment. Each call to i first refreshes the analytics_id tag from
 * preferences. When the anonymous flag is on, i gathers app metadata on the io scheduler and
 * merges it with the caller's attributes; otherwise it logs straight away. Pending metadata
 * subscriptions live in the shared environment CompositeDisposable until they finish.
 */
package com.ixlebex.android.log

import android.content.Context
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.EnvironmentDisposables
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.di.IsReleaseBuild
import com.ixlebex.android.domain.flags.AnonymousFlags
import com.ixlebex.android.domain.interfaces.AppVersionHelper
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.domain.NetworkLog
import com.ixlebex.pgfoundation.domain.analytics.appMetadata.AppMetadataSupplyingUtils
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexAnonymousFeatureFlag
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.squareup.anvil.annotations.ContributesBinding
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@ContributesBinding(
    scope = EnvironmentScope::class
)
class DatadogLogger @Inject constructor(
    environment: RegionEnvironment,
    private val preferences: Preferences,
    @AppContext context: Context,
    @IsReleaseBuild isReleaseBuild: Boolean,
    private val appVersionHelper: AppVersionHelper,
    private val appMetadataSupplier: AppMetadataSupplier,
    private val anonymousFlags: AnonymousFlags,
    @EnvironmentDisposables private val disposables: CompositeDisposable
) : NetworkLogger {
    private val logger: com.datadog.android.log.Logger

    init {
        // A later instance reuses the SDK as it is, so credentials and variant stay those of
        // whichever instance set it up first.
        if (!Datadog.isInitialized()) {
            val configuration =
                Configuration.Builder(
                    logsEnabled = true,
                    tracesEnabled = false,
                    crashReportsEnabled = false,
                    rumEnabled = false
                ).build()
            Datadog.initialize(
                context,
                Credentials(
                    clientToken = "<DATADOG_CLIENT_TOKEN>",
                    envName = "NA",
                    variant = appVersionHelper.appFlavor.flavor,
                    rumApplicationId = null
                ),
                configuration,
                TrackingConsent.GRANTED
            )
        }

        // This must be assigned before the addTag calls below, because addTag delegates to this
        // logger.
        logger =
            com.datadog.android.log.Logger.Builder()
                .setDatadogLogsEnabled(true)
                .setServiceName("build-mobile")
                .setLoggerName("Datadog")
                .build()

        if (isReleaseBuild) {
            addTag("build_configuration", "release")
        } else {
            addTag("build_configuration", "debug")
        }

        addTag("environment", environment.networkLoggerEnvironment.type)
        addTag("envName", environment.networkLoggerEnvironment.name)
    }

    /**
     * Removing the tag when no id is stored stops later logs from carrying an id set by an earlier
     * call.
     */
    private fun updateUserInfo() {
        preferences.oxygenAnalyticsId
            ?.let { addTag("analytics_id", it) }
            ?: logger.removeTag("analytics_id")
    }

    override fun log(networkLog: NetworkLog) {
        i(
            message = networkLog.name,
            attributes = networkLog.attributes.associate { it.name to it.anyValue() }
        )
    }

    override fun i(message: String, attributes: Map<String, Any?>) {
        updateUserInfo()
        if (anonymousFlags.isEnabled(IxleBexAnonymousFeatureFlag.LOG_DATADOG_DEVICE_ANALYTICS)) {
            // This is declared before subscribing so that doFinally can remove the finished
            // subscription from the shared container.
            var subscription: Disposable? = null
            val added = Observable.fromCallable { AppMetadataSupplyingUtils.createEncodableAttributes(appMetadataSupplier) }
                .subscribeOn(Schedulers.io())
                .doFinally { subscription?.let { disposables.delete(it) } }
                .subscribe { metadataAttributes ->
                    // Caller attributes take precedence over app metadata
                    val combinedAttributes =
                        metadataAttributes.associate { it.name to it.anyValue() } + attributes
                    // With metadata {os=a} and caller {os=b}, the logged value is b, because the
                    // right side of + wins.
                    logger.i(message, attributes = combinedAttributes)
                }
                .addTo(disposables)
            subscription = added
            // If the work finished before the assignment above, doFinally saw null and removed
            // nothing, so the disposed subscription is removed here.
            if (added.isDisposed) disposables.delete(added)
        } else {
            // With the flag off, logging happens synchronously on the caller's thread.
            logger.i(message, attributes = attributes)
        }
    }

    override fun addTag(key: String, value: String) {
        logger.addTag(key, value)
    }
}
