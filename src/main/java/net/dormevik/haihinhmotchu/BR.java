/*
 * Declares a single public integer constant, _all, set to zero.
 */
package net.dormevik.haihinhmotchu;

public class BR {
  public static final int _all = 0;
}
