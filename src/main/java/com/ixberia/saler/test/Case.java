/*
 * Declares a contract that validates variable arguments and runs a hook.
 */
package com.ixberia.saler.test;

public interface Case {

    boolean validate(Object... params);

    void hook();
}
