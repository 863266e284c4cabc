package com.selbero.azimov.interfaces

import android.content.Context

/**
 * A stored preference: values kept under keys in the app's preferences file of the given name.
 */
class Preference(context: Context, name: String) {

    private val store = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** A copy of the stored set, so changing it stores nothing until it is put back. */
    fun getStringSet(key: String, defaultValue: Set<String>): Set<String> =
            HashSet(store.getStringSet(key, defaultValue)!!)

    fun putStringSet(key: String, value: Set<String>) {
        store.edit().putStringSet(key, value).apply()
    }
}
