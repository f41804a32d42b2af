/*
 * Dialog that shows a single image loaded from a URL with Picasso, sized to 85% of the screen
 * width. The views are built and the image request is started from the constructor, so the dialog
 * is ready to show once it is constructed.
 */
package com.velvorix.nsk.ui;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;

/**
 * 月度卡提示
 */
public class MonthlyCardDialog extends AppCompatDialog {
    String imageUrl;

    public MonthlyCardDialog(Context context, String imageUrl) {
        super(context, R.style.jifen_rule_dialog);
        this.imageUrl = imageUrl;
        loadCardImage();
    }

    /**
     * 展示图片
     */
    private void loadCardImage() {
        View view = View.inflate(getContext(), R.layout.layout_show_monthly_card_dialog, null);
        // The width is 85% of the screen width, truncated to int, so a 1080 px screen gives a 918
        // px wide root.
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth() * 0.85), ViewGroup.LayoutParams.MATCH_PARENT));
        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_card);

        imageView.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Once the image view has been laid out, its height is set to half its
                        // width, so an 800 px wide view becomes 400 px tall and shows a 2:1 card.
                        int w = imageView.getWidth() / 2;
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        params.height = w;
                        imageView.setLayoutParams(params);
                        // The listener removes itself so the resize runs only on the first draw
                        // pass, and returning true lets that draw go ahead.
                        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
        // noFade shows the loaded bitmap at once, without Picasso's fade-in.
        Picasso.with(getContext()).load(imageUrl)
                .noFade()
                .into(imageView);
        setContentView(view);
    }
}
