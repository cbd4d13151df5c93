/*
 * Declares an empty class with no members or behavior.
 */
package com.ixberia.saler.utils;

public class UserHandler {
}
