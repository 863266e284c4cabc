package com.selbero.azimov.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selbero.azimov.Controller;

/**
 * The event's content in one SQLite database: sessions, venues, entities, attendees and the
 * user's notes on them (a note names the table and id of what it is on, and its type). An entity's
 * tags are one comma-separated text; category_items lists the rows (item_id) in each category.
 * detail_sections holds the sections of each object's details (named by its display type and id).
 */
public class EventDatabase extends SQLiteOpenHelper {

    private static final String[] SCHEMA = {
            "CREATE TABLE sessions (_id INTEGER PRIMARY KEY, external_id TEXT, name TEXT, type TEXT, description TEXT, start_time TEXT, location TEXT)",
            "CREATE TABLE venues (_id INTEGER PRIMARY KEY, external_id TEXT, name TEXT)",
            "CREATE TABLE entities (_id INTEGER PRIMARY KEY, external_id TEXT, name TEXT, type TEXT, description TEXT, tags TEXT)",
            "CREATE TABLE category_items (category_id INTEGER, item_id INTEGER)",
            "CREATE TABLE attendees (_id INTEGER PRIMARY KEY, external_id TEXT, name TEXT, company TEXT)",
            "CREATE TABLE notes (_id INTEGER PRIMARY KEY, table_name TEXT, object_id INTEGER, type TEXT, text TEXT)",
            "CREATE TABLE categories (_id INTEGER PRIMARY KEY, type TEXT, name TEXT, picture TEXT, parent_id INTEGER DEFAULT 0, filter_id INTEGER)",
            "CREATE TABLE detail_sections (_id INTEGER PRIMARY KEY, object_type TEXT, object_id INTEGER, kind TEXT, title TEXT, text TEXT)",
            "CREATE TABLE survey_answers (survey_id TEXT NOT NULL, linked_objects TEXT NOT NULL, survey_item_id TEXT NOT NULL, answer_id TEXT, value TEXT NOT NULL, PRIMARY KEY (survey_id, linked_objects, survey_item_id))",
            "CREATE TABLE recommendations (source TEXT, object_id TEXT, object_type TEXT, recommendation_type TEXT, phrase TEXT, recommendation_ids TEXT)",
    };

    private static EventDatabase current;

    private final Context context;

    private EventDatabase(Context context) {
        super(context, "event.db", null, 1);
        this.context = context;
    }

    /**
     * The database of the running app.
     */
    public static synchronized EventDatabase getCurrent() {
        Context app = Controller.getAppContext();
        if (current == null || current.context != app) {
            current = new EventDatabase(app);
        }
        return current;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String statement : SCHEMA) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
