/*
 * Shows payment methods from a PayConfigBean list, each row with a name, an icon loaded from the
 * item's icon value and a selection marker. The selected row takes StyleUtil's button color for
 * its marker fill and border; other rows get neutral resource colors. Rows are reused through a
 * PayWayViewHolder kept in the view tag.
 */
package com.tellerel.sdk2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellerel.sdk2.beans.PayConfigBean;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.ImageUtils;
import com.tellerel.sdk2.utils.StyleUtil;

import java.util.ArrayList;

public class PayWayAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<PayConfigBean.Data.PayMent> payMents;

    public PayWayAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setPayMents(ArrayList<PayConfigBean.Data.PayMent> payMents) {
        this.payMents = payMents;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows zero rows, so the adapter can be attached before setPayMents.
        if (payMents == null) {
            return 0;
        }
        return payMents.size();
    }

    @Override
    public Object getItem(int i) {
        return payMents.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PayWayViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(CPResourceUtil.getLayoutId("kyzh_item_payway"), null, false);
            viewHolder = new PayWayViewHolder();
            viewHolder.nameView = view.findViewById(CPResourceUtil.getId("tvPayName"));
            viewHolder.iconView = view.findViewById(CPResourceUtil.getId("payIcon"));
            viewHolder.selectIconView = view.findViewById(CPResourceUtil.getId("ivSelect"));
            viewHolder.selectLayout = view.findViewById(CPResourceUtil.getId("linSelect"));
            viewHolder.rootLayout = view.findViewById(CPResourceUtil.getId("linRoot"));
            view.setTag(viewHolder);
        } else {
            viewHolder = (PayWayViewHolder) view.getTag();
        }

        PayConfigBean.Data.PayMent payWay = payMents.get(i);
        viewHolder.nameView.setText(payWay.getName());
        // context must be an Activity, because it is cast for the image loader; any other Context
        // throws ClassCastException here.
        ImageUtils.loadImage((Activity)context, payWay.getIcon(), viewHolder.iconView);

        // mutate gives this row its own drawable state, so recoloring it does not change other
        // rows inflated from the same background. Both backgrounds must be GradientDrawable
        // shapes, or the cast throws.
        GradientDrawable selectWayRoot = (GradientDrawable)viewHolder.rootLayout.getBackground().mutate();
        GradientDrawable selectWay = (GradientDrawable)viewHolder.selectLayout.getBackground().mutate();

        // Both branches set the fill, border and icon, so a recycled row never keeps the previous
        // item's selected look.
        if(payWay.getSelect()) {
            selectWay.setColor(StyleUtil.getBtnBgColor());
            // The border is 1 px wide in either state.
            selectWayRoot.setStroke(1, StyleUtil.getBtnBgColor());
            viewHolder.selectIconView.setImageDrawable(context.getResources().getDrawable(CPResourceUtil.getDrawableId("kyzh_ic_agree_bg")));
        }else {
            selectWay.setColor(context.getResources().getColor(CPResourceUtil.getColorId("kyzh_00")));
            selectWayRoot.setStroke(1, context.getResources().getColor(CPResourceUtil.getColorId("kyzh_eeeeee")));
            viewHolder.selectIconView.setImageDrawable(context.getResources().getDrawable(CPResourceUtil.getDrawableId("kyzh_ic_noagree")));
        }

        return view;
    }

    public class PayWayViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public ImageView selectIconView;
        public LinearLayout selectLayout;
        public LinearLayout rootLayout;
    }
}
