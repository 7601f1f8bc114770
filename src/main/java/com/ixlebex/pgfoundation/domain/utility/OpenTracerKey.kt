/*
 * Lists tracing tag keys, each holding the string used as the tag name. OperationData uses these
 * constants as the keys of its tags map and pairs each with a string value.
 */
package com.ixlebex.pgfoundation.domain.utility

/**
 * Enum for tracing tag keys
 *
 * @property key key
 */
enum class OpenTracerKey(val key: String) {
  /**
   * Each key string here is distinct, so two constants never write to the same tag. A new constant
   * should keep that true, or one tag would silently replace another.
   */
  KIND("span.kind"),
  URL("http.url"),
  METHOD("http.method"),
  STATUS_CODE("http.status_code"),
  HOST("peer.hostname"),
  SUCCESS("success"),
  ERROR("error"),
  EXCEPTION_MESSAGE("exception.message"),
  NETWORK_STATE("client.network_state"),
  APP_VERSION("service.version"),

  //Intermediary requests timing
  DOMAIN_LOOKUP("request.domain_lookup_time"),
  CONNECT("request.connect_time"),
  SECURE_CONNECT("request.secure_connect_time"),
  REQUEST("request.request_time"),
  RESPONSE("request.response_time"),
  DEBUG("debug"),
  SYNC_TYPE("sync.type"),
  IS_FIRST_SYNC("is_first_sync"),
  PROJECT_TYPE("project.type"),
  PAGES_SYNCED("pages_synced"),
  PAYLOAD_DELTA_COUNT("payload.object_delta_count"),
  PAYLOAD_DELTA_COUNT_RANGE("payload.object_delta_count_range"),
  PAYLOAD_TOTAL_COUNT("payload.object_total_count"),
  BINARY_DOWNLOAD_SIZE("binary_download_size"),
  BINARY_DOWNLOAD_SIZE_RANGE("binary_download_size_range"),
  SERVICE_OWNER("service.owner"),
}
