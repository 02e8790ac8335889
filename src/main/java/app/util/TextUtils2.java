/*
 * Text helpers that estimate how many characters fit a pixel width by measuring the letter x with
 * one shared static glyph layout, treating every character as that wide. The class also formats
 * numbers with two decimals and times in clock style.
 */
package app.util;

import c.b.a.l.r.d_2;

import java.text.DecimalFormat;

public class TextUtils2 {
    public static DecimalFormat decimalFormat = new DecimalFormat("0.00");
    public static d_2 glyphLayout = new d_2();

    /**
     * The comparison is strict, so a gap exactly equal to tolerance is not near; isNear(1.0, 1.3,
     * 0.5) is true.
     */
    public static boolean isNear(float value, float target, float tolerance) {
        return (value > target ? value - target : target - value) < tolerance;
    }

    public static boolean isTruncated(c.b.a.l.r.b_2 font, String text, int maxWidth) {
        if (font != null) {
            glyphLayout.c(font, "x");
            // This is float division: 100 over an x width of 8 allows 12.5, truncated to 12, so 13
            // characters count as truncated. Below one x the count is 0 while the float is not, so
            // any non-empty text counts; a null font gives false.
            Float charsPerLine = new Float(maxWidth / glyphLayout.b);
            return text.length() > charsPerLine.intValue() && charsPerLine.floatValue() != 0.0f;
        }
        return false;
    }

    // Breaks the text into lines of at most as many characters as "x" fits into maxWidth.
    public static String wrapText(c.b.a.l.r.b_2 font, String str, int maxWidth) {
        glyphLayout.c(font, "x");
        Float charsPerLine = new Float(maxWidth / glyphLayout.b);
        // Text that already fits, or a width narrower than one x, comes back unchanged.
        if (str.length() <= charsPerLine.intValue() || charsPerLine.intValue() == 0) {
            return str;
        }
        StringBuffer stringBuffer = new StringBuffer("");
        int lineStart = 0;
        int lineEnd = charsPerLine.intValue();
        // The end walks back from the limit to the last space; with no space the line is cut hard
        // at the limit. For "hello world foo" at 8 characters, index 8 is r and the walk stops at
        // the space at 5, giving hello.
        while (str.charAt(lineEnd) != ' ' && lineEnd > 0 + lineStart) {
            lineEnd--;
        }
        if (lineEnd == 0) {
            lineEnd = lineStart + charsPerLine.intValue();
        }
        String line = str.substring(lineStart, lineEnd).trim();
        int newlineOffset = 0;
        boolean foundNewline = false;
        int index = 0;
        // A newline inside the candidate line ends the line just after the first one, so breaks
        // already in the text are kept.
        while (!foundNewline && index < line.length()) {
            if (line.charAt(index) == '\n') {
                newlineOffset = index + 1;
                foundNewline = true;
            }
            index++;
        }
        if (foundNewline) {
            lineEnd = newlineOffset;
        }
        stringBuffer.append(str.substring(lineStart, lineEnd).trim()).append("\n");
        int boundary = lineEnd + charsPerLine.intValue();
        // When the rest fits in one more line, it is appended with no trailing newline and the
        // text returns.
        if (boundary >= str.length()) {
            stringBuffer.append(str.substring(lineEnd).trim());
            return stringBuffer.toString();
        }
        // From here boundary is the current line's start and lineEnd its limit; each pass repeats
        // the backtrack, hard cut and newline check, so the example above ends as hello, world and
        // foo on three lines.
        int previousEnd = lineEnd;
        lineEnd = boundary;
        boundary = previousEnd;
        while (true) {
            while (str.charAt(lineEnd) != ' ' && lineEnd > boundary) {
                lineEnd--;
            }
            if (lineEnd == boundary) {
                lineEnd = boundary + charsPerLine.intValue();
            }
            String nextLine = str.substring(boundary, lineEnd).trim();
            int position = 0;
            int offset = 0;
            boolean found = false;
            while (!found && position < nextLine.length()) {
                if (nextLine.charAt(position) == '\n') {
                    offset = position + 1;
                    found = true;
                }
                position++;
            }
            if (found) {
                lineEnd = boundary + offset;
            }
            stringBuffer.append(str.substring(boundary, lineEnd).trim()).append("\n");
            int nextEnd = lineEnd + charsPerLine.intValue();
            if (nextEnd >= str.length()) {
                stringBuffer.append(str.substring(lineEnd).trim());
                return stringBuffer.toString();
            }
            boundary = lineEnd;
            lineEnd = nextEnd;
        }
    }

    public static String format(float value) {
        // The result always has two decimals, rounded half-even and written with the default
        // locale's separator, so 3.14159 gives 3.14.
        return decimalFormat.format(value);
    }

    public static String formatTime(float seconds) {
        // Fractions are truncated and hours appear only when nonzero: 3725 seconds gives 1:02:05
        // and 125 gives 02:05.
        int hours = (int) (seconds / 3600.0f);
        int minutes = (int) ((seconds % 3600.0f) / 60.0f);
        int secs = (int) (seconds % 60.0f);
        return hours == 0 ? String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(secs)) : String.format("%d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(secs));
    }
}
