/*
 * Keeps recommendations in the event database's recommendations table, one row each, tagged with
 * their source and object type. A read queries rows anew on each subscription and filters them by
 * object type in memory. A save collects the whole incoming stream, then, in one transaction,
 * deletes the source's rows of each given type and inserts the new list before passing that list
 * on. Id lists are stored as one comma-joined string and split again on read.
 */
package recommendations.data.local

import android.content.ContentValues
import android.database.Cursor
import com.selbero.azimov.core.EventDatabase
import io.reactivex.Observable
import recommendations.data.Recommendation
import recommendations.data.RecommendationObjectType

/**
 * The recommendations last fetched, kept in the event database under their source.
 */
class RecommendationsLocalStore {

    /**
     * This is looked up on every access, so it follows whichever event database is current at that
     * moment.
     */
    private val database get() = EventDatabase.getCurrent().writableDatabase

    /** The stored recommendations of the given object types from the source; a null source means any. */
    fun getRecommendations(source: String?, objectTypes: List<RecommendationObjectType>): Observable<Recommendation> =
            Observable.defer {
                // A null source gives a null selection and null arguments, which match every row.
                val cursor = database.query(TABLE, null, source?.let { "source = ?" }, source?.let { arrayOf(it) }, null, null, null)
                // All rows are read into a list before use closes the cursor, and the object type
                // filter then runs on that list.
                Observable.fromIterable(cursor.use { generateSequence { if (it.moveToNext()) read(it) else null }.toList() })
                        .filter { it.objectType in objectTypes }
            }

    /** Replaces the source's stored recommendations of the object types with the given ones, and emits them. */
    fun saveRecommendations(source: String, objectTypes: List<RecommendationObjectType>, recommendations: Observable<Recommendation>): Observable<List<Recommendation>> =
            recommendations.toList().doOnSuccess { list ->
                val db = database
                db.beginTransaction()
                try {
                    // Because of these deletes, a given type with no new items ends up with no
                    // stored rows, while rows of other types and other sources remain.
                    objectTypes.forEach { db.delete(TABLE, "source = ? AND object_type = ?", arrayOf(source, it.name)) }
                    list.forEach {
                        db.insert(TABLE, null, ContentValues().apply {
                            put("source", source)
                            put("object_id", it.objectId)
                            put("object_type", it.objectType.name)
                            put("recommendation_type", it.recommendationType)
                            put("phrase", it.recommendationPhrase)
                            // Ids ["4","9"] are stored as "4,9". An empty list is stored as an
                            // empty string, and read turns that back into an empty list by
                            // dropping empty pieces.
                            put("recommendation_ids", it.recommendationIds.joinToString(","))
                        })
                    }
                    db.setTransactionSuccessful()
                } finally {
                    // If anything in the block throws, the transaction ends without being marked
                    // successful, so the deletes are rolled back along with the inserts.
                    db.endTransaction()
                }
            }.toObservable()

    /** Forgets every stored recommendation. */
    fun clear() {
        database.delete(TABLE, null, null)
    }

    /**
     * valueOf throws for an object_type that matches no enum name.
     */
    private fun read(c: Cursor) = Recommendation(
            c.getString(c.getColumnIndexOrThrow("object_id")),
            RecommendationObjectType.valueOf(c.getString(c.getColumnIndexOrThrow("object_type"))),
            c.getString(c.getColumnIndexOrThrow("recommendation_type")),
            c.getString(c.getColumnIndexOrThrow("phrase")),
            c.getString(c.getColumnIndexOrThrow("recommendation_ids")).split(',').filter { it.isNotEmpty() })

    private companion object {
        const val TABLE = "recommendations"
    }
}
