/*
 * Wraps R.id.action_First2Fragment_to_Second2Fragment in an argument-free NavDirections through
 * one static factory, and the private constructor blocks instantiation.
 */
package com.ixviZa.myapplication;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class First2FragmentDirections {
  private First2FragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFirst2FragmentToSecond2Fragment() {
    return new ActionOnlyNavDirections(R.id.action_First2Fragment_to_Second2Fragment);
  }
}
