/*
 * Holds one word's id, name, plural, image and sound names, category id and favourite flag. Only
 * the flag can change after construction, through setFavorite. The image and sound values are
 * resource names: the screens resolve the image to a drawable, and the tests compare the sound
 * with the names of played raw resources.
 */
package com.alrerel.base.model;

import java.io.Serializable;

/**
 * A row of the Word table; the screens keep it in view tags to know which word a view shows.
 */
public class Word implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String plural;
    private String image;
    private String sound;
    private int categoryId;
    /**
     * Stored as an int rather than a boolean. This class puts no limit on its values.
     */
    private int favorite;

    public Word(int id, String name, String plural, String image, String sound, int categoryId, int favorite) {
        this.id = id;
        this.name = name;
        this.plural = plural;
        this.image = image;
        this.sound = sound;
        this.categoryId = categoryId;
        this.favorite = favorite;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlural() {
        return plural;
    }

    public String getImage() {
        return image;
    }

    public String getSound() {
        return sound;
    }

    public int getFavorite() {
        return favorite;
    }

    /**
     * Changes only this object in memory. Nothing here writes the value back to the table.
     */
    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    @Override
    public String toString() {
        return "Word [id=" + id + ", name=" + name + ", plural=" + plural + ", image=" + image
                + ", sound=" + sound + ", categoryId=" + categoryId + ", favorite=" + favorite + "]";
    }
}
