/*
 * Four singleton backup states; the photo and video models each pick one from their backup id.
 */
package jsg.garvania.hidefile.domain.data

sealed class BackupItemState {
    object Empty: BackupItemState()
    object Ready: BackupItemState()
    object Failed: BackupItemState()
    object Unknown: BackupItemState()
}
