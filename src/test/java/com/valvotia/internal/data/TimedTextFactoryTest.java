/*
 * Checks TimedTextFactory's readers and writers: plain text, WSY XML, JSON, the encoded karaoke
 * list and hand-built MSY bytes. The times helper flattens a TimedText's karaoke list into
 * text@start-end entries, with newlines shown as "|", so timings compare as one string.
 */
package com.valvotia.internal.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvotia.internal.data.TimedText.Karaoke;

import org.junit.Test;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

public class TimedTextFactoryTest {

    private static String times(TimedText text) {
        StringBuilder sb = new StringBuilder();
        for (Karaoke k : text.getKaraokeList()) {
            sb.append(text.substring(k.startChar, k.endChar).replace("\n", "|"))
                    .append('@').append(k.startTime).append('-').append(k.endTime).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void readsEachFormatAndWritesItBack() throws Exception {
        TimedText plain = TimedTextFactory.fromText("first line\nsecond");
        assertEquals(2, plain.split("\n").length);
        assertTrue(plain.getKaraokeList().isEmpty());

        String wsy = "<wsy><line><linenum>2</linenum>"
                + "<word><starttime>100</starttime><endtime>400</endtime><wordstring>ab</wordstring></word>"
                + "<word><starttime>400</starttime><endtime>900</endtime><wordstring>cd</wordstring></word>"
                + "</line><line><linenum>2</linenum>"
                + "<word><starttime>1000</starttime><endtime>1500</endtime><wordstring>ef</wordstring></word>"
                + "</line></wsy>";
        TimedText karaoke = TimedTextFactory.fromWsy(wsy);
        assertEquals("abcd\nef", karaoke.toString());
        // Words in a line join without spaces; the line break gets a zero-length entry at the
        // previous word's end, 900, before the next line starts at 1000.
        assertEquals("ab@100-400 cd@400-900 |@900-900 ef@1000-1500", times(karaoke));

        // Both round trips must keep the text and every start and end time.
        TimedText back = TimedTextFactory.fromJson(TimedTextFactory.toJson(karaoke).toString());
        assertEquals(karaoke.toString(), back.toString());
        assertEquals(times(karaoke), times(back));

        List<Karaoke> decoded = TimedTextFactory.decodeKaraokeList(
                TimedTextFactory.encodeKaraokeList(karaoke.getKaraokeList()));
        assertEquals(times(karaoke), times(new TimedText(karaoke.toString(), decoded)));
    }

    /** An MSY file of two lines made by hand from the format the reader expects. */
    @Test
    public void readsMsyLinesWithTheirTimes() throws Exception {
        // 204 header bytes, then one 2-byte time and one 8-byte UTF-16LE text slot per line: 224
        // bytes for two lines.
        byte[] data = new byte[204 + 2 * 2 + 2 * 8];
        put(data, 0, "MHDROBJT".getBytes("US-ASCII"));
        data[8] = 44;
        put(data, 12, "2.00".getBytes("US-ASCII"));
        data[24] = 1; // lines end at their terminator; a zero time base leaves the data as it is
        put(data, 44, "MLRCOBJT".getBytes("US-ASCII"));
        data[56] = 2; // lines
        data[66] = 8; // bytes a line
        data[204] = 10; // 10 x 10 ms
        data[206] = 50;
        Charset utf16 = Charset.forName("UTF-16LE");
        // "ab" fills 4 of its 8 bytes; the zero bytes after it end the line.
        put(data, 208, "ab".getBytes(utf16));
        put(data, 216, "c".getBytes(utf16));

        TimedText text = TimedTextFactory.fromMsy(data);
        assertEquals("ab\nc", text.toString());
        // Times 10 and 50 become 100 and 500 ms. The first line ends where the second starts and
        // the break sits at 500; the last line has no later time, so it ends at Integer.MAX_VALUE.
        assertEquals("ab@100-500 |@500-500 c@500-" + Integer.MAX_VALUE, times(text));
        data[24] = 0; // not encrypted: the lines are read whole all the same
        assertEquals("ab\nc", TimedTextFactory.fromMsy(data).toString());

        data[0] = 'X';
        try {
            TimedTextFactory.fromMsy(data);
            throw new AssertionError("a bad marker must be refused");
        } catch (TimedTextFactoryException expected) {
        }
        // The marker is restored so that the next case fails only because the array is cut to 20
        // bytes, inside the header.
        data[0] = 'M';
        try {
            TimedTextFactory.fromMsy(Arrays.copyOf(data, 20));
            throw new AssertionError("a file cut short in its header must be refused");
        } catch (TimedTextFactoryException expected) {
        }
    }

    private static void put(byte[] data, int offset, byte[] bytes) {
        System.arraycopy(bytes, 0, data, offset, bytes.length);
    }
}
