/*
 * Groups HTTP header name constants, helpers that add or strip a bearer prefix, and a Headers
 * value with a Builder. A Headers is created either from Header-keyed entries through
 * fromHeaderMap, which turns each key into its headerName string, or through Builder. Builder
 * starts from a copy of an optional existing Headers and applies adds and removals in the order
 * they are called. A later write to the same name replaces the earlier value.
 */
package com.ixlebex.pgfoundation.domain.network

public object RequestHeaders {

    public const val AUTHORIZATION: String = "Authorization"

    private const val BEARER_PREFIX: String = "Bearer "

    public const val X_REQUEST_ID: String = "x-request-id"

    public const val X_ADSK_REQUEST_ID: String = "x-adsk-request-id"

    public const val TRANSACTION_ID: String = "transaction-id"

    public const val REQUEST_ID: String = "request-id"

    public const val X_IXLEBEX_REQUESTID: String = "x-ixlebex-requestid"

    public const val X_IXLEBEX_PLATFORM: String = "x-ixlebex-platform"

    public const val X_IXLEBEX_DEVICE: String = "x-ixlebex-device"

    public const val X_IXLEBEX_VERSION: String = "x-ixlebex-version"

    public const val X_IXLEBEX_SYSTEM_VERSION: String = "x-ixlebex-system-version"

    public const val X_ADS_UL_CTX_CALLER_SPAN_ID: String = "x-ads-ul-ctx-caller-span-id"

    public const val X_PG_CACAHUETE_AUTH: String = "x-pg-cacahuete-auth"

    public const val MOBILE_SYNC_TOKEN: String = "x-acc-mobile-sync-token"

    public const val USER_AGENT: String = "user-agent"

    public const val NO_304_RETRY: String = "no304retry"

    public const val NO_404_BUGSNAG: String = "no404bugsnag"

    /**
     * Adds "Bearer " with its trailing space in front of the token, so "abc" becomes "Bearer abc".
     */
    public fun bearerAuthToken(authToken: String): String {
        return BEARER_PREFIX + authToken
    }

    /**
     * Removes every occurrence of "Bearer " anywhere in the string, not only a leading one;
     * "Bearer abc" gives "abc", and input without the prefix comes back unchanged.
     */
    public fun stripBearer(authorization: String): String {
        return authorization.replace(BEARER_PREFIX, "")
    }

    /**
     * Lets typed header keys supply their name; fromHeaderMap and the typed addHeader read only
     * headerName.
     */
    public interface Header {

        public val headerName: String
    }

    public enum class Platform {

        Android,
        iOS;
    }

    public data class Headers(public val headers: Map<String, String>) {

        public companion object {

            /**
             * When two Header keys share a headerName, mapKeys keeps the value from the later
             * entry in iteration order.
             */
            public fun fromHeaderMap(h: Map<Header, String>): Headers {

                return Headers(
                    h.mapKeys {

                        it.key.headerName
                    }
                )
            }
        }

        public class Builder @JvmOverloads constructor(headers: Headers? = null) {

            /**
             * Copies the given headers into a new mutable map, or starts empty when none is
             * passed, so the builder's edits never change the source Headers.
             */
            private val headers: MutableMap<String, String> = headers?.headers?.toMutableMap() ?: mutableMapOf()

            public fun addHeader(headerType: Header, value: String): Builder {

                this.headers[headerType.headerName] = value
                return this
            }

            public fun addHeader(headerName: String, value: String): Builder {

                this.headers[headerName] = value
                return this
            }

            public fun addHeaders(headersParameter: Headers): Builder {

                this.headers.putAll(headersParameter.headers)
                return this
            }

            /**
             * Only the keys of headersParameter are used; their values are ignored, and names that
             * are not present are skipped without error.
             */
            public fun removeHeaders(headersParameter: Headers): Builder {

                headersParameter.headers.forEach {

                    this.headers.remove(it.key)
                }
                return this
            }

            public fun build(): Headers {

                return Headers(this.headers)
            }

            /**
             * Returns null instead of an empty Headers, so a caller can leave out the header set
             * entirely when nothing was added.
             */
            public fun buildOrNull(): Headers? {

                return if (this.headers.isNotEmpty()) {
                    Headers(this.headers)
                } else {
                    null
                }
            }
        }
    }
}
