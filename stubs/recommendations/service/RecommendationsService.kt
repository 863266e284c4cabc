// A stand-in for the remote recommendations service: it answers with the recommendations the caller
// put in for each source and keeps the ratings sent to it.
package recommendations.service

import recommendations.data.remote.RemoteRecommendation

object RecommendationsService {

    /** The recommendations served, by source. */
    val recommendations = HashMap<String, List<RemoteRecommendation>>()

    /** The ratings received, by object id: true where positive. */
    val ratings = HashMap<String, Boolean>()
}
