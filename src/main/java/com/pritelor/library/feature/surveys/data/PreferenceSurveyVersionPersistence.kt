/*
 * Reads and writes the answers version in the surveys preferences.
 */
package com.pritelor.library.feature.surveys.data

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Keeps the answers version as a stored preference.
 */
class PreferenceSurveyVersionPersistence(context: Context) : SurveyVersionPersistence {

    private val preferences = context.getSharedPreferences("surveys", Context.MODE_PRIVATE)

    /**
     * A version that was never saved reads as an empty string.
     */
    override fun getAnswersVersion(): Single<String> =
        Single.fromCallable { preferences.getString(KEY, "") ?: "" }

    override fun saveVersion(version: String): Completable = Completable.fromAction {
        // commit writes synchronously; a false result makes check throw, so the Completable fails.
        check(preferences.edit().putString(KEY, version).commit()) { "Answers version not written" }
    }

    private companion object {
        const val KEY = "answers_version"
    }
}
