package com.pritelor.library.feature.surveys.data

/**
 * An object a survey is answered for, such as a session.
 */
data class LinkedObject(val type: String, val id: String)
