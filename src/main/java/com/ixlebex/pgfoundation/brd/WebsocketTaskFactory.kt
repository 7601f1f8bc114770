/*
 * Builds a WebsocketTask from one binary data model and an optional tracing span, which callers
 * may pass as null.
 */
package com.ixlebex.pgfoundation.brd

import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.network.brd.WebsocketTask
import com.ixlebex.pgfoundation.network.models.BinaryDataModel

internal interface WebsocketTaskFactory {
  fun create(binaryData: BinaryDataModel, tracerSpan: Span?): WebsocketTask
}
