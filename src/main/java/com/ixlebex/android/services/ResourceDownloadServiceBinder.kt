/*
 * Binder that exposes the ResourceDownloadService instance to bound clients.
 */
package com.ixlebex.android.services

class ResourceDownloadServiceBinder(service: ResourceDownloadService) :
    SafeServiceBinder<ResourceDownloadService>(service)
