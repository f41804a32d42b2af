package com.velvorix.nsk.model.home;

/**
 * One star student of the list screen (user/getStarStudents): name and photo.
 */
public class StarStudent {
    private String id;
    private String name;
    private String imageUrl;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
