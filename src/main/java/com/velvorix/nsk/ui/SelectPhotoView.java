package com.velvorix.nsk.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.velvorix.nsk.R;
import com.velvorix.nsk.app.AppConstants;

/**
 * Bottom-sheet content for picking a photo: take a photo, choose from the album, save the shown
 * image (optional) or cancel. Every choice, cancel included, is reported to the listener.
 */
public class SelectPhotoView extends LinearLayout implements View.OnClickListener {
    private OnSelectPhotoListener onSelectPhotoListener;
    private final View txtExtra;
    private final int extraId;
    private final AppConstants.PhotoAction extraAction;

    public SelectPhotoView(Context context) {
        this(context, R.layout.layout_select_photo, R.id.txt_save, AppConstants.PhotoAction.Save);
    }

    /**
     * The layout holds take photo, album, cancel and one more entry, reported as extraAction.
     */
    protected SelectPhotoView(Context context, int layout, int extraId, AppConstants.PhotoAction extraAction) {
        super(context);
        this.extraId = extraId;
        this.extraAction = extraAction;
        setOrientation(VERTICAL);
        // Inflated without a parent; addView supplies the full-width layout params.
        View view = inflate(getContext(), layout, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.findViewById(R.id.txt_take_photo).setOnClickListener(this);
        view.findViewById(R.id.txt_album).setOnClickListener(this);
        // extraId must exist in the given layout, otherwise txtExtra is null and the next line
        // throws.
        txtExtra = view.findViewById(extraId);
        txtExtra.setOnClickListener(this);
        view.findViewById(R.id.txt_cancel).setOnClickListener(this);
    }

    public void setOnSelectPhotoListener(OnSelectPhotoListener onSelectPhotoListener) {
        this.onSelectPhotoListener = onSelectPhotoListener;
    }

    /**
     * Shows or hides the "save image" entry; it is shown by default.
     */
    public void setSaveEnable(boolean enable) {
        txtExtra.setVisibility(enable ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // Without a listener every tap, cancel included, is ignored.
        if (onSelectPhotoListener == null) return;
        int id = v.getId();
        if (id == R.id.txt_take_photo) {
            onSelectPhotoListener.onSelect(AppConstants.PhotoAction.TakePhoto);
        } else if (id == R.id.txt_album) {
            onSelectPhotoListener.onSelect(AppConstants.PhotoAction.Album);
        } else if (id == extraId) {
            onSelectPhotoListener.onSelect(extraAction);
        } else {
            // Any other id, which here is txt_cancel, is reported as Close.
            onSelectPhotoListener.onSelect(AppConstants.PhotoAction.Close);
        }
    }

    public interface OnSelectPhotoListener {
        void onSelect(AppConstants.PhotoAction action);
    }
}
