/*
 * Implements JsonTool with Jackson and gives each thread its own ObjectMapper through a
 * ThreadLocal, built on that thread's first use. All four methods use that mapper. Failures are
 * logged and become return values rather than exceptions: serialization yields an empty string and
 * deserialization yields null, so callers must check for these.
 */
package ru.dranotra.italk.webrtc.utils.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;
import java.io.Reader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JacksonImpl implements JsonTool {

    private static final Logger log = LoggerFactory.getLogger(JacksonImpl.class);

    private static final ThreadLocal<ObjectMapper> om = new ThreadLocal<ObjectMapper>() {
        @Override
        protected ObjectMapper initialValue() {
            final ObjectMapper objectMapper = new ObjectMapper();
            // Unknown JSON fields are skipped instead of failing the whole read.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Dates are written as numeric timestamps. With nanoseconds turned off, java.time
            // values come out as epoch milliseconds rather than seconds with a fraction.
            objectMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, true);
            objectMapper.configure(SerializationFeature.WRITE_DATE_TIMESTAMPS_AS_NANOSECONDS, false);
            // Without this module, java.time types could not be mapped.
            objectMapper.registerModule(new JavaTimeModule());

            return objectMapper;
        }
    };

    public void init() {}

    @Override
    public String serialize(Object obj) {
        try {
            return om.get().writeValueAsString(obj);
        } catch (IOException e) {
            log.error("Serialization error", e);
            // On failure the caller gets an empty string, not null.
            return "";
        }
    }

    @Override
    public String serialize(Object obj, boolean pretty) {
        try {
            // The pretty writer is built from the same per-thread mapper, so it keeps the features
            // set above.
            return pretty
                    ? om.get().writerWithDefaultPrettyPrinter().writeValueAsString(obj)
                    : om.get().writeValueAsString(obj);
        } catch (IOException e) {
            log.error("Serialization error", e);
            return "";
        }
    }

    @Override
    public <T> T deserialize(String text, Class<T> type) {
        try {
            return om.get().readValue(text, type);
        } catch (IOException e) {
            log.error("Deserialization error", e);
            // A null result covers malformed JSON and mapping errors alike, because Jackson's
            // processing exceptions extend IOException.
            return null;
        }
    }

    @Override
    public <T> T deserialize(Reader reader, Class<T> type) {
        try {
            return om.get().readValue(reader, type);
        } catch (IOException e) {
            log.error("Deserialization error", e);
            return null;
        }
    }
}
