package com.pritelor.library.feature.surveys.data

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The version of the answers last taken from the survey answers service; empty before the first.
 */
interface SurveyVersionPersistence {
    fun getAnswersVersion(): Single<String>

    fun saveVersion(version: String): Completable
}
