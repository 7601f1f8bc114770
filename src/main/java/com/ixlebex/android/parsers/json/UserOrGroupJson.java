/*
 * Jackson reads a uid and a type string, ignoring other properties, and instances compare and
 * print by those two values.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserOrGroupJson {
    @JsonProperty("uid")
    public String uid;
    @JsonProperty("type")
    public String type;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserOrGroupJson that = (UserOrGroupJson) o;

        // Both fields decide equality, with null matching null, and hashCode uses the same pair,
        // so equal instances hash alike in maps and sets.
        return Objects.equals(uid, that.uid)
                && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, type);
    }

    @Override
    public String toString() {
        // Each field is printed in single quotes, and a null field prints as the word null.
        return "UserOrGroupJson{" +
                "uid='" + uid + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
