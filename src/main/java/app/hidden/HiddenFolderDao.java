/*
 * Contract for storing Section rows: suspend-style update, delete by id and insert, plus a
 * blocking lookup of every section with a given type.
 */
package app.hidden;

import app.entity.Section;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface HiddenFolderDao {
    Object update(Section section, Continuation<? super Unit> continuation);

    Object deleteById(int id, Continuation<? super Unit> continuation);

    Object insert(Section section, Continuation<? super Unit> continuation);

    List<Section> getByType(int type);
}
