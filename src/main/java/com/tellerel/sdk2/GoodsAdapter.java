/*
 * Feeds a list of Goods into an AdapterView, one text cell per item, styled to show whether the
 * item is selected. setGoods replaces the whole list and triggers a redraw. getView inflates each
 * row once and reuses it through a GoodsViewHolder stored in the view tag.
 */
package com.tellerel.sdk2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellerel.sdk2.beans.Goods;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.StyleUtil;

import java.util.ArrayList;

public class GoodsAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<Goods> goods;

    public GoodsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setGoods(ArrayList<Goods> goods) {
        this.goods = goods;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows zero rows, so the adapter can be attached before setGoods is called.
        if (goods == null) {
            return 0;
        }
        return goods.size();
    }

    @Override
    public Object getItem(int i) {
        // Assumes the list is set and i < getCount(), which the framework guarantees when it asks
        // for positions.
        return goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GoodsViewHolder viewHolder;
        // The holder lives in the view's tag, so recycled rows skip the findViewById lookup.
        if (view == null) {
            view = inflater.inflate(CPResourceUtil.getLayoutId("kyzh_item_paymoney"), null, false);
            viewHolder = new GoodsViewHolder();
            viewHolder.nameView = view.findViewById(CPResourceUtil.getId("tvPayMoney"));
            view.setTag(viewHolder);
        } else {
            viewHolder = (GoodsViewHolder) view.getTag();
        }

        Goods goodsInfo = goods.get(i);
        viewHolder.nameView.setText(goodsInfo.getName());
        if(goodsInfo.getSelect()) {
            StyleUtil.setTextStyle(viewHolder.nameView);
        }else {
            viewHolder.nameView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(CPResourceUtil.getColorId("kyzh_f5f5f5"))));
            viewHolder.nameView.setTextColor(context.getColor(CPResourceUtil.getColorId("kyzh_font_33")));
        }
        return view;
    }

    public class GoodsViewHolder {
        public TextView nameView;
    }
}
