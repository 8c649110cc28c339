/*
 * Passes fields of gateway auth results to registered mappers and has each one save a typed record
 * into its own session store. Each mapper sees only the keys it declares. Instances come only from
 * Builder, which gathers mappers and can build once. For every mapper, the result's filteredNode
 * is parsed again, cut down by filterNode to that mapper's keys, and read into ApiAuthData or
 * UserAuthData.
 */
package app.auth.gateway

import app.settings.keys.ConfigKey
import app.settings.keys.KeyMarker
import app.settings.keys.UserKey
import app.settings.keys.UserKeyMarker
import app.auth2.AuthFieldsProvider
import app.auth2.PreferencesStore
import app.auth2.UserConsent
import app.dynamicpage.model.AudioSettings
import app.json.JsonNodeReader
import com.garlemex.core.auth.api.gateway.GatewayJsonApiAuthResult
import com.garlemex.core.auth.api.gateway.GatewayJsonUserAuthResult
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.util.Collections
import java.util.LinkedList

class AuthResultMapper private constructor(
    val apiAuthMappers: List<KeyMarker>,
    val userAuthMappers: List<UserKeyMarker>
) {
    
    fun mapApiAuthResult(root: GatewayJsonApiAuthResult) {
        // Iterating applies the cast to each element, so every registered mapper must also
        // implement AuthFieldsProvider.
        for (key in apiAuthMappers as Iterable<AuthFieldsProvider>) {
            val fields = key.getRequiredFields().map { it.key }
            val node = filterNode(JsonNodeReader.createTreeParser(root.filteredNode, JsonNodeReader.mapper), fields)
            
            // Country is null when the response lacks it or when the mapper's required fields do
            // not list it.
            val countryNode = node.get(ConfigKey.COUNTRY.key)
            key.authSession.saveApiAuthData(
                PreferencesStore.ApiAuthData(countryNode?.asText())
            )
        }
    }
    
    fun mapUserAuthResult(root: GatewayJsonUserAuthResult) {
        for (key in userAuthMappers as Iterable<AuthFieldsProvider>) {
            val fields = key.getUserFields().map { it.key }
            val node = filterNode(JsonNodeReader.createTreeParser(root.filteredNode, JsonNodeReader.mapper), fields)
            
            val audioSettingsNode = node.get(UserKey.AUDIO_SETTINGS.key)
            // Nested objects are written back to JSON text and parsed by fromJson; an absent key
            // gives null.
            val audioSettings = audioSettingsNode?.let {
                AudioSettings.fromJson(it.toString())
            }
            
            val consentNode = node.get(UserKey.CONSENT.key)
            val userConsent = consentNode?.let {
                UserConsent.fromJson(it.toString())
            }
            
            key.authSession.saveUserAuthData(
                PreferencesStore.UserAuthData(
                    node.get(UserKey.BLOG_NAME.key)?.asText(),
                    node.get(UserKey.USER_PICTURE.key)?.asText(),
                    node.get(UserKey.COUNTRY.key)?.asText(),
                    node.get(UserKey.DEFAULT_PLAYLIST_ID.key)?.asText(),
                    audioSettings,
                    node.get(UserKey.HAS_CONSENT.key)?.booleanValue(),
                    userConsent
                )
            )
        }
    }
    
    /**
     * Builds an object holding only the listed keys that exist, so tree {"a":1,"b":2} with keys
     * ["a","c"] gives {"a":1}. Missing keys are skipped, not set to null, and a repeated key just
     * sets the same child again.
     */
    fun filterNode(parser: JsonParser, filteredKeys: Iterable<String>): ObjectNode {
        // Jackson's readValueAsTree needs the parser to carry a codec, so this method relies on
        // the parser passed in having one.
        val objectNode = parser.codec.createObjectNode() as ObjectNode
        val treeNode = parser.readValueAsTree<JsonNode>()
        for (key in filteredKeys) {
            val child = treeNode.get(key)
            if (child != null) {
                objectNode.set<JsonNode>(key, child)
            }
        }
        return objectNode
    }
    
    /**
     * Mappers run in the order they are added, and one builder yields at most one
     * AuthResultMapper.
     */
    class Builder {
        private var built = false
        private val apiAuthMappers = LinkedList<KeyMarker>()
        private val userAuthMappers = LinkedList<UserKeyMarker>()
        
        fun addApiAuthMapper(mapper: KeyMarker): Builder {
            checkNotBuilt()
            apiAuthMappers.add(mapper)
            return this
        }
        
        fun addUserAuthMapper(mapper: UserKeyMarker): Builder {
            checkNotBuilt()
            userAuthMappers.add(mapper)
            return this
        }
        
        fun build(): AuthResultMapper {
            checkNotBuilt()
            // Once built is set, any later add or build throws. This keeps the unmodifiable views
            // handed to the mapper from changing through the builder's own lists.
            built = true
            return AuthResultMapper(
                Collections.unmodifiableList(apiAuthMappers),
                Collections.unmodifiableList(userAuthMappers)
            )
        }
        
        fun checkNotBuilt() {
            if (built) {
                throw IllegalStateException("This builder has already been used")
            }
        }
    }
}
