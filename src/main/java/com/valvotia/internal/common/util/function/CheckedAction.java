/*
 * No-argument callback with no result that may throw any Exception.
 */
package com.valvotia.internal.common.util.function;

public interface CheckedAction {
    void run() throws Exception;
}
