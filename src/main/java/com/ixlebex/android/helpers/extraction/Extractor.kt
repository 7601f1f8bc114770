/*
 * Turns a fetched source file into the destination's asset, signalled through a Completable.
 */
package com.ixlebex.android.helpers.extraction

import com.ixlebex.android.ResourceFetcher
import io.reactivex.Completable
import java.io.File

interface Extractor {
    fun extract(sourceFile: File, destination: ResourceFetcher.Args.PG): Completable
}
