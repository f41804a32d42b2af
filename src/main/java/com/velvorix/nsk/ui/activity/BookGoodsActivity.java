/*
 * Shows one points-exchange book item, fetched by the id passed in the Intent. The first page
 * holds the cover image, price and publication details, and a second page with two web-view tabs
 * appears when the user pulls up. onCreate binds views, installs listeners and starts loadGoods;
 * the detail callback fills goods, which the tab handlers and the exchange button read, and sizes
 * the second page to the first scroll view's height. The scroll listener fades and shrinks the
 * cover as the header scrolls off, the pull listener tracks pullUpReady, and back collapses the
 * second page while it is shown.
 */
package com.velvorix.nsk.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.mall.BookGoods;
import com.velvorix.nsk.model.user.DonateResponse;
import com.velvorix.nsk.request.mall.GoodsDetailRequest;
import com.velvorix.nsk.request.user.UserInfoRequest;
import com.velvorix.nsk.repository.CourseRepository;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.ui.pullup2loadmore.MyScrollView;
import com.velvorix.nsk.ui.pullup2loadmore.MyWebView;
import com.velvorix.nsk.ui.pullup2loadmore.PullUpToLoadMore;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.transform.RoundedCornersTransformation;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.ToastHelper;

public class BookGoodsActivity extends BaseActivity implements MyWebView.SizeChangeListener {

    /**
     * Intent extra key carrying the goods id as a String; without it, loadGoods returns early and
     * nothing is requested.
     */
    public static final String EXTRA_GOODS_ID = "goods.id";
    @BindView(R.id.my_toolbar)
    MyToolBar toolBar;
    @BindView(R.id.layout_head)
    View layoutHead;
    @BindView(R.id.plm)
    PullUpToLoadMore plm;
    @BindView(R.id.sv)
    MyScrollView scrollView;
    @BindView(R.id.sv_more)
    MyScrollView scrollViewMore;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.txt_jifen)
    TextView txtJifen;
    @BindView(R.id.txt_jifen_fuhao)
    TextView txtJifenFuhao;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.txt_author)
    TextView txtAuthor;
    @BindView(R.id.txt_public)
    TextView txtPublic;
    @BindView(R.id.txt_public_time)
    TextView txtPublicTime;
    @BindView(R.id.txt_page)
    TextView txtTotalPage;
    @BindView(R.id.layout_center)
    View layoutCenter;
    @BindView(R.id.layout_bottom)
    View layoutBottom;
    @BindView(R.id.btn_exchange)
    Button btnExchange;
    @BindView(R.id.webView_left)
    MyWebView webViewLeft;
    @BindView(R.id.webView_right)
    MyWebView webViewRight;
    @BindView(R.id.txt_bottom_tip)
    TextView txtBottomTip;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_right)
    TextView txtRight;

    String goodsId;
    BookGoods goods;

    /**
     * Set by the pull listener whenever the second page is shown or hidden; onBackPressed reads it
     * together with contentLoaded.
     */
    boolean pullUpReady;
    private boolean contentLoaded = false; // 内容是否加载完成
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_goods);
        ButterKnife.bind(this);
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        initListeners();
        loadGoods();
    }

    private void initListeners(){
        webViewLeft.setSizeChangeListener(this);
        webViewRight.setSizeChangeListener(this);
        plm.setDisplayMoreListener(new PullUpToLoadMore.OnDisplayMoreListener() {
            // Per-listener flag: the left tab is opened automatically only the first time
            // onDisplayMore reports the second page shown, so a tab the user picks later is not
            // overridden.
            boolean clicked = false;
            @Override
            public void onDisplayMore(boolean show) {
                pullUpReady = show;
                if (show) {
                    txtBottomTip.setText(R.string.activity_book_goods_xiala);
                    if (!clicked){
                        onClickLeftTab();
                        clicked = true;
                    }
                }else{
                    txtBottomTip.setText(R.string.activity_book_goods_shangla);
                }
            }
        });

        plm.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            int hh;
            int h ;
            @Override
            public void onScrollChanged() {

                int[] location = new int[2] ;
                layoutHead.getLocationOnScreen(location);
                // A positive screen y means the header top is still on screen, so the cover is
                // restored to full opacity and size.
                if (location[1] > 0){
                    ivPic.setAlpha(1f);
                    ivPic.setScaleX(1f);
                    ivPic.setScaleY(1f);
                    return;
                }
                int y = Math.abs(location[1]);

                // hh caches the header height on first use, with zero meaning not yet measured,
                // and h, half of it, is the scroll distance over which the cover fades.
                if (hh == 0) {
                    hh = layoutHead.getHeight();
                    h = hh / 2;
                }
                // Beyond half the header height, the last applied alpha and scale are kept rather
                // than forced to zero.
                if (y > h){
                    return;
                }
                // Opacity and scale fall linearly with the scrolled distance. Example: a header
                // height of 400 gives h = 200, and a header top at -50 yields y = 50 and a factor
                // of 1 - 50/200 = 0.75.
                ivPic.setAlpha(1-y*1.0f/h);
                ivPic.setScaleX(1-y*1.0f/h);
                ivPic.setScaleY(1-y*1.0f/h);
            }
        });
    }

    @Override
    public void onSizeChanged2(View view, int w, int h) {
        // Only the right web view is resized. Its height becomes the reported content height, but
        // no less than 1.2 times plm's first-page position; for example, a position of 1000 with
        // content of 700 gives 1200.
        if (view.getId() == R.id.webView_right){
            int minH = (int)(plm.getPosition1Y()*1.2);
            if (h < minH){
                h = minH;
            }
            ViewGroup.LayoutParams lp = webViewRight.getLayoutParams();
            lp.height = h;
            webViewRight.setLayoutParams(lp);
        }
    }

    @OnClick({R.id.txt_left})
    public void onClickLeftTab(){
        // Does nothing until the detail has loaded, because the tab URL comes from goods.
        if (goods == null){
            return;
        }
        webViewLeft.setVisibility(View.VISIBLE);
        webViewRight.setVisibility(View.GONE);
        String url = goods.getLeftTabUrl();
        if (url == null || !url.startsWith("http")){
            url = "http://" + url;
        }
        txtLeft.setTextColor(getResources().getColor(R.color.theme_text_color));
        txtRight.setTextColor(getResources().getColor(R.color.black));
        // Reloads only when the target differs from what the view already shows, so switching tabs
        // back and forth keeps each loaded page.
        if (!url.equals(webViewLeft.getUrl())){
            webViewLeft.loadUrl(url);
        }
    }

    @OnClick({R.id.txt_right})
    public void onClickRightTab(){
        // Mirrors onClickLeftTab, with the roles of the two web views and the two tab labels
        // swapped.
        if (goods == null){
            return;
        }
        webViewLeft.setVisibility(View.GONE);
        webViewRight.setVisibility(View.VISIBLE);
        String url = goods.getRightTabUrl();
        if (url == null || !url.startsWith("http")){
            url = "http://" + url;
        }
        txtRight.setTextColor(getResources().getColor(R.color.theme_text_color));
        txtLeft.setTextColor(getResources().getColor(R.color.black));
        if (!url.equals(webViewRight.getUrl())){
            webViewRight.loadUrl(url);
        }
    }

    private void loadGoods(){
        if (null == goodsId) {
            return;
        }

        // 打开页面时候，刷新用户最近信息
        if (UserRepository.getInstance(getApplicationContext()).getUser() != null) {
            UserRepository.getInstance(getApplicationContext()).getUserIntegral(new UserInfoRequest(), new ResultCallback<DonateResponse>() {
                @Override
                public void onSuccess(DonateResponse info) {

                }

                @Override
                public void onFailure(String code, Throwable e) {

                }
            });
        }
        GoodsDetailRequest request = new GoodsDetailRequest();
        request.setGoodsId(goodsId);
        // Each callback path calls hideLoading to match this showLoading: a null result, success
        // and failure.
        showLoading();
        CourseRepository.getInstance(getApplicationContext()).getIntegralGoodDetail(request, new ResultCallback<BookGoods>() {
            @Override
            public void onSuccess(BookGoods result) {
                // On a null detail, goods stays null, so both tab handlers keep returning early.
                if (result == null){
                    hideLoading();
                    return;
                }
                goods = result;
                layoutCenter.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
                btnExchange.setVisibility(View.VISIBLE);
                txtBottomTip.setVisibility(View.VISIBLE);
                // A missing cover path is passed as an empty string to the image URL builder. The
                // image shows the book placeholder while loading and is fitted with 5 dp rounded
                // corners.
                Picasso.with(getApplicationContext())
                        .load(AppUtils2.buildImageUrl200(result.getCover() == null ? "" : result.getCover()))
                        .placeholder(R.mipmap.placeholder_book)
                        .fit()
                        .transform(new RoundedCornersTransformation(SizeUtils.dp2px(5), 0))
                        .into(ivPic);
                txtTitle.setText(Html.fromHtml(result.getTitle()));
                txtDesc.setText(result.getDescription());
                txtJifen.setText(AppUtils2.formatDecimal(result.getPoints()));
                txtJifenFuhao.setText(R.string.activity_recommend_jifen);
                // The list price is struck through and shown beside the points cost.
                txtMoney.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                txtMoney.setText(getResources().getString(R.string.activity_withdraw_money_flag)+AppUtils2.formatMoney(result.getPrice()));
                txtAuthor.setText(Html.fromHtml(result.getAuthor()));
                txtPublic.setText(Html.fromHtml(result.getPublisher()));
                txtPublicTime.setText(result.getPublishTime());
                txtTotalPage.setText(getResources().getString(R.string.activity_book_goods_page_num,result.getPageNum()));
                toolBar.setHtmlTitle(result.getTitle());

                // 重新调整第二个界面的大小
                ViewGroup.LayoutParams lp = scrollViewMore.getLayoutParams();
                lp.height = scrollView.getHeight();
                scrollViewMore.setLayoutParams(lp);

                // Tells plm where the first page ends, the same height just given to the second
                // page; onSizeChanged2 reads this value back as the base for the right web view's
                // minimum height.
                plm.setPosition1Y(scrollView.getHeight());
                // Only after this point does back collapse the second page instead of leaving the
                // screen.
                contentLoaded = true;
                hideLoading();
            }

            @Override
            public void onFailure(String code, Throwable e) {
                if ("disconnect".equals(code)) {
                    ToastHelper.showToast(BookGoodsActivity.this, getResources().getString(R.string.err_txt_no_net));
                } else {
                    ToastHelper.showToast(BookGoodsActivity.this, e.getMessage());
                }
                hideLoading();
            }
        });
    }

    @OnClick(R.id.btn_exchange)
    public void onClickExchange(View view){
        // Guests are sent to login. A logged-in user goes to order submission, with the loaded
        // goods under the key "detail".
        if (UserRepository.getInstance(getApplicationContext()).getUser() == null) {
            ActivityUtils.startActivity(this, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("detail", goods);
            ActivityUtils.startActivity(bundle, this, SubmitOrderActivity.class);
        }
    }
    @Override
    public void onBackPressed() {
        // While the second page is shown after a successful load, back collapses it and resets the
        // flag instead of finishing.
        if (pullUpReady && contentLoaded) {
            plm.collapse();
            pullUpReady = false;
        } else {
            super.onBackPressed();
        }
    }
}
