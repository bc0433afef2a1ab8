/*
 * Holds one required string argument, "demo", in a name-keyed map and converts it between a
 * Bundle, a SavedStateHandle and a typed object. fromBundle and fromSavedStateHandle reject a
 * missing key or a null value with IllegalArgumentException, so objects they return always carry a
 * non-null demo. toBundle and toSavedStateHandle write the key back only when it is present, so
 * reading and then writing gives back the same key. The nested Builder fills its own map, either
 * seeded from a string or copied from an existing instance, and build hands it to the private map
 * constructor.
 */
package com.ixviZa.myapplication;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OneFragmentArgs implements NavArgs {
  /**
   * Untyped map keyed by argument name; the String casts in the getters rely on every stored value
   * being a String.
   */
  private final HashMap arguments = new HashMap();

  private OneFragmentArgs() {
  }

  private OneFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static OneFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OneFragmentArgs __result = new OneFragmentArgs();
    // Sets this class's loader on the Bundle before any value is read from it, because Bundle uses
    // its class loader when it unparcels contents.
    bundle.setClassLoader(OneFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("demo")) {
      String demo;
      demo = bundle.getString("demo");
      // A present key mapped to null, as after putString("demo", null), fails just as a missing
      // key does.
      if (demo == null) {
        throw new IllegalArgumentException("Argument \"demo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("demo", demo);
    } else {
      throw new IllegalArgumentException("Required argument \"demo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static OneFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    OneFragmentArgs __result = new OneFragmentArgs();
    if (savedStateHandle.contains("demo")) {
      String demo;
      demo = savedStateHandle.get("demo");
      if (demo == null) {
        throw new IllegalArgumentException("Argument \"demo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("demo", demo);
    } else {
      throw new IllegalArgumentException("Required argument \"demo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getDemo() {
    // Returns null only if the map lacks the key, which the factories and the Builder's string
    // constructor rule out.
    return (String) arguments.get("demo");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Skips the key when it is absent rather than writing null, so fromBundle on the result fails
    // instead of reading a null value.
    if (arguments.containsKey("demo")) {
      String demo = (String) arguments.get("demo");
      __result.putString("demo", demo);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("demo")) {
      String demo = (String) arguments.get("demo");
      __result.set("demo", demo);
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
    OneFragmentArgs that = (OneFragmentArgs) object;
    // Compares presence before value so an absent key and a key holding null are told apart; the
    // value check then treats two nulls as equal.
    if (arguments.containsKey("demo") != that.arguments.containsKey("demo")) {
      return false;
    }
    if (getDemo() != null ? !getDemo().equals(that.getDemo()) : that.getDemo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the same 31-multiplier scheme as List.hashCode: with demo "a" (hash 97) the result is
    // 31*1+97 = 128.
    result = 31 * result + (getDemo() != null ? getDemo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OneFragmentArgs{"
        + "demo=" + getDemo()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so later setDemo calls leave the original instance unchanged.
     */
    public Builder(OneFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String demo) {
      if (demo == null) {
        throw new IllegalArgumentException("Argument \"demo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("demo", demo);
    }

    @NonNull
    public OneFragmentArgs build() {
      // The private constructor copies this map, so further setter calls on the Builder do not
      // alter objects it already built.
      OneFragmentArgs result = new OneFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setDemo(@NonNull String demo) {
      if (demo == null) {
        throw new IllegalArgumentException("Argument \"demo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("demo", demo);
      return this;
    }

    @NonNull
    public String getDemo() {
      return (String) arguments.get("demo");
    }
  }
}
