/*
 * Callback that hands a single int result back to its listener.
 */
package com.talvelor.ai.interfaces;

public interface IReturnNumber {

    void OnGetNumber(int number);
}
