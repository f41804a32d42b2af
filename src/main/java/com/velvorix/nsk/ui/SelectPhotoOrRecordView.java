package com.velvorix.nsk.ui;

import android.content.Context;

import com.velvorix.nsk.R;
import com.velvorix.nsk.app.AppConstants;

/**
 * Bottom-sheet content for adding media to an entry: take a photo, choose from the album, record a
 * video (can be switched off) or cancel. Every choice, cancel included, is reported to the listener.
 */
public class SelectPhotoOrRecordView extends SelectPhotoView {

    public SelectPhotoOrRecordView(Context context) {
        // txt_record fills the extra slot and is reported as RecordView.
        super(context, R.layout.layout_select_photo_or_record, R.id.txt_record, AppConstants.PhotoAction.RecordView);
    }

    /**
     * Shows or hides the "record video" entry, e.g. hidden once the entry already holds photos.
     */
    public void setEnableReocrd(boolean enable) {
        // The record entry sits in the extra slot, so the parent's save switch shows or hides it.
        setSaveEnable(enable);
    }
}
