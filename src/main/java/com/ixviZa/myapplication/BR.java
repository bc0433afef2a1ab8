/*
 * Declares the single binding id, _all, as 0; the mapper's name lookup returns it.
 */
package com.ixviZa.myapplication;

public class BR {
  public static final int _all = 0;
}
