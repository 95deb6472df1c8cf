/*
 * Contract for Attachment storage: suspend-style lookup by id, full listing, insert, update, and
 * deletion of one row by id or of all rows, with every method taking a Continuation.
 */
package app.hidden;

import app.entity.Attachment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface TaskDao {
    Object getById(int id, Continuation<? super Attachment> continuation);

    Object getAll(Continuation<? super List<Attachment>> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object insert(Attachment attachment, Continuation<? super Unit> continuation);

    Object deleteById(int id, Continuation<? super Unit> continuation);

    Object update(Attachment attachment, Continuation<? super Unit> continuation);
}
