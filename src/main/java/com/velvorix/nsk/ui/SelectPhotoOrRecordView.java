package com.velvorix.nsk.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.velvorix.nsk.R;
import com.velvorix.nsk.app.AppConstants;

/**
 * Bottom-sheet content for adding media to an entry: take a photo, choose from the album, record a
 * video (can be switched off) or cancel. Every choice, cancel included, is reported to the listener.
 */
public class SelectPhotoOrRecordView extends LinearLayout implements View.OnClickListener {
    private OnSelectPhotoListener onSelectPhotoListener;
    private View txtRecord;

    public SelectPhotoOrRecordView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        View view = inflate(getContext(), R.layout.layout_select_photo_or_record, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.findViewById(R.id.txt_take_photo).setOnClickListener(this);
        view.findViewById(R.id.txt_album).setOnClickListener(this);
        txtRecord = view.findViewById(R.id.txt_record);
        txtRecord.setOnClickListener(this);
        view.findViewById(R.id.txt_cancel).setOnClickListener(this);
    }

    public void setOnSelectPhotoListener(OnSelectPhotoListener onSelectPhotoListener) {
        this.onSelectPhotoListener = onSelectPhotoListener;
    }

    /**
     * Shows or hides the "record video" entry, e.g. hidden once the entry already holds photos.
     */
    public void setEnableReocrd(boolean enable) {
        txtRecord.setVisibility(enable ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (onSelectPhotoListener == null) return;
        int id = v.getId();
        if (id == R.id.txt_take_photo) {
            onSelectPhotoListener.onSelect(AppConstants.PhotoAction.TakePhoto);
        } else if (id == R.id.txt_album) {
            onSelectPhotoListener.onSelect(AppConstants.PhotoAction.Album);
        } else if (id == R.id.txt_record) {
            onSelectPhotoListener.onSelect(AppConstants.PhotoAction.RecordView);
        } else {
            onSelectPhotoListener.onSelect(AppConstants.PhotoAction.Close);
        }
    }

    public interface OnSelectPhotoListener {
        void onSelect(AppConstants.PhotoAction action);
    }
}
