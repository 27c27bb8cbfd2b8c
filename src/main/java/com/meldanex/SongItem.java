/*
 * Holds one song's name, file path and duration as strings; the constructor sets them once, and
 * afterwards they are only read through getters.
 */
package com.meldanex;

public class SongItem {
    private String songName;
    private String path;
    private String duration;

    public SongItem(String songName, String path, String duration) {
        this.songName = songName;
        this.path = path;
        this.duration = duration;
    }

    public String getSongName() {
        return songName;
    }

    public String getPath() {
        return path;
    }

    public String getDuration() {
        return duration;
    }

}
