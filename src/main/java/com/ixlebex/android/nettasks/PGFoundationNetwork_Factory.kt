/*
 * Builds PGFoundationNetwork instances for Dagger. The instance keeps thirteen untyped providers,
 * and each get call asks every provider for a value, casts it to the matching constructor type and
 * passes all of them to newInstance. The static create wraps providers in a factory, while
 * newInstance calls the constructor directly with ready values, so both paths build the object
 * from the same argument order.
 */
package com.ixlebex.android.nettasks

import com.ixlebex.android.domain.interfaces.MaintenanceModeManager
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.oss.OSSUploadFileHelper
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.io.s3.S3DirectUploadHelper
import com.ixlebex.android.io.s3.S3MultipartstreamUploadHelper
import com.ixlebex.android.io.tracing.AddAndTagChildSpan
import com.ixlebex.android.io.tracing.InjectRequestForTracing
import com.ixlebex.pgfoundation.utility.PGFTracer

import dagger.internal.Factory

import io.reactivex.Scheduler

import javax.inject.Provider

import okhttp3.OkHttpClient

/**
 * Providers are stored as Provider<*> rather than typed, so the types of their values are checked
 * only through the casts in get.
 */
public class PGFoundationNetwork_Factory(
  private val preferences: Provider<*>,
  private val networkState: Provider<*>,
  private val okHttpClient: Provider<*>,
  private val baseOkHttpClient: Provider<*>,
  private val fileSystem: Provider<*>,
  private val ioScheduler: Provider<*>,
  private val addAndTagChildSpan: Provider<*>,
  private val pgfTracer: Provider<*>,
  private val injectRequestForTracing: Provider<*>,
  private val maintenanceModeHelper: Provider<*>,
  private val ossUploadFileHelper: Provider<*>,
  private val s3DirectUploadHelper: Provider<*>,
  private val s3MultipartstreamUploadHelper: Provider<*>
) : Factory<PGFoundationNetwork> {
  /**
   * Every call reads each provider afresh, so whether two calls share dependencies depends on the
   * providers' own scoping, and a provider returning the wrong type fails here with
   * ClassCastException. okHttpClient and baseOkHttpClient are both cast to OkHttpClient, so
   * swapping their order would still compile yet hand the network the wrong clients.
   */
  public override fun `get`(): PGFoundationNetwork = newInstance(preferences.get() as Preferences,
      networkState.get() as NetworkState, okHttpClient.get() as OkHttpClient,
      baseOkHttpClient.get() as OkHttpClient, fileSystem.get() as FileSystem,
      ioScheduler.get() as Scheduler, addAndTagChildSpan.get() as AddAndTagChildSpan,
      pgfTracer.get() as PGFTracer, injectRequestForTracing.get() as InjectRequestForTracing,
      maintenanceModeHelper.get() as MaintenanceModeManager, ossUploadFileHelper.get() as
      OSSUploadFileHelper, s3DirectUploadHelper.get() as S3DirectUploadHelper,
      s3MultipartstreamUploadHelper.get() as S3MultipartstreamUploadHelper)

  public companion object {
    // JvmStatic exposes create as a static method on the factory class for Java callers; it only
    // stores the providers and resolves nothing until get.
    @JvmStatic
    public fun create(
      preferences: Provider<*>,
      networkState: Provider<*>,
      okHttpClient: Provider<*>,
      baseOkHttpClient: Provider<*>,
      fileSystem: Provider<*>,
      ioScheduler: Provider<*>,
      addAndTagChildSpan: Provider<*>,
      pgfTracer: Provider<*>,
      injectRequestForTracing: Provider<*>,
      maintenanceModeHelper: Provider<*>,
      ossUploadFileHelper: Provider<*>,
      s3DirectUploadHelper: Provider<*>,
      s3MultipartstreamUploadHelper: Provider<*>
    ): PGFoundationNetwork_Factory = PGFoundationNetwork_Factory(preferences, networkState,
        okHttpClient, baseOkHttpClient, fileSystem, ioScheduler, addAndTagChildSpan, pgfTracer,
        injectRequestForTracing, maintenanceModeHelper, ossUploadFileHelper, s3DirectUploadHelper,
        s3MultipartstreamUploadHelper)

    // Arguments map positionally onto the PGFoundationNetwork constructor, so parameter order here
    // must match it exactly.
    @JvmStatic
    public fun newInstance(
      preferences: Preferences,
      networkState: NetworkState,
      okHttpClient: OkHttpClient,
      baseOkHttpClient: OkHttpClient,
      fileSystem: FileSystem,
      ioScheduler: Scheduler,
      addAndTagChildSpan: AddAndTagChildSpan,
      pgfTracer: PGFTracer,
      injectRequestForTracing: InjectRequestForTracing,
      maintenanceModeHelper: MaintenanceModeManager,
      ossUploadFileHelper: OSSUploadFileHelper,
      s3DirectUploadHelper: S3DirectUploadHelper,
      s3MultipartstreamUploadHelper: S3MultipartstreamUploadHelper
    ): PGFoundationNetwork = PGFoundationNetwork(preferences, networkState, okHttpClient,
        baseOkHttpClient, fileSystem, ioScheduler, addAndTagChildSpan, pgfTracer,
        injectRequestForTracing, maintenanceModeHelper, ossUploadFileHelper, s3DirectUploadHelper,
        s3MultipartstreamUploadHelper)
  }
}
