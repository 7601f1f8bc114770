/*
 * Wraps PushQueueUtils.addFailingOperationToAllQueues as a no-argument callback bound to the given
 * app instance.
 */
package com.ixlebex.android.features.flagoverride

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.push.PushQueueUtils

class AddFailingOperationAction(private val app: IxleBexApp) : () -> Unit {
    override fun invoke() = PushQueueUtils.addFailingOperationToAllQueues(app)
}
