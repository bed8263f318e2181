/*
 * Lists the user's recharge records page by page in a pull-to-refresh list. loadRecords asks
 * PayListApi for page pageNo. On success it fills the totals and either replaces or extends the
 * shared records list, then hands that list to RecordAdapter. Pulling down resets pageNo to 1 and
 * pulling up advances it. A failed request steps pageNo back, so the same page is requested next
 * time. initViews must run after setContentView, because it looks up every view and starts the
 * first load.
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

import com.tellerel.sdk2.PayListApi;
import com.tellerel.sdk2.base.KyzhBaseActivity;
import com.tellerel.sdk2.beans.PayList;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class RechargeRecordAct extends KyzhBaseActivity {
	public ImageView returnButton;//返回按钮
	public TextView totalAmountText;//充值记录总金额
	public TextView totalCountText;//充值记录总笔数
	public SmartRefreshLayout refreshLayout;//刷新布局
	public ListView listView;
	public RecordAdapter adapter;

	private void onReturnClick(View view) {
		finish();
	}

	/**
	 * Page that the next loadRecords call asks for; it starts at 1 and is changed only by refresh,
	 * load-more and the rollback on error.
	 */
	public int pageNo = 1;
	/**
	 * Records shown so far; after page 1 this becomes the list from that response, and later pages
	 * are appended to it.
	 */
	public ArrayList<PayList.DataList> records = new ArrayList<>();

	private void onRefresh(RefreshLayout layout) {
		pageNo = 1;
		loadRecords();
		// The refresh indicator closes right after the request is sent; the list itself changes
		// later, when the callback runs.
		refreshLayout.finishRefresh();
	}

	private void onLoadMore(RefreshLayout layout) {
		pageNo++;
		loadRecords();
		refreshLayout.finishLoadMore();
	}

	/**
	 * 加载充值记录
	 */
	public final void loadRecords() {
		PayListApi.getPayList(pageNo, new RequestListener<PayList>() {
			@Override
			public void onSuccess(PayList data) {
				totalAmountText.setText(data.getData().getTotal_amount());
				totalCountText.setText("共计" + data.getData().getTotal() + "笔");
				// Page 1 replaces the list so a refresh drops old rows, and any later page is
				// appended; with 20 rows per page, page 1 plus page 2 gives 40 rows.
				if (pageNo == 1)
					records = data.getData().getData();
				else
					records.addAll(data.getData().getData());
				adapter.setRecords(records);
			}

			@Override
			public void error(String msg) {
				// Undoes the increment from onLoadMore so the next pull retries the failed page,
				// e.g. 3 becomes 4, the request fails and it goes back to 3; page 1 is never
				// lowered.
				if (pageNo > 1)
					pageNo--;
				Toast.makeText(RechargeRecordAct.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 初始化
	 */
	public final void initViews() {
		returnButton = findViewById(CPResourceUtil.getId("iv_return"));
		returnButton.setOnClickListener(view -> RechargeRecordAct.this.onReturnClick(view));
		totalAmountText = findViewById(CPResourceUtil.getId("tv_total_recharge"));
		totalCountText = findViewById(CPResourceUtil.getId("tv_total_recharge_count"));
		refreshLayout = findViewById(CPResourceUtil.getId("srl_arr_refresh"));
		listView = findViewById(CPResourceUtil.getId("lv_arr_list"));
		adapter = new RecordAdapter(this);
		listView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(layout -> RechargeRecordAct.this.onRefresh(layout));
		refreshLayout.setOnLoadMoreListener(layout -> RechargeRecordAct.this.onLoadMore(layout));
		loadRecords();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CPResourceUtil.getLayoutId("act_recharge_record"));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initViews();
	}

	public class RecordAdapter extends BaseAdapter {
		public LayoutInflater inflater;
		public ArrayList<PayList.DataList> records;

		public RecordAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * 更新数据
		 *
		 * @param records 充值记录
		 */
		public void setRecords(ArrayList<PayList.DataList> records) {
			this.records = records;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// No list is set before the first successful load, so the adapter reports zero rows
			// until then.
			if (records == null)
				return 0;
			else
				return records.size();
		}

		@Override
		public Object getItem(int i) {
			return records.get(i);
		}

		@Override
		public long getItemId(int i) {
			// The row position serves as the item id.
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			// A row view is inflated only when there is none to reuse; its TextViews are stored in
			// a ViewHolder tag so that reused rows skip the lookups.
			if (view == null) {
				view = inflater.inflate(CPResourceUtil.getLayoutId("item_recharge_record"), null, false);
				holder = new ViewHolder();
				holder.setTitleText(view.findViewById(CPResourceUtil.getId("tv_irr_title")));
				holder.setMoneyText(view.findViewById(CPResourceUtil.getId("tv_irr_money")));
				holder.setPaymentTypeText(view.findViewById(CPResourceUtil.getId("tv_irr_payment_type")));
				holder.setDateText(view.findViewById(CPResourceUtil.getId("tv_irr_date")));
				view.setTag(holder);
			} else
				holder = (ViewHolder) view.getTag();
			PayList.DataList record = records.get(i);
			holder.getTitleText().setText(record.getTitle());
			holder.getMoneyText().setText(record.getMoney());
			holder.getPaymentTypeText().setText("支付类型：" + record.getPayment());
			holder.getDateText().setText(record.getOrder_time());
			return view;
		}

		/**
		 * Holds the four TextViews of one row so that getView does not search the row layout on
		 * every bind.
		 */
		public class ViewHolder {
			public TextView titleText;
			public TextView moneyText;
			public TextView paymentTypeText;
			public TextView dateText;

			TextView getTitleText() {
				return titleText;
			}

			void setTitleText(TextView titleText) {
				this.titleText = titleText;
			}

			TextView getMoneyText() {
				return moneyText;
			}

			void setMoneyText(TextView moneyText) {
				this.moneyText = moneyText;
			}

			TextView getPaymentTypeText() {
				return paymentTypeText;
			}

			void setPaymentTypeText(TextView paymentTypeText) {
				this.paymentTypeText = paymentTypeText;
			}

			TextView getDateText() {
				return dateText;
			}

			void setDateText(TextView dateText) {
				this.dateText = dateText;
			}
		}
	}
}
