/*
 * Holds one category's id, name, image name and type, all set once in the constructor. Only id,
 * name and image have getters. Being Serializable lets it go into an Intent extra, as the tests do
 * under "category".
 */
package com.alrerel.base.model;

import java.io.Serializable;

/**
 * A row of the Category table; passed between screens as the "category" extra.
 */
public class Category implements Serializable {

    /**
     * Fixed, so that a serialized Category still reads back after the class changes. Changing it
     * makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String image;
    private int type;

    public Category(int id, String name, String image, int type) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "Category [id=" + id + ", name=" + name + ", image=" + image + ", type=" + type + "]";
    }
}
