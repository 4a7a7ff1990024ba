/*
 * Wraps a PullToRefreshListView for paged loading: pulling up from the list end fires the
 * callback's listData, and item taps go to the same callback. A page number starting at 1 and a
 * page size of 10 are kept here for the caller to read. addPageIndex advances the page, and
 * refreshPageIndex resets it to 1 and re-enables pulling. After data arrives, setDisabled(size,
 * count) stops pulling once size reaches count and manages an end-of-list footer plus an optional
 * summary label.
 */
package utils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvidor.kuaidiyu.R;
import com.zalmevan.L;

/**
 * 列表工具类
 *
 */
public class ListViewUtils implements AdapterView.OnItemClickListener {
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * Default rows per page; it changes only through setPageSize.
	 */
	private int pageSize = 10;
	private int pageIndex = 1;
	private ListView lsitView;
	private View msgView;
	private Activity _act;
	private ListViewCallBackImp _imp;
	/**
	 * Optional label for the total or "no data" text; when null, setDisabled skips the label and
	 * footer-visibility steps.
	 */
	private TextView pull_refresh_list_no_text;

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (_imp != null) {
			_imp.onItemClick(parent, view, position, id);
		}
	}

	/**
	 * 页字回调
	 */
	public interface ListViewCallBackImp {
		public void listData();

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id);
	}

	/**
	 * Runs when the user pulls past the end of the list and hands loading to the callback; nothing
	 * happens if the callback is null.
	 */
	private PullToRefreshBase.OnRefreshListener<ListView> myOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			L.i("上拉事件");
			if (_imp != null) {
				_imp.listData();
			}
		}
	};

	private ListViewUtils(ListViewCallBackImp _imp,
			PullToRefreshListView mPullRefreshListView,
			TextView pull_refresh_list_no_text, Activity _act) {
		this._imp = _imp;
		this.mPullRefreshListView = mPullRefreshListView;
		this._act = _act;
		mPullRefreshListView.setOnItemClickListener(this);
		// Only the bottom pull is enabled, so the gesture works as load-more rather than a top
		// refresh.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// The pull, refreshing, release and last-updated labels are all set blank, so the loading
		// indicator shows no text.
		ILoadingLayout startLabels = mPullRefreshListView
				.getLoadingLayoutProxy();
		startLabels.setPullLabel("");
		startLabels.setRefreshingLabel("");
		startLabels.setReleaseLabel("");
		startLabels.setLastUpdatedLabel("");
		mPullRefreshListView.setOnRefreshListener(myOnRefreshListener);
		lsitView = mPullRefreshListView.getRefreshableView();
		this.pull_refresh_list_no_text = pull_refresh_list_no_text;
		if (_act != null) {
			// The end-of-list footer is built once here, and only when an Activity is given; with
			// no footer, every later footer step is skipped.
			msgView = View.inflate(_act, R.layout.pull_refresh_list_no_text_view, null);
			((TextView) msgView.findViewById(R.id.pull_refresh_list_no_text)).setText("已经是最后一条了");
		}
	}

	public static ListViewUtils newInstance(ListViewCallBackImp _imp,
			PullToRefreshListView mPullRefreshListView,
			TextView pull_refresh_list_no_text, Activity _act) {
		return new ListViewUtils(_imp, mPullRefreshListView,
				pull_refresh_list_no_text, _act);
	}

	/** 设置尺寸 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/** 获取页码 */
	public int getPageIndex() {
		return pageIndex;
	}

	/** 获取尺寸 */
	public int getPageSize() {
		return pageSize;
	}

	/** 添加页码 */
	public void addPageIndex() {
		pageIndex++;
	}

	/** 设置不可用 */
	public void setDisabled() {
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
	};

	/** 设置默认刷新 */
	public void refreshPageIndex() {
		this.refreshPageIndex(PullToRefreshBase.Mode.PULL_FROM_END);
	}

	/** 详细设置刷新 */
	public void refreshPageIndex(PullToRefreshBase.Mode mode) {
		// Goes back to the first page, makes the list visible again and restores the pull mode. It
		// also drops the end footer so paging can continue.
		pageIndex = 1;
		mPullRefreshListView.setVisibility(View.VISIBLE);
		mPullRefreshListView.setMode(mode);
		if (msgView != null)
			lsitView.removeFooterView(msgView);
	}

	/** 刷新完成 */
	public void onRefreshComplete() {
		mPullRefreshListView.onRefreshComplete();
	}

	/** 设置当前选着的行 */
	public void setSelection(int index) {
		lsitView.setSelection(index);
	}

	/** 设置禁用分页设置 */
	public void setDisabled(int size, int count) {
		// Removing the footer first keeps it from being added twice when this is called
		// repeatedly.
		if (msgView != null)
			lsitView.removeFooterView(msgView);
		// With size 10 and count 10, pulling stops and the footer is added. With size 0 and count
		// 0, pulling stops but no footer is added and the label reads 暂无数据. With size 5 and count
		// 10, pulling stays on.
		if (size >= count) {
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
			if (size != 0 && msgView != null)
				lsitView.addFooterView(msgView);
		}
		if (pull_refresh_list_no_text != null) {
			if (size == 0)
				pull_refresh_list_no_text.setText("暂无数据");
			else
				pull_refresh_list_no_text.setText("共" + count + "条数据");

			if (msgView != null) {
				TextView pull_refresh_list_no = (TextView) msgView
						.findViewById(R.id.pull_refresh_list_no_text);
				// The footer text is hidden for totals of 5 or fewer: count 3 hides it and count
				// 12 shows it.
				if (count <= 5)
					pull_refresh_list_no.setVisibility(View.GONE);
				else
					pull_refresh_list_no.setVisibility(View.VISIBLE);
			}
		}
	}
}
