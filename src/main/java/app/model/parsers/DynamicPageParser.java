/*
 * Transformer that turns a ResultWrapper holding a JsonEntity into a DynamicPage, parsing the JSON
 * with a new Jackson ObjectMapper on each call. A parse failure becomes an IOException whose
 * message includes the raw JSON. sneakyThrow lets that checked exception leave transform even
 * though transform does not declare it.
 */
package app.model.parsers;

import app.data.model.JsonEntity;
import app.dynamicpage.model.DynamicPage;
import app.request2.Transformer;
import app.response.ResultWrapper;

import com.fasterxml.jackson.databind.ObjectMapper;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class DynamicPageParser implements Transformer {

    @Override
    public Object transform(Object data) {
        try {
            DynamicPage dynamicPage;

            if (data != null) {
                // The payload must be a JsonEntity. Any other type fails with a
                // ClassCastException, which the outer catch rethrows unchanged.
                ResultWrapper resultWrapper = (ResultWrapper) data;
                ObjectMapper objectMapper = new ObjectMapper();

                try {
                    Object obj = objectMapper.readValue(((JsonEntity) resultWrapper.payload).json, DynamicPage.class);

                    Intrinsics.checkExpressionValueIsNotNull(obj, "mapper.readValue(data.js\u2026amicPageData::class.java)");
                    dynamicPage = (DynamicPage) obj;
                } catch (IOException unused) {
                    StringBuilder stringBuilder = new StringBuilder();

                    stringBuilder.append("Couldn't parse DynamicPageJsonEntityResult to DynamicPageData. Json -> ");
                    stringBuilder.append(((JsonEntity) resultWrapper.payload).json);

                    throw new IOException(stringBuilder.toString());
                }
            } else {
                Intrinsics.throwJavaNpe("data");
                throw null;
            }

            return dynamicPage;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is and no
        // RuntimeException is ever returned.
        throw (T) thrown;
    }
}
