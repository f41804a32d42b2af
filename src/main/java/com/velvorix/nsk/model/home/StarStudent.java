package com.velvorix.nsk.model.home;

/**
 * One star student of the list screen (user/getStarStudents): name and photo.
 */
public class StarStudent {
    /**
     * Only getters, so the fields stay null unless reflection fills them.
     */
    private String id;
    private String name;
    private String imageUrl;

    public String getId() { return id; }

    public String getName() { return name; }

    public String getImageUrl() { return imageUrl; }
}
