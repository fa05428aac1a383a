package com.valvotia.android.music;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Writes silent 8 kHz mono 16-bit WAV files with RIFF INFO tags, for the media store stand-in.
 */
public final class AudioFiles {

    private AudioFiles() {
    }

    /**
     * @param tags INFO ids and values in pairs, e.g. "INAM", "Title", "IART", "Artist"
     */
    public static File wav(File file, double seconds, String... tags) throws IOException {
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        info.write("INFO".getBytes(StandardCharsets.US_ASCII));
        for (int i = 0; i < tags.length; i += 2) {
            byte[] text = (tags[i + 1] + "\0").getBytes(StandardCharsets.UTF_8);
            info.write(tags[i].getBytes(StandardCharsets.US_ASCII));
            info.write(le(text.length));
            info.write(text);
            if (text.length % 2 == 1) {
                info.write(0);
            }
        }
        int dataSize = (int) (seconds * 8000) * 2;
        ByteBuffer header = ByteBuffer.allocate(44 + 8).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(4 + 24 + 8 + info.size() + 8 + dataSize)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("LIST".getBytes(StandardCharsets.US_ASCII)).putInt(info.size());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array(), 0, header.position());
            info.writeTo(out);
            out.write("data".getBytes(StandardCharsets.US_ASCII));
            out.write(le(dataSize));
            out.write(new byte[dataSize]);
        }
        return file;
    }

    private static byte[] le(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }
}
