/*
 * Holds one recipe's text fields and is serializable, so a whole list can travel as an Intent
 * extra, which DescriptionActivity reads back and indexes by position.
 */
package com.rensania.ricerecipeenglish.model;

import java.io.Serializable;

public class DataModel implements Serializable {

    private String name;
    private String content;
    private String method;
    private String image;
    private String id;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * A drawable resource name, which DescriptionActivity turns into an id with getIdentifier.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The recipe's key as a string, the form that the SQLite helper's checkExists and
     * updatefavourite calls take.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }
}
