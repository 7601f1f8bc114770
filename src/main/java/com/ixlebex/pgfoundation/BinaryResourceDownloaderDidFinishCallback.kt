/*
 * Wraps brdManager.didFinishProcessing for the given project uid as a one-argument function value.
 */
package com.ixlebex.pgfoundation

internal class BinaryResourceDownloaderDidFinishCallback(private val projectContext: ProjectContext) : Function1<ProjectUid, Unit> {
    override fun invoke(projectUid: ProjectUid) {
        this.projectContext.brdManager.didFinishProcessing(projectUid)
    }
}
