/*
 * Builds the navigation action with id R.id.action_oneFragment2_to_playbackFragment, which carries
 * two required strings, P2PData and deviceSn. The static factory is the only way to create it,
 * because the action class's constructor is private; that constructor and both setters reject
 * null, so both keys are present from construction on. Navigation reads getActionId and
 * getArguments, and the Bundle it receives uses the same keys that PlaybackFragmentArgs.fromBundle
 * requires.
 */
package com.ixviZa.myapplication;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class OneFragmentDirections {
  private OneFragmentDirections() {
  }

  @NonNull
  public static ActionOneFragment2ToPlaybackFragment actionOneFragment2ToPlaybackFragment(@NonNull String P2PData,
      @NonNull String deviceSn) {
    return new ActionOneFragment2ToPlaybackFragment(P2PData, deviceSn);
  }

  public static class ActionOneFragment2ToPlaybackFragment implements NavDirections {
    /**
     * Untyped map keyed by argument name; getArguments and the getters read it back with String
     * casts.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionOneFragment2ToPlaybackFragment(@NonNull String P2PData, @NonNull String deviceSn) {
      if (P2PData == null) {
        throw new IllegalArgumentException("Argument \"P2PData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("P2PData", P2PData);
      if (deviceSn == null) {
        throw new IllegalArgumentException("Argument \"deviceSn\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceSn", deviceSn);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionOneFragment2ToPlaybackFragment setP2PData(@NonNull String P2PData) {
      if (P2PData == null) {
        throw new IllegalArgumentException("Argument \"P2PData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("P2PData", P2PData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionOneFragment2ToPlaybackFragment setDeviceSn(@NonNull String deviceSn) {
      if (deviceSn == null) {
        throw new IllegalArgumentException("Argument \"deviceSn\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceSn", deviceSn);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on every call, so edits to the returned Bundle never reach this
      // action.
      Bundle __result = new Bundle();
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

    @Override
    public int getActionId() {
      // Constant id that is also folded into equals, hashCode and toString.
      return R.id.action_oneFragment2_to_playbackFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getP2PData() {
      return (String) arguments.get("P2PData");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceSn() {
      return (String) arguments.get("deviceSn");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOneFragment2ToPlaybackFragment that = (ActionOneFragment2ToPlaybackFragment) object;
      // Compares P2PData by presence and then by value, repeats this for deviceSn, and finally
      // compares the action id.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the fields in the order P2PData, deviceSn, action id, multiplying the running total
      // by 31 at each step, so the result depends on that order.
      result = 31 * result + (getP2PData() != null ? getP2PData().hashCode() : 0);
      result = 31 * result + (getDeviceSn() != null ? getDeviceSn().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOneFragment2ToPlaybackFragment(actionId=" + getActionId() + "){"
          + "P2PData=" + getP2PData()
          + ", deviceSn=" + getDeviceSn()
          + "}";
    }
  }
}
