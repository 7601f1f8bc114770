package com.ixlebex.pgfoundation.viewables.websockets

private const val TAG = "OTGHashListWebsocketTask"
