package app.text.measure;

import strings.StringPrefixUtils;

/** Sample texts of one and two lines used for measuring. */
public abstract class LogTags {
    public static final String prefix = StringPrefixUtils.repeat(0xA, "H");
    /**
     * The same text twice, split by a newline, so it measures exactly two lines.
     */
    public static final String header = prefix + '\n' + prefix;
}
