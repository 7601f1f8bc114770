/*
 * Checked exception whose message is the location, a colon, then the description.
 */
package com.ixlebex.android.tileviewer.gl;

class OpenGLError extends Exception {
    OpenGLError(String desc, String where) {
        super(where + ": " + desc);
    }
}
