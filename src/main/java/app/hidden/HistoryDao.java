/*
 * Contract for the Bookmark history store: suspend-style existence check by URL, deletion of all
 * rows or of one URL, insert, and a full listing.
 */
package app.hidden;

import app.entity.Bookmark;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface HistoryDao {
    Object existsByUrl(String url, Continuation<? super Boolean> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object deleteByUrl(String url, Continuation<? super Unit> continuation);

    Object insert(Bookmark bookmark, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<Bookmark>> continuation);
}
