/*
 * Query task that turns parser input into a JsonEntity through the repository's converter and
 * parses its json text into a ResultSet with the parser's ObjectMapper. The ResultSet is passed to
 * accessCacheSections, and the task returns the entity together with a soft TTL.
 */
package app.dynamicpage.converter

import app.data.model.JsonEntity
import app.data.model.ResultSet
import app.database.core.QueryCallable
import app.network.exceptions.ParseException2
import app.request2.CacheEntry
import app.response.ResultWrapper
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.util.concurrent.TimeUnit

class PageCallable(private val repository: CustomDynamicPageJsonEntityConverter,
                      private val jsonParser: JsonParser,
                      private val cacheOptions: CacheEntry)
    : QueryCallable<ResultWrapper> {

    override fun call(): ResultWrapper {
        val jsonEntity = repository.jsonEntityConverter.convert(jsonParser, cacheOptions) as JsonEntity

        val mapper = jsonParser.codec as ObjectMapper
        // This setting changes the mapper taken from jsonParser.codec itself, so it stays in
        // effect for anything else that uses that mapper.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

        val dynamicPage: ResultSet? = try {
            mapper.readValue(jsonEntity.json, ResultSet::class.java)
        } catch (e: IOException) {
            // A parse IOException is turned into ParseException2, whose message includes the raw
            // json text.
            throw ParseException2("Couldn't parse JsonEntity to DynamicPage. Json -> ${jsonEntity.json!!}")
        }

        if (dynamicPage == null) {
            throw ParseException2("The parsed DynamicPage is null.")
        } else {
            CustomDynamicPageJsonEntityConverter.accessCacheSections(repository, dynamicPage)
        }

        // count is treated as seconds: 3600 sets softTtl to 3,600,000 ms. Zero or a negative count
        // leaves the existing softTtl unchanged.
        val expire = dynamicPage.count
        if (expire > 0) {
            cacheOptions.softTtl = TimeUnit.SECONDS.toMillis(expire.toLong())
        }

        // The returned TTL is read after the update above, so it shows the parsed value whenever
        // count was positive.
        return ResultWrapper(jsonEntity, cacheOptions.softTtl)
    }
}
