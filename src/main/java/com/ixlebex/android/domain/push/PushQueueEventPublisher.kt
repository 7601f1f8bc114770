/*
 * Singleton relay shared by the whole process, carrying project push queue events to every
 * subscriber.
 */
package com.ixlebex.android.domain.push

import com.jakewharton.rxrelay2.PublishRelay

object PushQueueEventPublisher {

    val relay: PublishRelay<ProjectPushQueueEvent> = PublishRelay.create()

}
