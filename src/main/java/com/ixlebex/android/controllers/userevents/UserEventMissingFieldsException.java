/*
 * Reports which required payload fields an event lacks. For actorDisplayName and issueNumber, the
 * message ends with ": [actorDisplayName, issueNumber]".
 */
package com.ixlebex.android.controllers.userevents;

import com.ixlebex.android.dmodel.UserEvent;

import java.util.Arrays;
import java.util.List;

class UserEventMissingFieldsException extends UserEventException {

    UserEventMissingFieldsException(UserEvent event, List<String> missingFields) {
        super(String.format("Fields are missing for a %s event (%s): %s", event.getType(), event.getUid(), Arrays.toString(missingFields.toArray())));
    }
}
