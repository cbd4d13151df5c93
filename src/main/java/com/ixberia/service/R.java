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
    public static final int app_name = 2131755045;

    // Hide the constructor
    private string() {}
  }
}
