package com.pspdfkit.internal.permission

import android.content.Context
import kotlin.jvm.JvmStatic

/**
 * Permission Interface used to retrieve permission related data.
 */
interface PermissionProvider {

    /**
     * This method is useful for checking if the OS has granted permission in the
     * handled permission, different from `hasPermissionInManifest`, which checks only
     * the manifest permission.
     *
     * @param permission The permission to be checked.
     * @return `true` when the permission specified in `permission` was granted, `false` otherwise.
     */
    fun hasPermission(permission: String): Boolean

    /**
     * This method is useful for checking the permissions declared in the manifest,
     * different from `hasPermission`, which checks the OS granted permission.
     *
     * @param requiredPermission The permission to be checked.
     * @return `true` when the permission has been requested in the manifest,
     * `false` otherwise.
     */
    fun hasPermissionInManifest(requiredPermission: String): Boolean

    /**
     * Checks if the feature is declared in the Manifest, according to documentation:
     * https://developer.android.com/guide/topics/manifest/uses-feature-element
     *
     * @param feature The feature to be checked.
     * @return `true` if the feature is declared in the manifest, `false` otherwise.
     */
    fun hasFeature(feature: String): Boolean

    /**
     * AndroidPermissionDialogHandler calls hasPermission through this interface before showing any
     * UI, so the implementation passed in decides whether a request is skipped entirely.
     */
    companion object {
        /**
         * Provides a default permission provider implementation.
         *
         * @param context Application context.
         * @return new [PermissionProvider] implementation.
         */
        @JvmStatic
        fun implementation(context: Context): PermissionProvider {
            // Each call builds a new PermissionProviderImpl from the given context; nothing is
            // cached here.
            return PermissionProviderImpl(context)
        }
    }
}
