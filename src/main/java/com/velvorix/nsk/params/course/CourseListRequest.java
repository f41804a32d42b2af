package com.velvorix.nsk.params.course;

/**
 * Body of user/getMentalClassList: one page of the courses of a type.
 */
public class CourseListRequest {
    /**
     * Only page can be read back, for example to step to the next page.
     */
    private int page;
    private int type;
    private String typeId;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
