package recommendations.data.remote

import recommendations.data.RecommendationObjectType

/**
 * A recommendation as the remote service sends it.
 */
data class RemoteRecommendation(val objectId: String,
                                val objectType: RecommendationObjectType,
                                val recommendationType: String,
                                val recommendationPhrase: String? = null,
                                val recommendationIds: List<String>? = null)
