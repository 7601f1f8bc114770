/*
 * Builds the Retrofit service interfaces for the current region. Each provider combines the bound
 * RegionEnvironment's base URL with a qualified OkHttpClient, a Jackson converter and, for most
 * services, the RxJava2 call adapter. Every provider is scoped, so each service is built once per
 * environment component and is rebuilt when the region changes.
 */
package com.ixlebex.android.di.environment

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.ObjectMapper
import com.ixlebex.android.domain.di.BaseOkHttpClient
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.di.MainOkHttpClient
import com.ixlebex.android.io.auth.UserSessionService
import com.ixlebex.android.io.forge.api.ForgeApiService
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.services.retrofit.CApiService
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.android.services.retrofit.PhotoService
import com.ixlebex.android.services.retrofit.IxleBexAssetApiService
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.squareup.anvil.annotations.ContributesTo

import dagger.Module
import dagger.Provides

import java.util.concurrent.Executors

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

@Module
@ContributesTo(scope = EnvironmentScope::class)
object EnvironmentNetworkServicesModule {

    /**
     * All the region-based providers follow the same pattern: the base URL comes from a
     * RegionEnvironment property, the Jackson converter uses JsonHelper's shared mapper, and the
     * RxJava2 adapter lets service methods return Rx types.
     */
    @EnvironmentScope
    @Provides
    fun provideCacahueteService(environment: RegionEnvironment, @MainOkHttpClient okHttpClient: OkHttpClient): CacahueteService =
        Retrofit.Builder()
            .baseUrl(environment.cacahuete)
            .client(okHttpClient)
            .addConverterFactory(JacksonConverterFactory.create(JsonHelper.getMapper()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(CacahueteService::class.java)

    @EnvironmentScope
    @Provides
    fun provideCapiService(environment: RegionEnvironment, @MainOkHttpClient okHttpClient: OkHttpClient): CApiService =
        Retrofit.Builder()
            .baseUrl(environment.capi)
            .client(okHttpClient)
            .addConverterFactory(JacksonConverterFactory.create(JsonHelper.getMapper()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(CApiService::class.java)

    /**
     * Unlike the other services, this one uses the BaseOkHttpClient binding, so its requests skip
     * whatever the main client adds on top of the base client.
     */
    @EnvironmentScope
    @Provides
    fun provideUserSessionService(environment: RegionEnvironment, @BaseOkHttpClient okHttpClient: OkHttpClient): UserSessionService =
        Retrofit.Builder()
            .baseUrl(environment.userSessionServiceBaseUrl)
            .client(okHttpClient)
            .addConverterFactory(JacksonConverterFactory.create(JsonHelper.getMapper()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(UserSessionService::class.java)

    @EnvironmentScope
    @Provides
    fun providePhotoService(environment: RegionEnvironment, @MainOkHttpClient okHttpClient: OkHttpClient): PhotoService =
        Retrofit.Builder()
            .baseUrl(environment.photosBackendUrl)
            .client(okHttpClient)
            .addConverterFactory(JacksonConverterFactory.create(JsonHelper.getMapper()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(PhotoService::class.java)

    /**
     * Targets the forge API base URL of the current region with the main client.
     */
    @EnvironmentScope
    @Provides
    fun provideForgeApiService(environment: RegionEnvironment, @MainOkHttpClient okHttpClient: OkHttpClient): ForgeApiService =
        Retrofit.Builder()
            .baseUrl(environment.forgeApiBaseUrl)
            .client(okHttpClient)
            .addConverterFactory(JacksonConverterFactory.create(JsonHelper.getMapper()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ForgeApiService::class.java)

    /**
     * Needs no RegionEnvironment because its URLs are passed in per call, and it adds no RxJava
     * adapter, so its methods must use return types that Retrofit's built-in adapters support.
     */
    @EnvironmentScope
    @Provides
    fun provideAssetApiService(@MainOkHttpClient okHttpClient: OkHttpClient): IxleBexAssetApiService {
        // Retrofit runs callbacks on this cached pool rather than on the Android main thread, so
        // callback code must switch threads itself before touching UI; the pool starts new threads
        // as needed and reuses idle ones.
        val callbackExecutor = Executors.newCachedThreadPool()
        // This plain mapper leaves out null properties from request bodies, and it does not share
        // JsonHelper's configuration.
        val converterFactory = JacksonConverterFactory.create(
            ObjectMapper().setSerializationInclusion(JsonInclude.Include.NON_NULL)
        )
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            // A random, valid URL is required here even though it's never used, so use a dummy that would never be
            // used to make it obvious this is a bug if it is called.
            .baseUrl("http://retrofitRequiresABaseUrl.thisBaseUrlDoesNotGetUsed.actualUrlIsPassedAsParameter")
            .callbackExecutor(callbackExecutor)
            .build()
            .create(IxleBexAssetApiService::class.java)
    }
}
