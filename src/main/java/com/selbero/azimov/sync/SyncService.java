package com.selbero.azimov.sync;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selbero.azimov.core.EventDatabase;
import com.selbero.azimov.data.notes.NoteUtils;
import com.selbero.azimov.events.StatusChangeEvent;
import com.selbero.azimov.services.AccountManager;
import com.selbero.azimov.services.AttendeeApi;
import com.selbero.azimov.services.UserSettings;
import com.selbero.azimov.util.EventBus;

import java.util.HashSet;
import java.util.Set;

import sync.server.SyncServer;

/**
 * Brings the user's synced statuses up to date; they live in the event database, so a sync tells
 * the screens that show them to reload. A catch-up sync sends the signed-in user's notes that the
 * sync server lacks and stores those it holds that the event database lacks.
 */
public class SyncService {

    public void sync() {
        AccountManager account = AccountManager.getInstance();
        boolean wasReady = account.isDatabaseReady();
        AttendeeApi.storeUserId();
        String user = UserSettings.get("external_user_id", null);
        SQLiteDatabase db = EventDatabase.getCurrent().getWritableDatabase();
        Set<SyncServer.Note> local = new HashSet<>();
        try (Cursor notes = db.rawQuery("SELECT table_name, object_id, type, text FROM notes", null)) {
            while (notes.moveToNext()) {
                local.add(new SyncServer.Note(notes.getString(0), notes.getLong(1), notes.getString(2), notes.getString(3)));
            }
        }
        Set<SyncServer.Note> held = SyncServer.notes(user);
        Set<SyncServer.Note> missing = new HashSet<>(local);
        missing.removeAll(held);
        SyncServer.send(user, missing);
        held.removeAll(local);
        for (SyncServer.Note note : held) {
            db.execSQL("INSERT INTO notes (table_name, object_id, type, text) VALUES (?, ?, ?, ?)",
                    new Object[] {note.table(), note.objectId(), note.type(), note.text()});
        }
        if (!held.isEmpty()) {
            EventBus.post(new NoteUtils.NoteChangedEvent());
        }
        if (!wasReady && account.isDatabaseReady()) {
            EventBus.post(new AccountManager.AttendeeDbReadyEvent());
        }
        EventBus.post(new StatusChangeEvent());
    }
}
