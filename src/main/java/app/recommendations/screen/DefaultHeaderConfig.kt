/*
 * Turns a recommendation type into header display data by looking the type up in a JSON mapping
 * read from Settings. When the setting is absent, a built-in default mapping is used that hides
 * the header for three types. It also supplies the instructions title from Settings, falling back
 * to a bundled string resource.
 */
package app.recommendations.screen

import com.selbero.azimov.Settings
import app.platform.library.feature.recommendations.screen.view.header.HeaderData
import app.platform.library.util.trimJson
import app.platform.library.feature.recommendations.StringResources
import org.json.JSONException
import org.json.JSONObject

/**
 * Simple implementation of the [HeaderConfig] that uses service preferences to configure the looks
 * of the header
 */
class DefaultHeaderConfig : HeaderConfig {
    /**
     * A null type returns null before any JSON work is done.
     */
    override fun headerFor(type: String?): HeaderData? {
        if (type == null) {
            return null
        }
        // The default mapping is parsed again on each call; if parsing fails, an empty object is
        // used, so every lookup of a type then finds nothing unless Settings provides a mapping.
        val defaultJson: JSONObject = try {
            JSONObject(
                trimJson("""
                {
                    "e": {
                        "image_url": "",
                        "header_text": "",
                        "hidden": true
                    },
                    "et_exhibitor": {
                        "image_url": "",
                        "header_text": "",
                        "hidden": true
                    },
                    "et_demo": {
                        "image_url": "",
                        "header_text": "",
                        "hidden": true
                    }
                }
            """)
            )
        } catch (e: JSONException) {
            JSONObject()
        }

        // get header json
        val headerData =
            Settings.getJsonObject("CONFIG_recommendation_header_mapping", defaultJson)

        // now get the info for the indicated recommendation type
        val data = headerData.optJSONObject(type)

        // A type with no entry gives null; for an entry, a missing "hidden" field counts as false,
        // so the header shows unless the entry hides it.
        return if (data != null) {
            val imageUrl = data.optString("image_url")
            val headerText = data.optString("header_text")
            val hidden = data.optBoolean("hidden", false)

            // The constructor takes the text before the image URL, which is the reverse of the
            // order the fields are read in.
            HeaderData(headerText, imageUrl, hidden)
        } else {
            null
        }
    }

    override fun instructionsTitle(): String {
        return Settings.getString(
            "SEMANTICS_matches_instructions_title",
            StringResources.SEMANTICS_matches_instructions_title
        )
    }
}
