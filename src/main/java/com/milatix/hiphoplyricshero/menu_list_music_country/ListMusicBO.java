/*
 * Holds one track's display data as strings: artist, title, continent, threshold and player score.
 * The adapter parses the threshold as an integer.
 */
package com.milatix.hiphoplyricshero.menu_list_music_country;

public class ListMusicBO {

    String artist;
    String titletrack;
    String scoretobeat;
    String continent;
    String scoreuser;


    /**
     * The arguments take continent before scoretobeat, unlike the field order.
     */
    public ListMusicBO(String artist, String titletrack, String continent, String scoretobeat, String scoreuser){
        this.artist=artist;
        this.titletrack = titletrack;
        this.scoretobeat = scoretobeat;
        this.continent = continent;
        this.scoreuser = scoreuser;

    }

    public String getScoreuser() {
        return scoreuser;
    }

    public String getScoretobeat() {
        return scoretobeat;
    }

    public String getArtist(){
        return artist;
    }

    public String getTitletrack(){
        return titletrack;
    }

    public String getContinent(){
        return continent;
    }

}
