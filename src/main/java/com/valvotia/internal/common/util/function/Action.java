/*
 * Callback with no arguments and no result; throws no checked exceptions.
 */
package com.valvotia.internal.common.util.function;

public interface Action {
    void run();
}
