/*
 * Holds a list of sheet texts together with a token string, both exposed only through plain getter
 * and setter pairs without any checks.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.ixlebex.android.dmodel.SheetText;

import java.util.List;

public class SheetTextPage {
    /**
     * Stays null until set; getCurrent returns the stored list itself.
     */
    private List<SheetText> current;
    private String token;

    @JsonGetter
    public List<SheetText> getCurrent() {
        return current;
    }

    @JsonGetter
    public void setCurrent(List<SheetText> current) {
        this.current = current;
    }

    @JsonSetter
    public String getToken() {
        return token;
    }

    @JsonSetter
    public void setToken(String token) {
        this.token = token;
    }
}
