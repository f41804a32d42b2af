/*
 * Fills a RecyclerView with article rows and remembers which articles the user has opened. The ids
 * of opened articles live in readIds, which either constructor loads from ObjectFileStore under
 * CACHE_KEY. The click wrapper writes the set back each time it adds a new id. bindItem reads the
 * same set to draw opened rows in the third text colour and all others in black, so a click
 * changes how its row looks the next time that row binds.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.school.ArticleItem;
import com.velvorix.nsk.util.transform.RoundedCornersTransformation;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.ObjectFileStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description: 资讯适配器
 */
public class SchoolInformationAdapter extends BaseListAdapter {
    
    /**
     * Month-day and 24-hour time with no year: a timestamp on 3 March at 14:05 renders as "03-03
     * 14:05".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Ids of clicked articles, shared by bindItem and the click wrapper; the LinkedHashSet keeps
     * click order in the saved copy.
     */
    private Set<String> readIds;
    private static final String CACHE_KEY = "index/information";
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int observeType) {
        return createItemViewHolder(viewGroup, observeType);
    }
    
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((InnerViewHolder) holder, position);
    }
    
    public SchoolInformationAdapter(Context context) {
        super(context);
        initReadIds();
    }
    
    public SchoolInformationAdapter(Context context, List items) {
        super(context, items);
        initReadIds();
    }
    
    private void initReadIds(){
        readIds = ObjectFileStore.loadObject(CACHE_KEY, LinkedHashSet.class);
        // If the store returns null, an empty set is used instead, so bindItem and the click
        // handler never see a null readIds.
        if(readIds == null){
            readIds = new LinkedHashSet<>();
        }
    }
    
    public void bindItem(InnerViewHolder holder, int position) {
        ArticleItem item = (ArticleItem) getItems().get(position);
        holder.txtTitle.setText(item.getTitle());
        holder.txtDesc.setText(item.getDesc());
        // getTime() is treated as milliseconds since the epoch and is formatted in the device's
        // default time zone.
        holder.txtTime.setText(dateFormat.format(new Date(item.getTime())));
        if(item.getImage() != null && item.getImage().length() != 0){
            holder.ivImg.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(AppUtils2.buildImageUrl200(item.getImage()))
                    .fit()
                    .transform(new RoundedCornersTransformation(SizeUtils.dp2px(3),0))
                    .placeholder(R.mipmap.placeholder_school_style_big)
                    .into(holder.ivImg);
        }else{
            // Rows are recycled, so the image view must be hidden explicitly; otherwise an article
            // without an image could keep a previous row's picture.
            holder.ivImg.setVisibility(View.GONE);
        }
        
        // already opened items are shown greyed out
        if(readIds.contains(item.getId())){
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.text_third_color));
            holder.txtDesc.setTextColor(context.getResources().getColor(R.color.text_third_color));
        }else{
            // Resetting to black is needed because a recycled holder may still carry the grey
            // colour from a read article.
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.black));
            holder.txtDesc.setTextColor(context.getResources().getColor(R.color.black));
        }
    }
    
    public InnerViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new InnerViewHolder(View.inflate(context, R.layout.item_school_information, null));
    }
    
    @Override
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        // Wraps the caller's listener instead of storing it directly, so every click first records
        // the article as read and then forwards to the listener passed in.
        this.itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                
                ArticleItem item = (ArticleItem) getItems().get(position);
                // The check skips the file write when the id is already present, so repeated
                // clicks on a read article cause no disk access. Nothing here rebinds the row, so
                // the grey colours appear only on its next bind.
                if(!readIds.contains(item.getId())){
                    readIds.add(item.getId());
                    ObjectFileStore.saveObject(CACHE_KEY, readIds);
                }
                
                itemClickListener.onItemClick(v, position);
            }
        };
    }
    
    class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_desc)
        TextView txtDesc;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        
        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
