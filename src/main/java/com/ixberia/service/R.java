package com.ixberia.service;

/**
 * Wrapper class for the resources.
 */
public final class R {
  // Hide the constructor
  private R() {}

  /**
   * String resources.
   */
  public static final class string {
    public static final int app_name = com.ixberia.saler.R.string.app_name;

    // Hide the constructor
    private string() {}
  }
}
