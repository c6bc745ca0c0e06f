/*
 * Two-way URL encoding helpers around UTF-8 URLEncoder and URLDecoder, built to tolerate text that
 * may already be encoded. encode decodes first so that an already encoded value is not encoded
 * twice. decode leaves values that need no encoding, or that are malformed, as they are.
 * isCorrectEncoded reports whether text either needs no encoding or really carries escapes, and
 * removeEmoji strips characters outside a fixed set of Unicode categories.
 */
package com.evroria.sportup.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class URLdecodec {

    private static final String encoding = StandardCharsets.UTF_8.name();

    /**
     * Null becomes an empty string. Otherwise the text is decoded first and then encoded, so
     * "a%20b" gives "a+b" rather than "a%2520b". A malformed escape such as "100%" makes the
     * decode throw; that is ignored, and the raw text is encoded to "100%25".
     */
    public static String encode(String s) {
        if (s != null) {
            try {
                try {
                    s = URLDecoder.decode(s, encoding);
                } catch (Exception ignored) {
                }
                return URLEncoder.encode(s, encoding);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        } else {
            return "";
        }
    }

    public static String decode(String s) {
        if (s != null) {
            try {
                String result;
                // Text that is unchanged by encoding contains only letters, digits and ".-*_", so
                // there is nothing to decode. "a+b" encodes to "a%2Bb", takes the else branch and
                // decodes to "a b".
                if (s.equals(URLEncoder.encode(s, encoding))) {
                    result = s;
                } else {
                    try {
                        result = URLDecoder.decode(s, encoding);
                    } catch (IllegalArgumentException malformed) {
                        result = s;
                    }
                }
                // When SanctionUtils.isWorldRegion() is true, the decoded text is passed through
                // TransliterationUtil.transliterate before it is returned.
                return SanctionUtils.isWorldRegion() ? TransliterationUtil.transliterate(result) : result;
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        } else {
            return "";
        }
    }

    /**
     * Returns true when the text needs no encoding, or when decoding it changes it. "a%20b"
     * decodes to "a b", so it is true; "a b" needs encoding and is unchanged by decoding, so it is
     * false.
     */
    public static boolean isCorrectEncoded(String s) {
        if (s != null) {
            try {
                String encodedText = URLEncoder.encode(s, encoding);
                String decodedText = URLDecoder.decode(encodedText, encoding);
                return isShouldNotBeEncoded(decodedText)
                        ||
                        isNotTheSameStringOnDecoding(decodedText);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        } else {
            return false;
        }
    }

    private static boolean isNotTheSameStringOnDecoding(String s) {
        try {
            return !s.equals(URLDecoder.decode(s, encoding));
        } catch (Exception ignored) {
            // Malformed escapes make URLDecoder throw; they count as "not changed", so
            // isCorrectEncoded can still be true only through the other test.
            return false;
        }
    }

    private static boolean isShouldNotBeEncoded(String s) throws UnsupportedEncodingException {
        return s.equals(URLEncoder.encode(s, encoding));
    }

    public static String removeEmoji(String input) {
        // Keeps letters, marks, numbers, punctuation, separators, format characters, surrogates
        // and whitespace. Any other code point, such as symbols of category S, is removed. input
        // must not be null.
        return input.replaceAll("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]", "");
    }
}
