/*
 * Declares suspend-style data access for RemoteFile folders: each method takes a coroutine
 * Continuation and returns Object, covering listing all folders, inserting with a Long result,
 * updating, finding and deleting by numeric id.
 */
package app.hidden;

import app.entity.RemoteFile;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface FolderDao {
    Object  getAllFolders(Continuation<? super List<RemoteFile>> continuation);

    Object  insertFolder(RemoteFile folder, Continuation<? super Long> continuation);

    Object  updateFolder(RemoteFile folder, Continuation<? super Unit> continuation);

    Object  findFolderById(long id, Continuation<? super RemoteFile> continuation);

    Object  deleteFolderById(long id, Continuation<? super Unit> continuation);
}
