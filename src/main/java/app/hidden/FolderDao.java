package app.hidden;

import app.entity.RemoteFile;

import kotlin.coroutines.Continuation;

public interface FolderDao {
    Object  getAllFolders(Continuation continuation);

    Object  insertFolder(RemoteFile folder, Continuation continuation);

    Object  updateFolder(RemoteFile folder, Continuation continuation);

    Object  findFolderById(long id, Continuation continuation);

    Object  deleteFolderById(long id, Continuation continuation);
}
