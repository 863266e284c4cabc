package app.survey.answer.repository

import android.content.Context
import com.pritelor.library.feature.surveys.data.PreferenceSurveyVersionPersistence
import com.pritelor.library.feature.surveys.data.answer.remote.AnswerRemoteDataSource
import com.selbero.azimov.core.EventDatabase

/**
 * The app's answer repository: answers in the event database, their version in a preference.
 */
fun createAnswerRepository(context: Context, remote: AnswerRemoteDataSource): AnswerRepository =
    DefaultAnswerRepository(DatabaseAnswerDataSource(EventDatabase.getCurrent()), remote, PreferenceSurveyVersionPersistence(context))
