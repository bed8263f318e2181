/*
 * Shows a paged list of gift packs and lets the user claim one. bindViews creates GiftAdapter,
 * hooks refresh and load-more on the SmartRefreshLayout, and loads page 1. The page field and the
 * gifts list are shared state: loadGifts reads page both when the request starts and in its
 * callbacks, replaces gifts for page 1 and appends otherwise, then hands the list to the adapter.
 * Refresh and a successful claim set page back to 1; load-more increments it, and a failed load
 * steps it back.
 */
package com.tellerel.sdk2.act;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellerel.sdk2.PickListApi;
import com.tellerel.sdk2.base.KyzhBaseActivity;
import com.tellerel.sdk2.beans.PickList;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.ImageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class GiftPackAct extends KyzhBaseActivity {

    // view
    public ImageView backButton;
    public SmartRefreshLayout refreshLayout;
    public ListView listView;

    public GiftAdapter adapter;

    /**
     * One-based page number sent to PickListApi; loadGifts tests page == 1 to choose between
     * replacing and appending.
     */
    public int page = 1;
    public ArrayList<PickList.Data2> gifts = new ArrayList<>();

    private void onBackClick(View v) {
        finish();
    }

    /**
     * finishRefresh runs right after the request is started, so the indicator closes without
     * waiting for the reply.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadGifts();
        this.refreshLayout.finishRefresh();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadGifts();
        this.refreshLayout.finishLoadMore();
    }

    /**
     * Adapter over a list reference that it does not copy; after a page-1 load it holds the same
     * list as gifts, so later appends change it too, and setItems then notifies the ListView.
     */
    public class GiftAdapter extends BaseAdapter {

        public ArrayList<PickList.Data2> items;

        public LayoutInflater inflater;

        public GiftAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
        }

        public void setItems(ArrayList<PickList.Data2> items) {
            this.items = items;

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // items is null until the first successful load, and this check gives an empty list
            // instead of an exception.
            if (items == null) {
                return 0;
            }

            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GiftItemHolder holder;

            // Rows are reused: a new row is inflated with its views cached in a GiftItemHolder
            // tag, and a recycled row just reads the tag back.
            if (convertView == null) {
                convertView = inflater.inflate(CPResourceUtil.getLayoutId("item_gift_pack"), null, false);

                holder = new GiftItemHolder();
                holder.bgImage = convertView.findViewById(CPResourceUtil.getId("iv_igp_bg"));
                holder.iconImage = convertView.findViewById(CPResourceUtil.getId("iv_igp_icon"));
                holder.titleView = convertView.findViewById(CPResourceUtil.getId("tv_igp_title"));
                holder.contentText = convertView.findViewById(CPResourceUtil.getId("tv_igp_content"));
                holder.buttonView = convertView.findViewById(CPResourceUtil.getId("tv_igp_btn"));
                convertView.setTag(holder);
            } else {
                holder = (GiftItemHolder) convertView.getTag();
            }

            PickList.Data2 data = items.get(position);

            // An empty background URL clears the drawable so a recycled row does not keep the
            // previous item's image.
            if (!"".equals(data.getBgimg())) {
                ImageUtils.loadImage(GiftPackAct.this, data.getBgimg(), holder.bgImage);
            } else {
                holder.bgImage.setImageDrawable(null);
            }

            // With no icon URL the icon view is hidden entirely, not just left blank.
            if (!"".equals(data.getTj_icon())) {
                holder.iconImage.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(GiftPackAct.this, data.getTj_icon(), holder.iconImage);
            } else {
                holder.iconImage.setVisibility(View.GONE);
            }

            holder.titleView.setText(data.getCardname());
            holder.contentText.setText(data.getContent());

            if (data.getState() == 0) {
                // 可领取
                holder.buttonView.setVisibility(View.VISIBLE);
            } else {
                holder.buttonView.setVisibility(View.GONE);
            }

            // The listener is set on every bind so that a recycled button claims the item now at
            // this position, not the one it was first made for.
            holder.buttonView.setOnClickListener(view -> onClaimClick(data, view));


            return convertView;
        }

        private void onClaimClick(PickList.Data2 data, View v) {

            // After a claim succeeds the list reloads from page 1 so the item's new state shows; a
            // failed claim gives no feedback.
            PickListApi.claimPick(GiftPackAct.this, data.getId(), new RequestListener<Integer>() {

                @Override
                public void onSuccess(Integer data) {
                    page = 1;

                    loadGifts();
                }

                @Override
                public void error(String error) {

                }
            });
        }

        public class GiftItemHolder {

            public ImageView bgImage;
            public ImageView iconImage;
            public TextView titleView;
            public TextView contentText;
            public TextView buttonView;
        }
    }

    public final void loadGifts() {
        PickListApi.getPickList(page, new RequestListener<ArrayList<PickList.Data2>>() {

            @Override
            public void onSuccess(ArrayList<PickList.Data2> data) {
                // Page 1 replaces gifts with the returned list; later pages append, so page 2's
                // items follow page 1's.
                if (page == 1) {
                    gifts = data;
                } else {
                    gifts.addAll(data);
                }

                adapter.setItems(gifts);
            }

            @Override
            public void error(String error) {
                // Steps the page back so the next load-more asks for the same page again: if page
                // 2 fails, page returns to 1 and the next load-more asks for 2 once more. Page 1
                // is never lowered.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(GiftPackAct.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void bindViews() {
        backButton = findViewById(CPResourceUtil.getId("iv_return"));
        backButton.setOnClickListener(view -> onBackClick(view));
        listView = findViewById(CPResourceUtil.getId("lv_agp_list"));
        // The adapter must exist before loadGifts runs, because its success callback calls
        // adapter.setItems.
        adapter = new GiftAdapter(this);
        listView.setAdapter(adapter);
        refreshLayout = findViewById(CPResourceUtil.getId("srl_agp_refresh"));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        loadGifts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(CPResourceUtil.getLayoutId("act_gift_pack"));

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bindViews();
    }
}
