package app.platform.library.feature.recommendations.controller.model

/** A recommendation, as the controller hands it out. */
typealias Recommendation = recommendations.data.Recommendation
