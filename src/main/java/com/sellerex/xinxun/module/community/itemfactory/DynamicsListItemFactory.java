/*
 * Builds the rows of a feed of shop posts (ShopDynBean) for AssemblyAdapter, plus the grid adapter
 * for posts with several pictures. onSetData fills the avatar, name, time, title, comment count
 * and follow button, then picks one of three picture layouts from the comma-separated image
 * string. Taps on pictures open PicturePreActivity with the tapped index and the list of image
 * paths. Follow and avatar taps are not handled here; they are posted as Messages to the Handler
 * passed in, each carrying the shop id in arg2.
 */
package com.sellerex.xinxun.module.community.itemfactory;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.adapter.CommonBaseAdapter;
import com.sellerex.xinxun.module.community.activity.PicturePreActivity;
import com.sellerex.xinxun.module.community.entity.ShopDynBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyItem;
import me.xiaopan.assemblyadapter.AssemblyItemFactory;

public class DynamicsListItemFactory extends AssemblyItemFactory<DynamicsListItemFactory.DynamicsListItem> {

    private Context mContext;
    /**
     * Receives both follow-tap and avatar-tap messages; the two kinds share arg2 and differ only
     * in arg1.
     */
    private Handler handler;

    public DynamicsListItemFactory(Context mContext, Handler mHandler){

        this.mContext = mContext;
        handler = mHandler;
    }

    @Override
    public boolean isTarget(Object data) {
        return data instanceof ShopDynBean;
    }

    @Override
    public DynamicsListItem createAssemblyItem(ViewGroup parent) {
        return new DynamicsListItem(R.layout.dynamics_recycleview_item,parent);
    }

    public class DynamicsListItem extends AssemblyItem<ShopDynBean> {

        private ImageView photo_iv,dynamics_iv;
        private TextView name_tv,time_tv,followed_tv,dynamics_tv,commentNum_tv;
        private GridView dynamics_gv;

        public DynamicsListItem(int itemLayoutId, ViewGroup parent) {
            super(itemLayoutId, parent);
        }

        @Override
        protected void onFindViews() {
            photo_iv= (ImageView) findViewById(R.id.photo_iv);
            dynamics_iv = (ImageView) findViewById(R.id.dynamics_iv);
            name_tv = (TextView) findViewById(R.id.name_tv);
            time_tv= (TextView) findViewById(R.id.time_tv);
            followed_tv = (TextView) findViewById(R.id.followed_tv);
            dynamics_tv = (TextView) findViewById(R.id.dynamics_tv);
            commentNum_tv = (TextView) findViewById(R.id.commentNum_tv);
            dynamics_gv = (GridView) findViewById(R.id.dynamics_gv);
        }

        @Override
        protected void onConfigViews(Context context) {

        }

        @Override
        protected void onSetData(int position, final ShopDynBean shopDynBean) {

            Glide.with(mContext)
                    .load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + shopDynBean.getHeadImg())
                    .centerCrop()
                    .placeholder(R.mipmap.mrtx)
                    .crossFade()
                    .into(photo_iv);

            name_tv.setText(shopDynBean.getName());
            // Appending "" turns the value into a String so the CharSequence overload of setText
            // is used; were the value an int, setText(int) would treat it as a string resource id
            // and fail.
            time_tv.setText(shopDynBean.getCreatetime()+"");
            dynamics_tv.setText(shopDynBean.getTitle());
            commentNum_tv.setText(shopDynBean.getCommentNum()+"");

            // A getIsFollow of 0 shows the R.string.gz text with the orange style, and any other
            // value shows R.string.ygz with the second style. All three attributes are set in both
            // branches so a recycled row never keeps the previous post's look.
            if(shopDynBean.getIsFollow() == 0){
                followed_tv.setText(mContext.getResources().getString(R.string.gz));
                followed_tv.setBackground(mContext.getResources().getDrawable(R.drawable.button_stytle));
                followed_tv.setTextColor(mContext.getResources().getColor(R.color.orange));
            }else{
                followed_tv.setText(mContext.getResources().getString(R.string.ygz));
                followed_tv.setBackground(mContext.getResources().getDrawable(R.drawable.button_stytle_2));
                followed_tv.setTextColor(mContext.getResources().getColor(R.color.color_text));
            }

            // getImg holds image paths separated by commas. "a.jpg,b.jpg" splits into 2 entries
            // and takes the grid branch, "a.jpg" takes the single-image branch, and an empty
            // string (a text-only post) hides both.
            final String[] images = shopDynBean.getImg().split(",");

            if(images.length > 1){
                // Each branch sets both views' visibility, because a recycled row may still show
                // the grid or single image from the post it held before.
                dynamics_iv.setVisibility(View.GONE);
                dynamics_gv.setVisibility(View.VISIBLE);
                // A new grid adapter is built on every bind with the full split array, so the grid
                // always reflects this post's images.
                dynamics_gv.setAdapter(new MorePictureGVAdapter(mContext, Arrays.asList(images)));
                //取消gridview高亮
                dynamics_gv.setClickable(false);
                dynamics_gv.setPressed(false);
                dynamics_gv.setEnabled(false);
            }else if(images.length == 1 && !images[0].isEmpty()){
                dynamics_gv.setVisibility(View.GONE);
                dynamics_iv.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + shopDynBean.getImg())
                        .centerCrop()
                        .placeholder(R.mipmap.pic2)
                        .crossFade()
                        .into(dynamics_iv);
                dynamics_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,PicturePreActivity.class);
                        intent.putExtra("position",0);
                        // The preview gets the relative paths without IMAGE_BASEURL, the same form
                        // the grid adapter passes.
                        intent.putStringArrayListExtra("imagesurl",new ArrayList<String>(Arrays.asList(images)));
                        mContext.startActivity(intent);
                    }
                });
            }else{
                dynamics_iv.setVisibility(View.GONE);
                dynamics_gv.setVisibility(View.GONE);
            }

            followed_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message message = Message.obtain();
                    // The current follow flag goes in arg1 so the receiver knows whether this tap
                    // should follow or unfollow.
                    message.arg1 = shopDynBean.getIsFollow();
                    message.arg2 = shopDynBean.getShopId();
                    handler.sendMessage(message);
                }
            });

            photo_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message message = Message.obtain();
                    // The fixed value 123 in arg1 is what separates an avatar tap from a follow
                    // tap, whose arg1 is the follow flag.
                    message.arg1 = 123;
                    message.arg2 = shopDynBean.getShopId();
                    handler.sendMessage(message);

                }
            });
        }
    }

    /**
     * Grid adapter for multi-picture posts; the data list holds relative image paths, and context
     * and data come from CommonBaseAdapter.
     */
    public class MorePictureGVAdapter extends CommonBaseAdapter {

        /**
         * Set only by the three-argument constructor; the two-argument one used above leaves it 0.
         */
        private int type;

        public MorePictureGVAdapter(Context context, List data) {
            super(context, data);
        }

        public MorePictureGVAdapter(Context context, List data, int type) {
            super(context, data);
            this.type = type;
        }

        @Override
        public int getItemResource() {

            // Each grid cell is inflated from this layout, which must contain dynamic_gv_item_iv.
            return R.layout.item_indexdetail_dymamics_iv;
        }

        @Override
        public View getItemView(final int position, View convertView, ViewHolder holder) {

            ImageView imageView = (ImageView) holder.getView(R.id.dynamic_gv_item_iv);

            // The cell image URL is IMAGE_BASEURL plus the path at this position, for example the
            // second cell of "a.jpg,b.jpg" loads the base followed by "b.jpg".
            Glide.with(context)
                            .load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + data.get(position))
                            .placeholder(R.mipmap.pic1)
                            .centerCrop()
                            .crossFade()
                            .into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PicturePreActivity.class);
                    // The tapped index is passed so the preview opens on that picture, with the
                    // whole list copied into the ArrayList the Intent extra requires.
                    intent.putExtra("position",position);
                    intent.putStringArrayListExtra("imagesurl",new ArrayList(data));
                    context.startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
