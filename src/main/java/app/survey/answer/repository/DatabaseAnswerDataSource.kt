/*
 * Stores and reads survey answers in the survey_answers table of the given SQLite helper, and
 * returns each call as a one-item Flowable. Linked objects are kept as a JSON string key, so
 * lookups match that exact text. The work runs when the Flowable is subscribed, and any exception
 * becomes an Error item rather than a stream error.
 */
package app.survey.answer.repository

import android.content.ContentValues
import android.database.sqlite.SQLiteOpenHelper
import com.pritelor.library.feature.surveys.data.LinkedObject
import io.reactivex.Flowable
import org.json.JSONArray

/**
 * Keeps survey answers in the app's event database, one row per survey item of a survey and its
 * linked objects.
 */
class DatabaseAnswerDataSource(private val database: SQLiteOpenHelper) : AnswerDataSource {

    override fun getLocalAnswers(surveyId: String, linkedObjects: List<LinkedObject>) =
        result { rows("survey_id = ? AND linked_objects = ?", surveyId, linkedObjects.key()) }

    override fun saveAnswer(surveyId: String, linkedObjects: List<LinkedObject>, answer: Answer<*>) =
        Flowable.fromCallable<SaveAnswerResult> {
            store(SurveyAnswer(surveyId, linkedObjects, answer.surveyItemId, answer.answerId, answer.value.toString()))
            SaveAnswerResult.Success(surveyId, linkedObjects, answer)
        }.onErrorReturn { SaveAnswerResult.Error(it) }

    override fun saveSurvey(survey: SurveyAnswer) = result { store(survey); listOf(survey) }

    /**
     * Sets answer_id on every row with this survey item id, whatever its survey, then returns
     * those rows; when no row matches, the result is a Success with an empty list.
     */
    override fun saveSurveyAnswer(surveyItemId: String, answerId: String?) = result {
        val values = ContentValues().apply { put("answer_id", answerId) }
        database.writableDatabase.update(TABLE, values, "survey_item_id = ?", arrayOf(surveyItemId))
        rows("survey_item_id = ?", surveyItemId)
    }

    private fun result(work: () -> List<SurveyAnswer>) =
        Flowable.fromCallable<AnswerResult> { AnswerResult.Success(work()) }.onErrorReturn { AnswerResult.Error(it) }

    private fun store(answer: SurveyAnswer) {
        // replaceOrThrow replaces a row that clashes on a table constraint and throws on failure,
        // which result or onErrorReturn turns into an Error item.
        database.writableDatabase.replaceOrThrow(TABLE, null, ContentValues().apply {
            put("survey_id", answer.surveyId)
            put("linked_objects", answer.linkedObjects.key())
            put("survey_item_id", answer.surveyItemId)
            put("answer_id", answer.answerId)
            put("value", answer.value)
        })
    }

    private fun rows(where: String, vararg args: String) =
        database.readableDatabase.query(TABLE, null, where, args, null, null, null).use { c ->
            List(c.count) {
                c.moveToNext()
                // The indexes assume the table's columns in the order survey_id, linked_objects,
                // survey_item_id, answer_id, value.
                SurveyAnswer(c.getString(0), linkedObjects(c.getString(1)), c.getString(2), c.getString(3), c.getString(4))
            }
        }

    /**
     * For [LinkedObject("session", "42")] the key is [["session","42"]]; order counts, so the same
     * objects in another order give another key, and an empty list gives [].
     */
    private fun List<LinkedObject>.key() = JSONArray(map { JSONArray(listOf(it.type, it.id)) }).toString()

    private fun linkedObjects(key: String) = JSONArray(key).let { objects ->
        List(objects.length()) { objects.getJSONArray(it).let { o -> LinkedObject(o.getString(0), o.getString(1)) } }
    }

    private companion object {
        const val TABLE = "survey_answers"
    }
}
