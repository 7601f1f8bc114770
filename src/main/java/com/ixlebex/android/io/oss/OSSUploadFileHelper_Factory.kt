/*
 * Implements dagger's Factory for OSSUploadFileHelper. get pulls an OkHttpClient from the provider
 * on each call and hands it to newInstance. create wraps a provider so the factory can be held
 * until needed.
 */
package com.ixlebex.android.io.oss

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

import okhttp3.OkHttpClient

class OSSUploadFileHelper_Factory(private val okHttpClient: Provider<OkHttpClient>) : Factory<OSSUploadFileHelper> {
    override fun get(): OSSUploadFileHelper {
        return newInstance(
            okHttpClient.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            okHttpClient: Provider<OkHttpClient>
        ): OSSUploadFileHelper_Factory {
            return OSSUploadFileHelper_Factory(
                okHttpClient
            )
        }

        @JvmStatic
        fun newInstance(okHttpClient: OkHttpClient): OSSUploadFileHelper {
            return OSSUploadFileHelper(
                okHttpClient
            )
        }
    }
}
