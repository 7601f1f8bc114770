/*
 * Names the dispatcher type for this screen's actions, events and render data.
 */
package com.ixlebex.android.files

internal typealias Dispatcher = MobiusDispatcher<Action, Event, RenderData>
