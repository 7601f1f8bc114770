/*
 * Converts resource-fetcher arguments and download records between the legacy Android types and
 * the core types, in both directions. PG arguments carry an optional download record and an
 * optional nested source-file argument, each converted by its own mapper. GG arguments copy their
 * fields, and in the legacy-to-core direction the project id is wrapped in ProjectUid.
 */
package com.ixlebex.android.coreMappers

import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.dmodel.ResourceDownload
import com.ixlebex.core.enums.DownloadPriorityLevel
import com.ixlebex.core.interfaces.CoreResourceDownload
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.ProjectUid

// Mappers to convert between new types in :core and the Android Legacy types

fun ResourceFetcher.Args.toCoreArgs(): IResourceFetcher.CoreArgs = when (this) {
  is ResourceFetcher.Args.PG -> IResourceFetcher.CoreArgs.PG(
    fileItem = fileItem,
    resourceDownload = resourceDownload?.toCoreModel(),
    sourceFileArgs = sourceFileArgs?.toCoreArgs() as? IResourceFetcher.CoreArgs.PG
  )
  is ResourceFetcher.Args.GG -> IResourceFetcher.CoreArgs.GG(
    relativeFilePath = relativeFilePath,
    binaryType = binaryType,
    ownerId = ownerId,
    projectUid = ProjectUid(projectUid)
  )
}

/**
 * The nested sourceFileArgs converts recursively; the safe cast keeps it only if the result is PG,
 * otherwise it becomes null.
 */
fun IResourceFetcher.CoreArgs.toArgs(): ResourceFetcher.Args = when (this) {
  is IResourceFetcher.CoreArgs.PG -> ResourceFetcher.Args.PG(
    fileItem = fileItem,
    resourceDownload = resourceDownload?.toLegacyModel(),
    sourceFileArgs = sourceFileArgs?.toArgs() as? ResourceFetcher.Args.PG
  )
  is IResourceFetcher.CoreArgs.GG -> ResourceFetcher.Args.GG(
    relativeFilePath = relativeFilePath,
    binaryType = binaryType,
    ownerId = ownerId,
    projectUid = projectUid
  )
}

/**
 * Arguments are positional, so their order must follow the ResourceDownload constructor; the
 * priority is stored as its value.
 */
fun CoreResourceDownload.toLegacyModel() = ResourceDownload(
  downloadUrl,
  projectUid,
  resourceUid,
  fileName,
  description,
  resourceType,
  priorityLevel.value
)

/**
 * DownloadPriorityLevel.from turns the stored priority value back into the enum.
 */
fun ResourceDownload.toCoreModel() = CoreResourceDownload(
  downloadUrl = downloadUrl,
  projectUid = projectUid,
  resourceUid = resourceUid,
  fileName = fileName,
  description = description,
  resourceType = resourceType,
  priorityLevel = DownloadPriorityLevel.from(priorityLevel)
)
