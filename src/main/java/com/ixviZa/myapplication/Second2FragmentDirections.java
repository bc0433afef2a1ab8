/*
 * Wraps R.id.action_Second2Fragment_to_First2Fragment in an argument-free NavDirections through
 * one static factory, and the private constructor blocks instantiation.
 */
package com.ixviZa.myapplication;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class Second2FragmentDirections {
  private Second2FragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSecond2FragmentToFirst2Fragment() {
    return new ActionOnlyNavDirections(R.id.action_Second2Fragment_to_First2Fragment);
  }
}
