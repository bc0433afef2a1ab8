/*
 * Reads, stores and writes the two required string arguments, P2PData and deviceSn, that the
 * playback destination receives. fromBundle and fromSavedStateHandle check P2PData first and then
 * deviceSn, and they throw IllegalArgumentException at the first key that is missing or holds
 * null, so a returned instance always has both values. toBundle and toSavedStateHandle emit only
 * the keys present in the shared name-keyed map, which makes them inverses of the readers. The
 * Builder keeps a separate map, filled from two strings or copied from an existing instance, and
 * build copies it into a new object through the private map constructor.
 */
package com.ixviZa.myapplication;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PlaybackFragmentArgs implements NavArgs {
  /**
   * Untyped map keyed by argument name; every getter casts the stored value to String.
   */
  private final HashMap arguments = new HashMap();

  private PlaybackFragmentArgs() {
  }

  private PlaybackFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PlaybackFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PlaybackFragmentArgs __result = new PlaybackFragmentArgs();
    // Sets this class's loader on the Bundle before any value is read from it, because Bundle uses
    // its class loader when it unparcels contents.
    bundle.setClassLoader(PlaybackFragmentArgs.class.getClassLoader());
    // Order matters for errors: a Bundle missing both keys reports P2PData, because the check
    // stops at the first failure.
    if (bundle.containsKey("P2PData")) {
      String P2PData;
      P2PData = bundle.getString("P2PData");
      // A key present with a null value is rejected like a missing key, so getP2PData never
      // returns null for objects built here.
      if (P2PData == null) {
        throw new IllegalArgumentException("Argument \"P2PData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("P2PData", P2PData);
    } else {
      throw new IllegalArgumentException("Required argument \"P2PData\" is missing and does not have an android:defaultValue");
    }
    // Reached only after P2PData passed, and applies the same rule for presence and null to
    // deviceSn.
    if (bundle.containsKey("deviceSn")) {
      String deviceSn;
      deviceSn = bundle.getString("deviceSn");
      if (deviceSn == null) {
        throw new IllegalArgumentException("Argument \"deviceSn\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceSn", deviceSn);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceSn\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PlaybackFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PlaybackFragmentArgs __result = new PlaybackFragmentArgs();
    // Mirrors fromBundle with SavedStateHandle.contains and get in place of Bundle calls; no class
    // loader step is involved.
    if (savedStateHandle.contains("P2PData")) {
      String P2PData;
      // Assigning the result of get to a String variable casts the stored value, so a value of
      // another type stored under this key throws ClassCastException here.
      P2PData = savedStateHandle.get("P2PData");
      if (P2PData == null) {
        throw new IllegalArgumentException("Argument \"P2PData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("P2PData", P2PData);
    } else {
      throw new IllegalArgumentException("Required argument \"P2PData\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("deviceSn")) {
      String deviceSn;
      deviceSn = savedStateHandle.get("deviceSn");
      if (deviceSn == null) {
        throw new IllegalArgumentException("Argument \"deviceSn\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceSn", deviceSn);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceSn\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getP2PData() {
    // Returns null only if the key is absent, which the factories and the two-string Builder
    // constructor rule out.
    return (String) arguments.get("P2PData");
  }

  @NonNull
  public String getDeviceSn() {
    return (String) arguments.get("deviceSn");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes each key only when present, so a result passed back to fromBundle yields an equal
    // instance.
    if (arguments.containsKey("P2PData")) {
      String P2PData = (String) arguments.get("P2PData");
      __result.putString("P2PData", P2PData);
    }
    if (arguments.containsKey("deviceSn")) {
      String deviceSn = (String) arguments.get("deviceSn");
      __result.putString("deviceSn", deviceSn);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Creates a new SavedStateHandle holding only the keys this instance has, ready for
    // fromSavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("P2PData")) {
      String P2PData = (String) arguments.get("P2PData");
      __result.set("P2PData", P2PData);
    }
    if (arguments.containsKey("deviceSn")) {
      String deviceSn = (String) arguments.get("deviceSn");
      __result.set("deviceSn", deviceSn);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PlaybackFragmentArgs that = (PlaybackFragmentArgs) object;
    // Compares presence before value so an absent key and a key mapped to null are told apart;
    // nulls on both sides count as equal.
    if (arguments.containsKey("P2PData") != that.arguments.containsKey("P2PData")) {
      return false;
    }
    if (getP2PData() != null ? !getP2PData().equals(that.getP2PData()) : that.getP2PData() != null) {
      return false;
    }
    if (arguments.containsKey("deviceSn") != that.arguments.containsKey("deviceSn")) {
      return false;
    }
    if (getDeviceSn() != null ? !getDeviceSn().equals(that.getDeviceSn()) : that.getDeviceSn() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the fields the way List.hashCode does: with P2PData "a" (97) and deviceSn "b" (98)
    // this gives (31*1+97)*31+98 = 4066.
    result = 31 * result + (getP2PData() != null ? getP2PData().hashCode() : 0);
    result = 31 * result + (getDeviceSn() != null ? getDeviceSn().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PlaybackFragmentArgs{"
        + "P2PData=" + getP2PData()
        + ", deviceSn=" + getDeviceSn()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so setters on this Builder leave the original instance
     * unchanged.
     */
    public Builder(PlaybackFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Stores P2PData before checking deviceSn, but the exception aborts construction, so no
     * half-filled Builder ever escapes.
     */
    public Builder(@NonNull String P2PData, @NonNull String deviceSn) {
      if (P2PData == null) {
        throw new IllegalArgumentException("Argument \"P2PData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("P2PData", P2PData);
      if (deviceSn == null) {
        throw new IllegalArgumentException("Argument \"deviceSn\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceSn", deviceSn);
    }

    @NonNull
    public PlaybackFragmentArgs build() {
      // The map constructor copies this map, so later setter calls do not change objects already
      // built.
      PlaybackFragmentArgs result = new PlaybackFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setP2PData(@NonNull String P2PData) {
      // Replaces the stored value and returns this Builder so calls can be chained.
      if (P2PData == null) {
        throw new IllegalArgumentException("Argument \"P2PData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("P2PData", P2PData);
      return this;
    }

    @NonNull
    public Builder setDeviceSn(@NonNull String deviceSn) {
      if (deviceSn == null) {
        throw new IllegalArgumentException("Argument \"deviceSn\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceSn", deviceSn);
      return this;
    }

    @NonNull
    public String getP2PData() {
      // Returns whatever the Builder holds now, including values replaced by setters since
      // construction.
      return (String) arguments.get("P2PData");
    }

    @NonNull
    public String getDeviceSn() {
      return (String) arguments.get("deviceSn");
    }
  }
}
