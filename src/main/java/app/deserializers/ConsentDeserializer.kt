/*
 * Reads a JSON object into a UserConsent from two boolean fields and a consent string. Missing
 * fields do not throw: path returns a missing node, whose booleanValue is false and whose
 * textValue is null.
 */
package app.deserializers

import app.auth2.UserConsent
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class ConsentDeserializer : StdDeserializer<UserConsent>(UserConsent::class.java) {
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): UserConsent {
        val node = jp.codec.readTree<TreeNode>(jp) as JsonNode
        return UserConsent(
            node.path("STATISTICS").booleanValue(),
            node.path("TARGETED_ADS").booleanValue(),
            node.path("CONSENT_STRING").textValue())
    }
}
