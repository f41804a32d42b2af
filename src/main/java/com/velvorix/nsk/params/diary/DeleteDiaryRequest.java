/*
 * Wraps the id of the diary record to delete; null until setId.
 */
package com.velvorix.nsk.params.diary;

/**
 * Body of user/deleteDiaryRecord.
 */
public class DeleteDiaryRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
