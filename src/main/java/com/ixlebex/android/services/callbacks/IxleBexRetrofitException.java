/*
 * Wraps a RetrofitError as a checked exception, keeping it both as the cause and in a field.
 */
package com.ixlebex.android.services.callbacks;

import retrofit.RetrofitError;

public class IxleBexRetrofitException extends Exception {
    RetrofitError error;

    public IxleBexRetrofitException(RetrofitError error) {
        super(error);
        this.error = error;
    }
}
