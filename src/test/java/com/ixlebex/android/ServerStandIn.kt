package com.ixlebex.android

import java.io.File
import java.net.URI
import server.StandInServer

/**
 * Starts the stand-in server (stubs/server) where the run's setting ixlebex.server.url points the app, with the empty
 * sync pages that it ships; the test adds its own answers and stops it.
 */
internal fun standInServer(): StandInServer =
    StandInServer(URI(System.getProperty("ixlebex.server.url")).port, File(StandInServer.HOME, "pages"))
