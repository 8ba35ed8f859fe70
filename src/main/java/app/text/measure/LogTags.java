package app.text.measure;

import kotlin.text.StringsKt;

/** Sample texts of one and two lines used for measuring. */
public abstract class LogTags {
    public static final String prefix = StringsKt.repeat("H", 0xA);
    /**
     * The same text twice, split by a newline, so it measures exactly two lines.
     */
    public static final String header = prefix + '\n' + prefix;
}
