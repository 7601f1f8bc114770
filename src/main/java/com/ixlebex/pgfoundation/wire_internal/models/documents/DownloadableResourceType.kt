package com.ixlebex.pgfoundation.wire_internal.models.documents

/**
 * Types of resources that can be downloaded.
 */
public enum class DownloadableResourceType {
  /**
   * Declaration order fixes each ordinal, so reordering changes ordinal values.
   */
  SOURCE_FILE,

  VIEWABLE
}
