/*
 * Holds one stored record as strings: a name and id, a time interval and instrument voice, their
 * separate value strings, a high flag and a track-or-song id. isHigh starts as "H" and
 * trackOrSongId as "n". All other fields stay null until a setter or the two-argument constructor
 * fills them.
 */
package com.meldanex;

public class RecordItem {
    /**
     * These fields are package-private, so classes in com.meldanex can reach them without the
     * getters.
     */
    String arrayName;
    String arrayId;
    String timeInterval;
    String instruVoice;
    String timeIntervalValue;
    String instruVoiceValue;
    /**
     * isHigh() returns this string itself, not a boolean.
     */
    private String isHigh = "H";
    private String trackOrSongId = "n";


    /**
     * Sets only the interval and the voice; the name, the id and both value fields stay null.
     */
    public RecordItem(String timeInterval, String instruVoice) {
        this.timeInterval = timeInterval;
        this.instruVoice = instruVoice;
    }

    public RecordItem() {
        super();
    }

    public String isHigh() {
        return isHigh;
    }

    public void setHigh(String isHigh) {
        this.isHigh = isHigh;
    }

    public String getArrayId() {
        return arrayId;
    }

    /**
     * Stored apart from timeInterval; this class does not keep the two in step.
     */
    public String getTimeIntervalValue() {
        return timeIntervalValue;
    }

    public void setTimeIntervalValue(String timeIntervalValue) {
        this.timeIntervalValue = timeIntervalValue;
    }

    public String getInstruVoiceValue() {
        return instruVoiceValue;
    }

    public void setInstruVoiceValue(String instruVoiceValue) {
        this.instruVoiceValue = instruVoiceValue;
    }

    public void setArrayId(String arrayId) {
        this.arrayId = arrayId;
    }

    public String getArrayName() {
        return arrayName;
    }

    public void setArrayName(String arrayName) {
        this.arrayName = arrayName;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getInstruVoice() {
        return instruVoice;
    }

    public void setInstruVoice(String instruVoice) {
        this.instruVoice = instruVoice;
    }

    public String getTrackOrSongId() {
        return trackOrSongId;
    }

    public void setTrackOrSongId(String trackOrSongId) {
        this.trackOrSongId = trackOrSongId;
    }

}
