/*
 * Wraps R.id.action_FirstFragment_to_SecondFragment in an argument-free NavDirections through one
 * static factory, and the private constructor blocks instantiation.
 */
package com.ixviZa.myapplication;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class FirstFragmentDirections {
  private FirstFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFirstFragmentToSecondFragment() {
    return new ActionOnlyNavDirections(R.id.action_FirstFragment_to_SecondFragment);
  }
}
