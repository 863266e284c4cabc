// A stand-in for the notes sync server: it keeps each user's notes, as its caller or earlier syncs
// gave them, and hands them back.
package sync.server;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class SyncServer {

    /** A note: the table and id of what it is on, its type and its text. */
    public record Note(String table, long objectId, String type, String text) {
    }

    /** The notes kept, by user. */
    public static final Map<String, Set<Note>> NOTES = new HashMap<>();

    public static synchronized Set<Note> notes(String user) {
        return new LinkedHashSet<>(NOTES.getOrDefault(user, Set.of()));
    }

    public static synchronized void send(String user, Collection<Note> notes) {
        NOTES.computeIfAbsent(user, u -> new LinkedHashSet<>()).addAll(notes);
    }
}
