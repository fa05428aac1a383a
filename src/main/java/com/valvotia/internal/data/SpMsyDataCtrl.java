/*
 * Parses a binary lyrics-sync blob into a list of line times and a list of line texts. parse runs
 * readHeader, which checks an 8-byte marker, a header size of 44 and four version bytes, and
 * stores the encryption flag, time mode and 16-bit key in the shared header object. It then runs
 * readLyrics, which checks a second marker at offset 44, reads the line count and line length,
 * decodes timestamps from offset 204, and decodes the fixed-length UTF-16LE lines that follow
 * them. Multi-byte fields are little-endian, and readLyrics depends on the header fields already
 * being stored, so the two reads must run in that order. Each failure path reports through
 * SaveOnSubscribe and yields 90001.
 */
package com.valvotia.internal.data;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

class SpMsyDataCtrl
{
    public class Basic_Object      { public char[] ID = new char[8]; public int size = 0; }
    public class Header_Device_Info { byte    deviceType = 0;  int      deviceId   = 0;  byte    deviceFlag = 0;}
    /**
     * Filled by readHeader: encrypted comes from byte 24, timeMode from byte 25, and timeBase from
     * bytes 26-27 read as a little-endian value from 0 to 65535.
     */
    public class Header_File_Info   { byte    encrypted  = 0;  byte    timeMode   = 0;  int      timeBase   = 0;}
    public class Header_Lic_Info    { byte[]  licenseType = new byte[2];  byte[]  licenseCode = new byte[6];}

    /**
     * Must equal data bytes 12-15, compared with Arrays.equals.
     */
    private static final byte[] VERSION_BYTES = new byte[] {50,46,48,48};
    /**
     * Must equal data bytes 0-7 before anything else is read.
     */
    private static final byte[] HEADER_MARKER = new byte[] {77,72,68,82,79,66,74,84};
    /**
     * Must equal data bytes 44-51, which start right after the 44-byte header.
     */
    private static final byte[] LYRICS_MARKER = new byte[] {77,76,82,67,79,66,74,84};

    /**
     * Header state that readHeader writes and that getTimeBase and readLyrics read later; only
     * version and fileInfo are written during parsing.
     */
    private class HeaderInfo {
        byte[] version = new byte[4];
        private Header_Device_Info deviceInfo = new Header_Device_Info();
        Header_File_Info fileInfo = new Header_File_Info();
        private Header_Lic_Info licenseInfo = new Header_Lic_Info();

        public void setDeviceInfo(Header_Device_Info deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public void setLicenseInfo(Header_Lic_Info licenseInfo) {
            this.licenseInfo = licenseInfo;
        }
    }

    /**
     * lineCount comes from bytes 56-59, timeOffset from bytes 64-65 and lineLength from bytes
     * 66-67, each little-endian.
     */
    private class LyricsInfo    { int      lineCount  = 0;  int      timeOffset = 0;  int      lineLength = 0;}

    private HeaderInfo header = null;
    private LyricsInfo lyricsInfo = null;
    /**
     * Stays null until readLyrics passes its line-count check; a later failure in readLyrics
     * leaves the array allocated but only partly filled.
     */
    private int[] times = null;
    private String[] lyrics = null;

    /**
     * Gives each instance its own header parts and lyrics counters, because readHeader and
     * readLyrics write into them.
     */
    public SpMsyDataCtrl() {
        this.header = new HeaderInfo();
        this.header.setDeviceInfo(new Header_Device_Info());
        this.header.fileInfo = new Header_File_Info();
        this.header.setLicenseInfo(new Header_Lic_Info());
        this.lyricsInfo = new LyricsInfo();
    }

    /**
     * Returns the internal array itself, not a copy, so callers see the values written by the last
     * readLyrics.
     */
    public int[] getTimes() {
        return times;
    }

    public String[] getLyrics() {
        return lyrics;
    }

    /**
     * Returns 0 only when both readHeader and readLyrics return 0; otherwise it returns their
     * 90001, or 90001 directly for null input.
     */
    public int parse(byte[] data)
    {
        // Preset to the failure code so that the null branch returns 90001 without assigning it
        // again.
        int retCode = 90001;

        if (data == null)
        {
            SaveOnSubscribe.setErrorCode(90001);
            SaveOnSubscribe.writeErrorMessage("getSyncData:Data Parameter is Null Error.");
        }
        else if (data.equals(""))
        {
            SaveOnSubscribe.setErrorCode(90001);
            SaveOnSubscribe.writeErrorMessage("getSyncData:Data Parameter is Blank Error.");
        }
        else
        {

            // Header情報
            if (0 == (retCode = readHeader(data)))
            {
                // LyricsObject情報
                if (0 == (retCode = readLyrics(data)))
                {
                    // Restates success after both reads have set the code to 0 themselves.
                    SaveOnSubscribe.setErrorCode(0);
                    retCode = 0;
                }
            }
        }
        return retCode;
    }

    /**
     * Validates the fixed 44-byte header step by step and returns 0 or 90001; each step runs only
     * if the one before it passed.
     */
    private int readHeader(byte[] data)
    {
        int retCode = 0;
        byte[] headerID = new byte[8];
        byte[] headerSize = new byte[4];
        byte[] buf = new byte[4];
        int i = 0;
        int calcSize = 0;
        int loopMax = 0;

        if (data == null)
        {
            SaveOnSubscribe.setErrorCode(90001);
            SaveOnSubscribe.writeErrorMessage("ReadHeaderObjt:Data Parameter is Null Error.");

            retCode = 90001;
        }
        else if (data.equals(""))
        {
            SaveOnSubscribe.setErrorCode(90001);
            SaveOnSubscribe.writeErrorMessage("ReadHeaderObjt:Data Parameter is Blank Error.");
            retCode = 90001;
        }
        else
        {
            // ID
            try
            {
                // Input shorter than 8 bytes makes arraycopy throw IndexOutOfBoundsException,
                // which the catch below turns into an error report and 90001.
                System.arraycopy(data, 0, headerID, 0, 8);
            }
            catch (IndexOutOfBoundsException e)
            {
                SaveOnSubscribe.setErrorCode(90001);
                SaveOnSubscribe.writeErrorMessage("ReadHeaderObjt::Header IndexOutOfBounds:"+ e.getMessage());
                return 90001;
            }
            catch(ArrayStoreException e)
            {
                SaveOnSubscribe.setErrorCode(90001);
                SaveOnSubscribe.writeErrorMessage("ReadHeaderObjt::Header ArrayStore:"+ e.getMessage());
                return 90001;
            }
            catch(NullPointerException e)
            {
                SaveOnSubscribe.setErrorCode(90001);
                SaveOnSubscribe.writeErrorMessage("ReadHeaderObjt::Header NullPointer:"+ e.getMessage());
                return 90001;
            }

            if (false == Arrays.equals(headerID, HEADER_MARKER)) {
                SaveOnSubscribe.setErrorCode(90001);
                SaveOnSubscribe.writeErrorMessage("ReadHeaderObjt:Header Matching is Error.");
                retCode = 90001;
            }
            else
            {
                // Size
                try
                {
                    System.arraycopy(data, 8, headerSize, 0, 4);
                }
                catch (IndexOutOfBoundsException e)
                {
                    SaveOnSubscribe.setErrorCode(90001);
                    SaveOnSubscribe.writeErrorMessage("ReadHeaderObjt::Size IndexOutOfBounds:" + e.getMessage());
                    return 90001;
                }
                catch (ArrayStoreException e)
                {
                    SaveOnSubscribe.setErrorCode(90001);
                    SaveOnSubscribe.writeErrorMessage("ReadHeaderObjt::Size ArrayStore:" + e.getMessage());
                    return 90001;
                }
                catch (NullPointerException e)
                {
                    SaveOnSubscribe.setErrorCode(90001);
                    SaveOnSubscribe.writeErrorMessage("ReadHeaderObjt::Size NullPointer:" + e.getMessage());
                    return 90001;
                }

                // Decodes the four bytes little-endian by starting at the last byte and shifting
                // left, while (b + 256) % 256 turns a signed byte into 0..255. For example,
                // {0x2C,0,0,0} reads index 3, 2 and 1 as 0 and then index 0 as 44.
                calcSize = 0;
                loopMax = headerSize.length;
                for (i = 0; i < loopMax; i++) {
                    calcSize = (calcSize << 8) + (((int) headerSize[loopMax - 1 - i] + 256) % 256);
                }

                // The header must declare exactly 44 bytes, which matches the fixed offset 44
                // where readLyrics looks for its marker.
                if (44 != calcSize)
                {
                    SaveOnSubscribe.setErrorCode(90001);
                    SaveOnSubscribe.writeErrorMessage("ReadHeaderObjt:Header Size is Error.");
                    retCode = 90001;
                }
                else
                {

                    // version
                    try
                    {
                        // Copies straight into header.version, so the bytes stay there even when
                        // the comparison below fails.
                        System.arraycopy(data, 12, header.version, 0, 4);
                    }
                    catch (IndexOutOfBoundsException e)
                    {
                        SaveOnSubscribe.setErrorCode(90001);
                        SaveOnSubscribe.writeErrorMessage("ReadHeaderObjt::Version IndexOutOfBounds:" + e.getMessage());
                        return 90001;
                    }
                    catch (ArrayStoreException e)
                    {
                        SaveOnSubscribe.setErrorCode(90001);
                        SaveOnSubscribe.writeErrorMessage("ReadHeaderObjt::Version ArrayStore:" + e.getMessage());
                        return 90001;
                    }
                    catch (NullPointerException e)
                    {
                        SaveOnSubscribe.setErrorCode(90001);
                        SaveOnSubscribe.writeErrorMessage("ReadHeaderObjt::Version NullPointer:" + e.getMessage());
                        return 90001;
                    }

                    if (false == Arrays.equals(header.version, VERSION_BYTES))
                    {
                        SaveOnSubscribe.setErrorCode(90001);
                        SaveOnSubscribe.writeErrorMessage("ReadHeaderObjt:Version is Error.");
                        retCode = 90001;
                    }
                    else
                    {
                        // File Data

                        loopMax = 2;
                        // Bytes 16-23 are never read; only the flag, the mode and the 2-byte key
                        // from bytes 24-27 are stored.
                        buf = new byte[2];
                        try
                        {
                            header.fileInfo.encrypted = data[24];
                            header.fileInfo.timeMode = data[25];
                            System.arraycopy(data, 26, buf, 0, 2);
                        }
                        catch (IndexOutOfBoundsException e)
                        {
                            SaveOnSubscribe.setErrorCode(90001);
                            SaveOnSubscribe.writeErrorMessage("ReadHeaderObjt::Value IndexOutOfBounds:" + e.getMessage());
                            return 90001;
                        }
                        catch (ArrayStoreException e)
                        {
                            SaveOnSubscribe.setErrorCode(90001);
                            SaveOnSubscribe.writeErrorMessage("ReadHeaderObjt::Value ArrayStore:" + e.getMessage());
                            return 90001;
                        }
                        catch (NullPointerException e)
                        {
                            SaveOnSubscribe.setErrorCode(90001);
                            SaveOnSubscribe.writeErrorMessage("ReadHeaderObjt::Value NullPointer:" + e.getMessage());
                            return 90001;
                        }
                        // Reset before accumulating, because the loop shifts the field's current
                        // value. Bytes {0x34,0x12} give 0x12 first and then (0x12 << 8) + 0x34 =
                        // 0x1234.
                        header.fileInfo.timeBase = 0;
                        for (i = 0; i < loopMax; i++) {
                            int val = ((int) buf[(buf.length - 1) - i] + 256) % 256;
                            header.fileInfo.timeBase = val + (header.fileInfo.timeBase << 8);
                        }

                        // end Header
                        SaveOnSubscribe.setErrorCode(0);
                    }
                }
            }
        }
        return retCode;
    }

    /**
     * Reads the lyrics object starting at offset 44, fills times and lyrics, and returns 0 or
     * 90001; it must run after readHeader because getTimeBase reads header.fileInfo.
     */
    private int readLyrics(byte[] data)
    {
        int retCode = 0;
        byte[] lyricsID = new byte[8];
        byte[] lyricsSize = new byte[4];
        byte[] buf = null;
        int tmpSize;
        int i;
        int j = 0;
        int timeBase;
        byte[] al_time = new byte[2];
        int al_timeIdx = 0;
        int timeStamp = 0;
        int prev = 0;
        int wrapCount = 0;
        int loopMax = 0;

        if (data == null)
        {
            SaveOnSubscribe.setErrorCode(90001);
            SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt:Data Parameter is Null Error.");

            retCode = 90001;
        }
        else if (data.equals(""))
        {
            SaveOnSubscribe.setErrorCode(90001);
            SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt:Data Parameter is Blank Error.");

            retCode = 90001;
        }
        else
        {
            // lyrics ID
            try
            {
                // The lyrics object begins at offset 44, immediately after the header whose size
                // readHeader required to be 44.
                System.arraycopy(data, 44, lyricsID, 0, 8);
            }
            catch (IndexOutOfBoundsException e)
            {
                SaveOnSubscribe.setErrorCode(90001);
                SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Lyrics IndexOutOfBounds:"+ e.getMessage());
                return 90001;
            }
            catch(ArrayStoreException e)
            {
                SaveOnSubscribe.setErrorCode(90001);
                SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Lyrics ArrayStore:"+ e.getMessage());
                return 90001;
            }
            catch(NullPointerException e)
            {
                SaveOnSubscribe.setErrorCode(90001);
                SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Lyrics NullPointer:"+ e.getMessage());
                return 90001;
            }

            if (false == Arrays.equals(lyricsID, LYRICS_MARKER)) {
                SaveOnSubscribe.setErrorCode(90001);
                SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt:Header Matching is Error.");

                retCode = 90001;
            }
            else
            {
                // 歌詞Object Size
                try
                {
                    System.arraycopy(data, 52, lyricsSize, 0, 4);
                }
                catch (IndexOutOfBoundsException e)
                {
                    SaveOnSubscribe.setErrorCode(90001);
                    SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Size IndexOutOfBounds:"+ e.getMessage());
                    return 90001;
                }
                catch(ArrayStoreException e)
                {
                    SaveOnSubscribe.setErrorCode(90001);
                    SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Size ArrayStore:"+ e.getMessage());
                    return 90001;
                }
                catch(NullPointerException e)
                {
                    SaveOnSubscribe.setErrorCode(90001);
                    SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Size NullPointer:"+ e.getMessage());
                    return 90001;
                }
                // The 4-byte size at 52-55 is decoded little-endian into tmpSize, in the same way
                // as the header size.
                tmpSize = 0;
                for (i = 0; i < lyricsSize.length; i++) {
                    tmpSize = (tmpSize << 8) + (((int) lyricsSize[lyricsSize.length - 1 - i] + 256) % 256);
                }

                // All line
                try
                {
                    // Reuses the 4-byte lyricsSize buffer to read the line count from bytes 56-59.
                    System.arraycopy(data, 56, lyricsSize, 0, 4);
                }
                catch (IndexOutOfBoundsException e)
                {
                    SaveOnSubscribe.setErrorCode(90001);
                    SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Allline IndexOutOfBounds:"+ e.getMessage());
                    return 90001;
                }
                catch(ArrayStoreException e)
                {
                    SaveOnSubscribe.setErrorCode(90001);
                    SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Allline ArrayStore:"+ e.getMessage());
                    return 90001;
                }
                catch(NullPointerException e)
                {
                    SaveOnSubscribe.setErrorCode(90001);
                    SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Allline NullPointer:"+ e.getMessage());
                    return 90001;
                }

                // Accumulates on top of the field's current value, which is 0 on a new instance.
                for (i = 0; i < lyricsSize.length; i++) {
                    int val = ((int) lyricsSize[lyricsSize.length - 1 - i] + 256) % 256;
                    lyricsInfo.lineCount = val + (lyricsInfo.lineCount << 8);
                }

                if(lyricsInfo.lineCount % 2 == 1){
                }

                int lineCount = lyricsInfo.lineCount + 0;
                // The count is rejected when it is negative (top byte 0x80 or above) or when its
                // 2-byte timestamps would not fit after offset 204. The long cast stops the
                // doubling from overflowing, and Math.max keeps the limit at 0 for input shorter
                // than 204 bytes. For example, a 214-byte input allows at most 5 lines.
                if (lineCount < 0 || (long) lineCount * 2 > Math.max(0, data.length - 204))
                {
                    SaveOnSubscribe.setErrorCode(90001);
                    SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Allline Count is Error.");
                    return 90001;
                }
                // Both arrays are sized only after the count check, so a huge count cannot trigger
                // a huge allocation.
                times = new int[ lineCount ];
                lyrics = new String[ lineCount ];


                // Fetched once here because the timestamp loop and the text loop both XOR with the
                // same key.
                timeBase = getTimeBase();

                // Time Offset
                try
                {
                    // al_time is a 2-byte scratch buffer, used here for the offset at 64-65 and
                    // below for the line length at 66-67.
                    System.arraycopy(data, 64, al_time, 0, 2);
                }
                catch (IndexOutOfBoundsException e)
                {
                    SaveOnSubscribe.setErrorCode(90001);
                    SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::TimeInfo IndexOutOfBounds:"+ e.getMessage());
                    return 90001;
                }
                catch(ArrayStoreException e)
                {
                    SaveOnSubscribe.setErrorCode(90001);
                    SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::TimeInfo ArrayStore:"+ e.getMessage());
                    return 90001;
                }
                catch(NullPointerException e)
                {
                    SaveOnSubscribe.setErrorCode(90001);
                    SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::TimeInfo NullPointer:"+ e.getMessage());
                    return 90001;
                }
                for (i = 0; i < al_time.length; i++) {
                    int val = ((int) al_time[al_time.length - 1 - i] + 256) % 256;
                    lyricsInfo.timeOffset = val + (lyricsInfo.timeOffset << 8);
                }

                // One Line
                try
                {
                    System.arraycopy(data, 66, al_time, 0, 2);
                }
                catch (IndexOutOfBoundsException e)
                {
                    SaveOnSubscribe.setErrorCode(90001);
                    SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Oneline IndexOutOfBounds:"+ e.getMessage());
                    return 90001;
                }
                catch(ArrayStoreException e)
                {
                    SaveOnSubscribe.setErrorCode(90001);
                    SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Oneline ArrayStore:"+ e.getMessage());
                    return 90001;
                }
                catch(NullPointerException e)
                {
                    SaveOnSubscribe.setErrorCode(90001);
                    SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Online NullPointer:"+ e.getMessage());
                    return 90001;
                }

                // Reset before accumulating, because lineLength sets the copy size and the stride
                // of every text line.
                lyricsInfo.lineLength = 0;
                for (i = 0; i < al_time.length; i++) {
                    int val = ((int) al_time[al_time.length - 1 - i] + 256) % 256;
                    lyricsInfo.lineLength = val + (lyricsInfo.lineLength << 8);
                }

                // Timestamps start at a fixed offset of 204, so bytes 68-203 are not read.
                al_timeIdx = 204;
                timeStamp = 0;
                prev = 0;
                wrapCount = 0;

                // Line Time Stamp
                for (i = 0; i < lineCount; i++)
                {
                    buf = new byte[2];
                    try
                    {
                        System.arraycopy(data, al_timeIdx, buf, 0, 2);
                    }
                    catch (IndexOutOfBoundsException e)
                    {
                        SaveOnSubscribe.setErrorCode(90001);
                        SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Data IndexOutOfBounds:"+ e.getMessage());
                        return 90001;
                    }
                    catch(ArrayStoreException e)
                    {
                        SaveOnSubscribe.setErrorCode(90001);
                        SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Data ArrayStore:"+ e.getMessage());
                        return 90001;
                    }
                    catch(NullPointerException e)
                    {
                        SaveOnSubscribe.setErrorCode(90001);
                        SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Data NullPointer:"+ e.getMessage());
                        return 90001;
                    }

                    al_timeIdx = al_timeIdx + 2;
                    timeStamp = 0;
                    // Each stamp is a little-endian 16-bit value; when the flag is 0x01 it is
                    // XORed with the whole 16-bit key, and any other flag value leaves it as read.
                    loopMax = buf.length;
                    for (j = 0; j < loopMax; j++) {
                        timeStamp = (timeStamp << 8) + (((int) buf[loopMax - 1 - j] + 256) % 256);
                    }
                    if (header.fileInfo.encrypted == 0x01) {
                        timeStamp = timeStamp ^ timeBase;
                    }
                    // wrapCount persists across lines, so once a stamp wraps, every later stamp
                    // also gets the 65536 offset. For example, prev 65530 followed by raw 5 gives
                    // 5 < 65530, then wrapCount 1 and 65541.
                    int currentStamp = 0;

                    // 16-bit stamps wrap around; add 65536 steps until they no longer go backwards
                    do {
                        currentStamp = timeStamp + (65536 * wrapCount);
                        if (prev > currentStamp) {
                            wrapCount++;
                        }
                    } while (prev > currentStamp);

                    // The unwrapped stamp is stored multiplied by ten; prev keeps the unscaled
                    // value for the next comparison.
                    times[i] = currentStamp * 10;
                    prev = currentStamp;
                }

                // Lyrics

                buf = new byte[66];

                for (i = 0; i < lyricsInfo.lineCount; i++)
                {
                    try
                    {
                        // buf holds 66 bytes, so a lineLength above 66 makes arraycopy throw
                        // IndexOutOfBoundsException, which is reported as a Data2 error. buf is
                        // reused, but only the first j bytes of each line are decoded.
                        System.arraycopy(data, (al_timeIdx + (lyricsInfo.lineLength * i)), buf, 0, lyricsInfo.lineLength);
                    }
                    catch (IndexOutOfBoundsException e)
                    {
                        SaveOnSubscribe.setErrorCode(90001);
                        SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Data2 IndexOutOfBounds:"+ e.getMessage());
                        return 90001;
                    }
                    catch(ArrayStoreException e)
                    {
                        SaveOnSubscribe.setErrorCode(90001);
                        SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Data2 ArrayStore:"+ e.getMessage());
                        return 90001;
                    }
                    catch(NullPointerException e)
                    {
                        SaveOnSubscribe.setErrorCode(90001);
                        SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Data2 NullPointer:"+ e.getMessage());
                        return 90001;
                    }
                    // Decrypts one UTF-16 unit at a time, XORing the low byte with the key's low
                    // byte and the high byte with its high byte. A unit stored as 0x0000 ends the
                    // line before any XOR, so the terminator is kept unencrypted. With key 0x1234,
                    // the stored bytes {0x75,0x12} become {0x41,0x00}.
                    if (header.fileInfo.encrypted == 0x01)
                    {
                        for (j = 0; j < lyricsInfo.lineLength; j += 2) {
                            // The OR of the two bytes is zero only when both bytes are zero, so a
                            // single zero byte does not end the line.
                            int bufState = 0x00;
                            bufState |= buf[j + 0] & 0xff;
                            bufState |= buf[j + 1] & 0xff;

                            if (bufState == 0) {
                                break;
                            } else {
                                buf[j + 0] ^= (byte) (timeBase & 0xff);
                                buf[j + 1] ^= (byte) ((timeBase & 0xff00) >> 8);
                            }
                        }

                        // 途中で終端記号が出てこない、もしくは終端が奇数バイトになった場合を考慮、補う
                        if (j == lyricsInfo.lineLength && j + 1 < buf.length) {
                            // bufIdx + 2バイトが必ず存在しているとは限らない
                            buf[j + 0] = 0;
                            // The written pair lies just past the decoded range because j is both
                            // the byte count handed to the String constructor and the index of
                            // that pair.
                            buf[j + 1] = 0;
                        }
                    }
                    else
                    {
                        // a plain line ends as an encrypted one does: at its 0x0000 or at the line length
                        for (j = 0; j < lyricsInfo.lineLength && (buf[j + 0] != 0 || buf[j + 1] != 0); j += 2) {
                        }
                    }
                    try {
                        // j is the number of bytes before the terminator, or lineLength when no
                        // terminator was found.
                        lyrics[i] = new String(buf, 0, j, "UTF-16LE");
                    } catch (UnsupportedEncodingException e) {
                        SaveOnSubscribe.setErrorCode(90001);
                        SaveOnSubscribe.writeErrorMessage("ReadLyricsObjt::Exception:" + e.getMessage());
                        return 90001;
                    }

                    // replaceAll takes a regular expression, and "\r\n" in it matches the
                    // two-character CR LF pair, so a lone CR or LF is kept.
                    lyrics[i] = lyrics[i].replaceAll("\r\n", "");
                }

                // eof
                SaveOnSubscribe.setErrorCode(0);
            }
        }
        return retCode;
    }

    /**
     * Returns the raw 16-bit header key unless the data is encrypted with timeMode 0x01, in which
     * case it rearranges the key's bit groups first.
     */
    private int getTimeBase()
    {
        int timeBase = 0;
        if (header.fileInfo.encrypted == 0x00)
        {
            timeBase = header.fileInfo.timeBase;
        }
        else if (header.fileInfo.timeMode == 0x01)
        {
            // Each masked group is shifted down to a value from 0 to 3 before the byte cast and
            // then shifted to its new place. For example, 0x0004 (bits 2-3 = 1) becomes 0x0010,
            // and 0x1000 (bits 12-13 = 1) becomes 0x0400.
            timeBase = header.fileInfo.timeBase;
            // keep bits 0-1 and 14-15, swap the neighbouring 2-bit groups in between
            timeBase = ((byte) (timeBase & 0x0003)) | ((byte) ((timeBase & 0xC000) >> 14) << 14) | ((byte) ((timeBase & 0x0C00) >> 10) << 12) | ((byte) ((timeBase & 0x3000) >> 12) << 10) | ((byte) ((timeBase & 0x00C0) >> 6) << 8) | ((byte) ((timeBase & 0x0300) >> 8) << 6) | ((byte) ((timeBase & 0x000C) >> 2) << 4) | ((byte) ((timeBase & 0x0030) >> 4) << 2);
        }
        else
        {
            timeBase = header.fileInfo.timeBase;
        }
        return timeBase;
    }
}
