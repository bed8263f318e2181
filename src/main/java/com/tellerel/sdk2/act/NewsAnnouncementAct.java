/*
 * Shows a paged list of news items and opens NewsInfoAct for a tapped item. bindViews sets up
 * NewsAdapter and the item click, starts the first load, then hooks refresh and load-more. The
 * shared page and news fields drive loadNews: page 1 replaces news with the returned list, any
 * later page appends, and a failed load steps a later page back. A tap passes the item's id to the
 * detail screen under the "id" extra.
 */
package com.tellerel.sdk2.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellerel.sdk2.NewsApi;
import com.tellerel.sdk2.base.KyzhBaseActivity;
import com.tellerel.sdk2.beans.News;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class NewsAnnouncementAct extends KyzhBaseActivity {

    // view
    public ImageView backButton;
    public ListView listView;
    public SmartRefreshLayout refreshLayout;

    public NewsAdapter adapter;

    /**
     * The list that taps read from; after each successful load it is the same list object the
     * adapter shows, so positions match rows.
     */
    public ArrayList<News.DataList> news = new ArrayList<>();
    public int page = 1;

    private void onBackClick(View v) {
        finish();
    }

    /**
     * position indexes news directly, which lines up because the adapter is given this list on
     * every successful load.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(NewsAnnouncementAct.this, NewsInfoAct.class);
        // NewsInfoAct reads this extra with getIntExtra and a default of 0.
        intent.putExtra("id", news.get(position).getId());
        startActivity(intent);
    }

    /**
     * Resets to the first page; finishRefresh runs right after the request starts, not when it
     * returns.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;

        loadNews();
        this.refreshLayout.finishRefresh();
    }

    /**
     * Moves to the next page before loading; if that request fails, loadNews moves it back.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;

        loadNews();
        this.refreshLayout.finishLoadMore();
    }

    public class NewsAdapter extends BaseAdapter {

        public ArrayList<News.DataList> items;

        public LayoutInflater inflater;

        public NewsAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
        }

        /**
         * Keeps the given list as is and tells the ListView to redraw.
         */
        public void setItems(ArrayList<News.DataList> items) {
            this.items = items;

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // items is null until the first successful load, so the list starts empty.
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
            NewsItemHolder holder;

            // A new row is inflated only when no recycled view is given, and its views are cached
            // in the tag for reuse.
            if (convertView == null) {
                convertView = inflater.inflate(CPResourceUtil.getLayoutId("item_news_announcement_land"), null, false);

                holder = new NewsItemHolder();
                holder.rootLayout = convertView.findViewById(CPResourceUtil.getId("ll_ina_root"));
                holder.titleView = convertView.findViewById(CPResourceUtil.getId("tv_ina_title"));
                holder.timeView = convertView.findViewById(CPResourceUtil.getId("tv_ina_time"));
                convertView.setTag(holder);
            } else {
                holder = (NewsItemHolder) convertView.getTag();
            }

            News.DataList item = items.get(position);

            holder.titleView.setText(item.getTitle());
            holder.timeView.setText(item.getTime());

            return convertView;
        }

        public class NewsItemHolder {

            public LinearLayout rootLayout;
            public TextView titleView;
            public TextView timeView;
        }
    }

    public final void loadNews() {
        NewsApi.getNewsList(page, new RequestListener<ArrayList<News.DataList>>() {

            @Override
            public void onSuccess(ArrayList<News.DataList> data) {
                // For example, a refresh requests page 1 and replaces news; two load-mores after
                // that append pages 2 and 3 in turn.
                if (page == 1) {
                    news = data;
                } else {
                    news.addAll(data);
                }

                adapter.setItems(news);
            }

            @Override
            public void error(String error) {
                // Keeps page pointing at the last page that loaded, so a failed page 3 request
                // leaves page at 2 and the next load-more tries 3 again.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(NewsAnnouncementAct.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void bindViews() {
        backButton = findViewById(CPResourceUtil.getId("iv_return"));
        backButton.setOnClickListener(view -> onBackClick(view));
        listView = findViewById(CPResourceUtil.getId("lv_na_list"));
        adapter = new NewsAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
        // The first load starts before the refresh layout is looked up; the adapter it fills is
        // already set just above.
        loadNews();
        refreshLayout = findViewById(CPResourceUtil.getId("srl_na_refresh"));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(CPResourceUtil.getLayoutId("act_news_announcement"));

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bindViews();
    }
}
