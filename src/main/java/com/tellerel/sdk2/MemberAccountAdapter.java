/*
 * Lists MemberUserBean accounts by name, each with an icon that saves that account through
 * AccountUtils and reports the outcome to a NoticeListener. setMembers swaps in a new list and
 * redraws. getView reuses rows through an AccountViewHolder kept in the view tag.
 */
package com.tellerel.sdk2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellerel.sdk2.beans.MemberUserBean;
import com.tellerel.sdk2.listener.NoticeListener;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.account.AccountUtils;

import java.util.ArrayList;

public class MemberAccountAdapter extends BaseAdapter {
    public ArrayList<MemberUserBean> members;
    public NoticeListener noticeListener;
    public LayoutInflater inflater;

    public MemberAccountAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setNoticeListener(NoticeListener noticeListener) {
        this.noticeListener = noticeListener;
    }

    public void setMembers(ArrayList<MemberUserBean> members) {
        this.members = members;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // A null list shows zero rows, so the adapter is usable before setMembers.
        if (members != null) {
            return members.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return members.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AccountViewHolder viewHolder;
        // The holder lives in the view's tag, so a recycled row skips the findViewById lookup.
        if (view == null) {
            view = inflater.inflate(CPResourceUtil.getLayoutId("kyzh_item_account"), null, false);
            viewHolder = new AccountViewHolder();
            viewHolder.nameView = view.findViewById(CPResourceUtil.getId("tv1"));
            viewHolder.iconView = view.findViewById(CPResourceUtil.getId("iv1"));
            view.setTag(viewHolder);
        } else {
            viewHolder = (AccountViewHolder) view.getTag();
        }

        MemberUserBean member = members.get(i);
        viewHolder.nameView.setText(member.getName());

        // A fresh listener is attached on every bind, because a recycled row must act on the
        // member at its current position rather than the one it first showed.
        viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountUtils.save(member.getName(), member.getPassword(), true);
                // Success is judged only by whether AccountUtils holds any saved accounts after
                // the save, not by the result of this particular save.
                if (AccountUtils.getSave() == null || AccountUtils.getSave().size() == 0) {
                    // setNoticeListener must have been called before the icon is clicked, or this
                    // call throws NullPointerException.
                    noticeListener.error("");
                }else {
                    noticeListener.success();
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }

    public class AccountViewHolder {
        public TextView nameView;
        public ImageView iconView;
    }
}
