/*
 * Retrofit endpoint whose URL can be replaced at runtime. getUrl returns the last value given to
 * the constructor or to update, and throws IllegalStateException while that value is null.
 */
package com.ixlebex.android.nettasks;

import retrofit.Endpoint;

public class ChangeableServer implements Endpoint {
    private String url;

    public ChangeableServer(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        if (url == null) {
            throw new IllegalStateException("url not set.");
        }
        return url;
    }

    @Override
    public String getName() {
        return "default";
    }

    public void update(String newUrl) {
        url = newUrl;
    }
}
