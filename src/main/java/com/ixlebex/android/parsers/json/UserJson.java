/*
 * Holds a user profile decoded by Jackson, with setters that flatten nested shapes. The _id and
 * user_id objects are reduced to their $oid strings, and the urls object supplies the avatar
 * links. userId() then chooses between the two ids, shortName() builds a display name, and
 * compareTo orders users by first name.
 */
package com.ixlebex.android.parsers.json;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserJson implements Comparable<UserJson> {

  public static final String STATUSE_JOINED = "joined";
  public static final String STATUSE_REMOVED = "removed";

  @JsonProperty
  private String id;

  @JsonProperty
  private String userId;

  @JsonProperty
  private String avatarThumbnailUrl;

  @JsonProperty
  public String avatarUrl;

  @JsonProperty("email")
  public String email;

  @JsonProperty("first_name")
  public String firstName;

  @JsonProperty("photo_uid")
  public String avatarUid;

  @JsonProperty("lang")
  public String language;

  @JsonProperty("last_name")
  public String lastName;

  @JsonProperty("phone")
  public String phone;

  @JsonProperty("company")
  public String company;

  @JsonProperty("title")
  public String title;

  @JsonProperty("signup_via")
  public String signupVia;

  /**
   * A missing admin key leaves isAdmin false.
   */
  @JsonProperty("admin")
  public boolean isAdmin;

  @JsonProperty("plan")
  public String plan;

  @JsonProperty("payment")
  public PaymentJson payment;

  @JsonProperty("status")
  public String status;

  /**
   * sheet_count is kept as a string, so Jackson turns a numeric JSON value into text.
   */
  @JsonProperty("sheet_count")
  public String sheetCount;

  private static UserJson currentUser;

  @JsonProperty("_id")
  public void setFunction(Map<String, Object> map) {
    // Only a present $oid replaces id; an object without it leaves id as it was.
    String id = (String) map.get("$oid");
    if (id != null) {
      this.id = id;
    }
  }

  // "user_id" arrives either as an {"$oid": ...} object or as a plain string
  @JsonProperty("user_id")
  public void setValue(Object object) {
    if (object != null) {
      try {
        // A String argument fails this cast and falls into the catch, which stores it directly. A
        // map without $oid leaves userId unchanged.
        Map<String, Object> map = (Map<String, Object>) object;
        String userId = (String) map.get("$oid");
        if (userId != null) {
          this.userId = userId;
        }
      } catch (Exception e) {
        this.userId = (String) object;
      }
    }
  }

  @JsonProperty("urls")
  public void setAvatarUrlFunction(Map<String, Object> urls) {
    // Both links are stored only when photo_thumbnail is present. A photo_file sent alone is
    // ignored, and a missing thumbnail leaves both fields as they were.
    String avatarThumbnailUrl = (String) urls.get("photo_thumbnail");
    String avatarUrl = (String) urls.get("photo_file");
    if (avatarThumbnailUrl != null) {
      this.avatarThumbnailUrl = avatarThumbnailUrl;
      this.avatarUrl = avatarUrl;
    }
  }

  /**
   * "Jane" and "Doe" give "Jane D."; without a last name, the first name alone, and failing that
   * the email; without a first name, the last name alone.
   */
  public String shortName() {
    String shortName;
    if (TextUtils.isEmpty(this.lastName)) {
      if (!TextUtils.isEmpty(this.firstName)) {
        shortName = this.firstName;
      } else {
        shortName = this.email;
      }
    } else if (TextUtils.isEmpty(this.firstName)) {
      shortName = this.lastName;
    } else {
      char lastnameinitial = this.lastName.charAt(0);
      shortName = String.format("%s %c.", this.firstName, lastnameinitial);
    }
    return shortName;
  }

  public String userId() {
    // Prefers the id from _id; when that is null or empty, it falls back to the user_id value,
    // which may itself be null.
    return TextUtils.isEmpty(this.id) ? this.userId : this.id;
  }

  @Override
  public int compareTo(UserJson another) {
    // Orders by first name; a null first name sorts before any non-null one.
    if (firstName == null) {
      return another.firstName == null ? 0 : -1;
    }
    return another.firstName == null ? 1 : firstName.compareTo(another.firstName);
  }
}
