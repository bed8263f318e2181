/*
 * Shows a full-screen voucher list with two tabs, general vouchers and 648 vouchers, loaded page
 * by page from VoucherApi, where each row can be claimed. A tab click sets is648Mode, puts that
 * tab's adapter on the ListView and reloads from page 1. Pull-to-refresh resets page to 1 and
 * load-more increments it, and both call the loader chosen by is648Mode. The two loaders share the
 * page counter and the vouchers list: page 1 replaces the list, later pages append to it, and a
 * failed later page steps page back. A successful claim reloads the current tab from page 1.
 */
package com.tellerel.sdk2.act;

import android.content.Context;
import android.graphics.Color;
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

import com.tellerel.sdk2.R;
import com.tellerel.sdk2.base.KyzhBaseActivity;
import com.tellerel.sdk2.beans.VoucherList;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.ImageUtils;
import com.tellerel.sdk2.VoucherApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class VoucherAct extends KyzhBaseActivity {

    public ListView listView;
    public ImageView ivReturn; //返回
    public TextView tvGeneral; //通用券
    public TextView tv648; //648代金券

    /**
     * Rows loaded for whichever tab is active, shared by both adapters. Switching tabs resets page
     * to 1, so the other tab's first response replaces this list instead of appending to it.
     */
    public ArrayList<VoucherList.Data1.DataList> vouchers;

    public VoucherGeneralAdapter generalAdapter;
    public Voucher648Adapter voucher648Adapter;

    public SmartRefreshLayout srlRefresh;
    /**
     * Page number sent with the next request. It starts at 1 and goes up only through onLoadMore.
     */
    public int page = 1;

    // true 当前模式是648代金券
    public boolean is648Mode = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout and view ids are looked up by name through CPResourceUtil rather than taken
        // from R fields.
        setContentView(CPResourceUtil.getLayoutId("act_voucher"));
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This must run after setContentView, because findViewById searches only the layout that
        // has already been set.
        initViews();
    }

    public final void initViews() {
        ivReturn = findViewById(CPResourceUtil.getId("iv_return"));
        ivReturn.setOnClickListener(this::onBackClick);
        listView = findViewById(CPResourceUtil.getId("lv_av_list"));

        generalAdapter = new VoucherGeneralAdapter(this);
        voucher648Adapter = new Voucher648Adapter(this);

        // The general tab is the starting mode, which matches is648Mode being false, so its first
        // page is requested right away with page 1.
        listView.setAdapter(generalAdapter);
        loadGeneralVouchers();

        srlRefresh = findViewById(CPResourceUtil.getId("srl_av_refresh"));

        // Both pull gestures run the same dispatch on is648Mode. Only the page value differs
        // between them.
        srlRefresh.setOnRefreshListener(this::onRefresh);
        srlRefresh.setOnLoadMoreListener(this::onLoadMore);

        tvGeneral = findViewById(CPResourceUtil.getId("tv_av_general"));
        tvGeneral.setOnClickListener(this::onGeneralTabClick);
        tv648 = findViewById(CPResourceUtil.getId("tv_av_648"));
        tv648.setOnClickListener(this::on648TabClick);
    }

    /**
     * Sets page back to 1 so that the successful response replaces the list instead of appending
     * to it.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        if (is648Mode) {
            load648Vouchers();
        } else {
            loadGeneralVouchers();
        }
        srlRefresh.finishRefresh();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // For example, on page 2 a load-more asks for page 3. If that request fails, error() sets
        // page back to 2, so the next load-more asks for page 3 again.
        page++;
        if (is648Mode) {
            load648Vouchers();
        } else {
            loadGeneralVouchers();
        }
        srlRefresh.finishLoadMore();
    }

    /**
     * The adapter is swapped before loading, so the response is delivered to the adapter that the
     * ListView now shows.
     */
    private void onGeneralTabClick(View v) {
        //选择了通用券
        listView.setAdapter(generalAdapter);
        is648Mode = false;
        page = 1;
        loadGeneralVouchers();

        tvGeneral.setBackground(getResources().getDrawable(R.drawable.purple_left_radius_bg));
        tv648.setBackground(getResources().getDrawable(R.drawable.transparent_right_radius_bg));
        tvGeneral.setTextColor(Color.parseColor("#ffffff"));
        tv648.setTextColor(Color.parseColor("#8459F5"));
    }

    private void on648TabClick(View v) {
        //选择了648代金券
        listView.setAdapter(voucher648Adapter);
        is648Mode = true;
        page = 1;
        load648Vouchers();

        tvGeneral.setBackground(getResources().getDrawable(R.drawable.transparent_left_radius_bg));
        tv648.setBackground(getResources().getDrawable(R.drawable.purple_right_radius_bg));
        tvGeneral.setTextColor(Color.parseColor("#8459F5"));
        tv648.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Maps the server's numeric voucher type to a label. For example, type 1 gives "通用折扣券", 4
     * gives "省钱卡" and 5 gives "648代金券". Any other value, including 0, falls back to "其他".
     */
    public final String getTypeName(int type) {
        String typeName = "其他";
        if (type == 5) {
            typeName = "648代金券";
        } else if (type == 1) {
            typeName = "通用折扣券";
        } else if (type == 4) {
            typeName = "省钱卡";
        }
        return typeName;
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Reads page when the callback runs, not when the request is sent, so a page change in between
     * decides whether the result replaces or appends.
     */
    public final void load648Vouchers() {
        VoucherApi.get648Vouchers(page, new RequestListener<VoucherList>() {
            @Override
            public void onSuccess(VoucherList data) {
                // A null list cannot be appended to, so the first response is used as the list
                // even when page is above 1.
                if (page == 1 || vouchers == null) {
                    vouchers = data.getData().getData();
                } else {
                    // The adapter holds this same list object, and setData below calls
                    // notifyDataSetChanged, which redraws the ListView with the added rows.
                    vouchers.addAll(data.getData().getData());
                }
                voucher648Adapter.setData(vouchers);
            }

            @Override
            public void error(String errorMessage) {
                // Only later pages are stepped back. On page 1 the counter stays at 1, and the
                // current rows remain on screen.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(VoucherAct.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Works the same way as load648Vouchers but calls the general endpoint and updates
     * generalAdapter.
     */
    public final void loadGeneralVouchers() {
        VoucherApi.getGeneralVouchers(page, new RequestListener<VoucherList>() {
            @Override
            public void onSuccess(VoucherList data) {
                if (page == 1 || vouchers == null) {
                    vouchers = data.getData().getData();
                } else {
                    vouchers.addAll(data.getData().getData());
                }
                generalAdapter.setData(vouchers);
            }

            @Override
            public void error(String errorMessage) {
                if (page > 1) {
                    page--;
                }
                Toast.makeText(VoucherAct.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 领取代金券
     * @param voucherId 代金券id
     */
    public final void claimVoucher(int voucherId) {
        // After a successful claim, page is set back to 1 and the active tab is loaded again, so
        // the list is rebuilt from its first page.
        VoucherApi.claimVoucher(voucherId, new RequestListener<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                Toast.makeText(VoucherAct.this, "领取成功", Toast.LENGTH_SHORT).show();
                page = 1;
                if (is648Mode) {
                    load648Vouchers();
                } else {
                    loadGeneralVouchers();
                }
            }

            @Override
            public void error(String errorMessage) {
                Toast.makeText(VoucherAct.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 普通优惠券列表的Adapter
     */
    public class VoucherGeneralAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        public ArrayList<VoucherList.Data1.DataList> data;

        public VoucherGeneralAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }


        /**
         * Stores the caller's list rather than a copy, which is why appending to vouchers followed
         * by another setData call shows the new rows.
         */
        public void setData(ArrayList<VoucherList.Data1.DataList> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns 0 before the first response arrives, so the ListView draws no rows and does
            // not reach data.get while data is null.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as the id, so ids are not stable when the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VoucherGeneralViewHolder viewHolder;
            // A new row view is inflated only when there is no recycled view to reuse. Its child
            // views are found once and kept in the holder stored as the view's tag.
            if (convertView == null) {
                convertView = inflater.inflate(CPResourceUtil.getLayoutId("item_voucher_general"), null, false);
                viewHolder = new VoucherGeneralViewHolder();
                viewHolder.jian = convertView.findViewById(CPResourceUtil.getId("tv_ivg_jian"));
                viewHolder.label = convertView.findViewById(CPResourceUtil.getId("tv_ivg_money"));
                viewHolder.title = convertView.findViewById(CPResourceUtil.getId("tv_ivg_title"));
                viewHolder.type = convertView.findViewById(CPResourceUtil.getId("tv_ivg_type"));
                viewHolder.endTime = convertView.findViewById(CPResourceUtil.getId("tv_ivg_date"));
                viewHolder.button = convertView.findViewById(CPResourceUtil.getId("tv_ivg_btn"));
                convertView.setTag(viewHolder);
            } else {
                // A recycled row already has its holder in its tag, which saves a findViewById
                // call for each child view.
                viewHolder = (VoucherGeneralViewHolder) convertView.getTag();
            }
            VoucherList.Data1.DataList item = data.get(position);

            // Concatenating with an empty string turns the value from getJian into text. Passing a
            // number straight to setText would make Android treat it as a resource id.
            viewHolder.jian.setText(item.getJian() + "");
            viewHolder.label.setText("通用券");
            viewHolder.title.setText(item.getName());
            viewHolder.type.setText(getTypeName(item.getType()));
            viewHolder.endTime.setText(item.getEnd_time());

            // The listener is set again on every bind. A recycled row therefore claims the item it
            // is showing now, not the item it showed before.
            viewHolder.button.setOnClickListener(v -> onClaimClick(item, v));

            return convertView;
        }

        private void onClaimClick(VoucherList.Data1.DataList item, View v) {
            claimVoucher(item.getId());
        }

        public class VoucherGeneralViewHolder {
            public TextView jian;
            public TextView label; //通用券标识
            public TextView title;
            public TextView type; //通用券子类型
            public TextView endTime;
            public TextView button; //领取优惠券按钮
        }
    }


    /**
     * 648代金券的Adapter
     */
    public class Voucher648Adapter extends BaseAdapter {

        /**
         * Inflater taken from the activity's context and used for each new 648 row.
         */
        public LayoutInflater inflater;
        public ArrayList<VoucherList.Data1.DataList> data;

        public Voucher648Adapter(Context context) {
            inflater = LayoutInflater.from(context);
        }


        public void setData(ArrayList<VoucherList.Data1.DataList> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Voucher648ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(CPResourceUtil.getLayoutId("item_voucher_648"), null, false);
                viewHolder = new Voucher648ViewHolder();
                viewHolder.icon = convertView.findViewById(CPResourceUtil.getId("iv_iv648_icon"));
                viewHolder.title = convertView.findViewById(CPResourceUtil.getId("tv_iv648_title"));
                viewHolder.tag = convertView.findViewById(CPResourceUtil.getId("tv_iv648_content"));
                viewHolder.jian = convertView.findViewById(CPResourceUtil.getId("tv_iv648_jian"));
                viewHolder.money = convertView.findViewById(CPResourceUtil.getId("tv_iv648_money"));
                viewHolder.button = convertView.findViewById(CPResourceUtil.getId("tv_iv648_btn"));
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (Voucher648ViewHolder) convertView.getTag();
            }
            VoucherList.Data1.DataList item = data.get(position);

            // The icon and the label come from the item's game info, loaded into the row's
            // ImageView through ImageUtils.
            ImageUtils.loadImage(VoucherAct.this, item.getGame_info().getIcon(), viewHolder.icon);
            viewHolder.title.setText(item.getName());
            viewHolder.tag.setText(item.getGame_info().getBiaoqian());
            // For example, getJian returning 30 and getMoney returning 1000 show "¥30" and
            // "满1000减648".
            viewHolder.jian.setText("¥" + item.getJian());
            viewHolder.money.setText("满" + item.getMoney() + "减648");
            viewHolder.button.setOnClickListener(v -> onClaimClick(item, v));

            return convertView;
        }

        /**
         * Calls the outer activity's claimVoucher with the row's id, so a claim reloads the 648
         * tab from page 1.
         */
        private void onClaimClick(VoucherList.Data1.DataList item, View v) {
            claimVoucher(item.getId());
        }

        public class Voucher648ViewHolder {
            public ImageView icon;
            public TextView title;
            public TextView tag;
            public TextView jian;
            public TextView money;
            public TextView button;
        }
    }
}
