/*
 * Lists the four sync states: started, failed, timed out and succeeded.
 */
package com.garvebex.edu.api.views;

public enum SyncState {
    STARTED,
    FAILED,
    TIMED_OUT,
    SUCCEEDED
}
