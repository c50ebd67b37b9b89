/*
 * Shares one charset constant, so reading and writing agree on the encoding.
 */
package encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Encodings {
    /**
     * The slots file is read and written as UTF-8.
     */
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
