/*
 * Stand-in for the BASS_FX add-on (un4seen.com): a tempo stream over a decoding BASS channel. Like
 * the BASS stand-in it makes no sound; the tempo (BASS_ATTRIB_TEMPO, percent) sets how fast the
 * stream's position follows the clock.
 */
package com.un4seen.bass;

public class BASS_FX {
    public static final int BASS_FX_FREESOURCE = 0x10000;
    public static final int BASS_ATTRIB_TEMPO = 0x10000;

    public static int BASS_FX_TempoCreate(int chan, int flags) {
        return BASS.tempoCreate(chan, flags, BASS_FX_FREESOURCE);
    }
}
