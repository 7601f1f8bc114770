package com.ixlebex.android.nettasks

//This is just a placeholder for cases where there is no download task
object NoOpDownloadTask : BaseDownloadTask() {
    /**
     * Does nothing, so executing it always returns without work or error.
     */
    override fun execute() {  }
}
