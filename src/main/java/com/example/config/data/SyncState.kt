/*
 * Sync status: Idle, or Complete carrying whether it succeeded.
 */
package com.example.config.data

sealed class SyncState {
    object Idle : SyncState()
    data class Complete(val isSuccess: Boolean) : SyncState()
}
