package com.selbero.azimov.model;

import android.content.Context;
import android.text.TextUtils;

import com.selbero.azimov.util.CursorLoaderBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Loaders of the event database rows whose name holds a search text, by name.
 */
public class SearchLoaderFactory {

    /**
     * Sessions of the type (null for any) in the category filterId (below 0 for any).
     */
    public static CursorLoaderBase searchSessions(Context context, String filter, Long filterId, String type) {
        return search(context, "sessions", filter, filterId, type, null, null, null);
    }

    /**
     * Entities as sessions are found; with tags (null for any) only those carrying one of them.
     */
    public static CursorLoaderBase searchEntities(Context context, String filter, Long filterId, String type,
            String[] tags) {
        return search(context, "entities", filter, filterId, type, tags, null, null);
    }

    /**
     * Venues, narrowed by an extra condition and in the given order (by name when empty).
     */
    public static CursorLoaderBase searchVenues(Context context, String selection, String sortOrder, String filter) {
        return search(context, "venues", filter, -1L, null, null, selection, sortOrder);
    }

    /**
     * Rows of the table as the searches above find them.
     */
    public static CursorLoaderBase search(Context context, String table, String filter, Long filterId, String type,
            String[] tags, String selection, String sortOrder) {
        List<String> args = new ArrayList<>();
        args.add("%" + filter + "%");
        StringBuilder sql = new StringBuilder("SELECT * FROM " + table + " WHERE name LIKE ?");
        if (type != null) {
            sql.append(" AND type = ?");
            args.add(type);
        }
        if (filterId >= 0) {
            sql.append(" AND _id IN (SELECT item_id FROM category_items WHERE category_id = ?)");
            args.add(String.valueOf(filterId));
        }
        if (tags != null) {
            sql.append(" AND (0");
            for (String tag : tags) {
                sql.append(" OR ',' || tags || ',' LIKE ?");
                args.add("%," + tag + ",%");
            }
            sql.append(")");
        }
        if (!TextUtils.isEmpty(selection)) {
            sql.append(" AND (").append(selection).append(")");
        }
        sql.append(" ORDER BY ").append(TextUtils.isEmpty(sortOrder) ? "name" : sortOrder);
        return new CursorLoaderBase(context, sql.toString(), args.toArray(new String[0]));
    }
}
