/*
 * Provides static factories for the navigation actions declared under titleFragment3. One of these
 * actions carries a required string, demo, inside the nested action class; the others wrap a bare
 * action id in ActionOnlyNavDirections. The argument-carrying action stores demo in a name-keyed
 * map, rejects null in its constructor and setter, and writes the key into a new Bundle on each
 * getArguments call, where OneFragmentArgs.fromBundle expects it.
 */
package com.ixviZa.myapplication;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class TitleFragmentDirections {
  private TitleFragmentDirections() {
  }

  /**
   * The only way to create the argument-carrying action, since its constructor is private; a null
   * demo throws IllegalArgumentException here.
   */
  @NonNull
  public static ActionTitleFragment3ToOneFragment2 actionTitleFragment3ToOneFragment2(
      @NonNull String demo) {
    return new ActionTitleFragment3ToOneFragment2(demo);
  }

  /**
   * Each of these four factories returns a new ActionOnlyNavDirections, whose getArguments carries
   * no values.
   */
  @NonNull
  public static NavDirections actionTitleFragment3ToAdeviceFragment() {
    return new ActionOnlyNavDirections(R.id.action_titleFragment3_to_adeviceFragment);
  }

  @NonNull
  public static NavDirections actionTitleFragment3ToLoginUserFragment() {
    return new ActionOnlyNavDirections(R.id.action_titleFragment3_to_loginUserFragment);
  }

  @NonNull
  public static NavDirections actionTitleFragment3ToMyuserFragment() {
    return new ActionOnlyNavDirections(R.id.action_titleFragment3_to_myuserFragment);
  }

  @NonNull
  public static NavDirections actionTitleFragment3ToBmbBindingFragment2() {
    return new ActionOnlyNavDirections(R.id.action_titleFragment3_to_bmbBindingFragment2);
  }

  public static class ActionTitleFragment3ToOneFragment2 implements NavDirections {
    /**
     * Untyped map keyed by argument name; getDemo and getArguments cast the stored value back to
     * String.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTitleFragment3ToOneFragment2(@NonNull String demo) {
      if (demo == null) {
        throw new IllegalArgumentException("Argument \"demo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("demo", demo);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTitleFragment3ToOneFragment2 setDemo(@NonNull String demo) {
      if (demo == null) {
        throw new IllegalArgumentException("Argument \"demo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("demo", demo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Built anew on each call, so edits to the returned Bundle never change this action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("demo")) {
        String demo = (String) arguments.get("demo");
        __result.putString("demo", demo);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_titleFragment3_to_oneFragment2;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDemo() {
      return (String) arguments.get("demo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTitleFragment3ToOneFragment2 that = (ActionTitleFragment3ToOneFragment2) object;
      // Compares demo by presence and then by value, and only then compares the action id.
      if (arguments.containsKey("demo") != that.arguments.containsKey("demo")) {
        return false;
      }
      if (getDemo() != null ? !getDemo().equals(that.getDemo()) : that.getDemo() != null) {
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
      result = 31 * result + (getDemo() != null ? getDemo().hashCode() : 0);
      // Folds the action id in after demo: with demo "a" (97) the result is (31*1+97)*31 plus the
      // id, that is 3968 plus the id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTitleFragment3ToOneFragment2(actionId=" + getActionId() + "){"
          + "demo=" + getDemo()
          + "}";
    }
  }
}
