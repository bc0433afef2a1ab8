/*
 * Wraps R.id.action_SecondFragment_to_FirstFragment in an argument-free NavDirections through one
 * static factory, and the private constructor blocks instantiation.
 */
package com.ixviZa.myapplication;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class SecondFragmentDirections {
  private SecondFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSecondFragmentToFirstFragment() {
    return new ActionOnlyNavDirections(R.id.action_SecondFragment_to_FirstFragment);
  }
}
