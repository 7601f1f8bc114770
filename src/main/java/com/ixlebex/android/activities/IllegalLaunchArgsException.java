/*
 * Checked exception with the four standard Exception constructors (none, message, message with
 * cause, cause), so callers must catch it or declare it.
 */
package com.ixlebex.android.activities;

public class IllegalLaunchArgsException extends Exception
{
    public IllegalLaunchArgsException()
    {
    }

    public IllegalLaunchArgsException(String message)
    {
        super(message);
    }

    public IllegalLaunchArgsException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public IllegalLaunchArgsException(Throwable cause)
    {
        super(cause);
    }
}
