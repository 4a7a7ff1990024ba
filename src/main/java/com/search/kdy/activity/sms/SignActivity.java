/*
 * Lets the user pick a signature from a server list, then saves the choice under "selectQianMing"
 * in SPUtils and closes. onCreate sets up the list only when the "nPage" extra is nonzero.
 * initDate then fetches the entries, groups them by ZiMu and hands the ordered list to
 * SignAdapter. Entries tagged 热门 come first, then 历史, then the rest sorted by ZiMu. A failed
 * request or a parse error shows a message in the invis panel instead.
 */
package com.search.kdy.activity.sms;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseActivity;
import com.search.kdy.Deploy;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.SignBean;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.SPUtils;
import com.view.index.IndexableListView;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.sign_activity)
public class SignActivity extends BaseActivity {

	@ViewInject(R.id.listview)
	private IndexableListView mListView;

	private List<SignBean> data = new ArrayList<>();
	private SignAdapter adapter;
	@ViewInject(R.id.invis)
	protected LinearLayout invis;

	@ViewInject(R.id.tv)
	protected TextView tv;

	/**
	 * Zero, the default, leaves the list with no adapter, no data and no click handling.
	 */
	private int nPage;
	private RuleBasedCollator collator = (RuleBasedCollator) Collator.getInstance(Locale.ENGLISH);

	/**
	 * 1, the default, picks Deploy.GetQianMingYingSiList; any other value picks
	 * Deploy.GetQianMingList.
	 */
	private int YingSi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setMyTite("签名选择");

		nPage = getIntent().getIntExtra("nPage", 0);
		YingSi = getIntent().getIntExtra("YingSi", 1);

		if (nPage != 0) {

			adapter = new SignAdapter(_act, data);
			mListView.setAdapter(adapter);
			mListView.setFastScrollEnabled(true);

			initDate();

			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Reads the field at click time, after onSuccess has replaced it with the same
					// ordered list the adapter shows, so positions line up.
					SignBean signBean = data.get(position);
					SPUtils.setString("selectQianMing", signBean.getQianMing());
					finish();
				}
			});
		}

	}

	private void initDate() {
		invis.setVisibility(View.GONE);

		String ysString = YingSi == 1 ? Deploy.GetQianMingYingSiList() : Deploy.GetQianMingList();

		HttpUs.newInstance(ysString, null, new HttpUs.MyCallBackImp() {

			@Override
			public void onSuccess(ResInfoBean info) {

				try {

					List<SignBean> dt = JSON.parseArray(info.getDt(), SignBean.class);
					if (dt == null)
						dt = new ArrayList<>();

					List<SignBean> data_0 = new ArrayList<>();
					List<SignBean> data_1 = new ArrayList<>();
					List<SignBean> data_2 = new ArrayList<>();
					// Inserting at index 0 reverses the server order within the hot and history
					// groups. A null ZiMu throws in the switch and is handled by the catch below.
					for (SignBean signBean : dt) {
						String zimu = signBean.getZiMu();
						switch (zimu) {
						case "热门":
							data_1.add(0, signBean);
							break;
						case "历史":
							data_2.add(0, signBean);
							break;

						default:
							data_0.add(signBean);
							break;
						}
					}

					Collections.sort(data_0, new Comparator<SignBean>() {

						@Override
						public int compare(SignBean lhs, SignBean rhs) {
							// getSourceString returns the original text, so this compares the raw
							// ZiMu strings using the English collator.
							return collator.compare(collator.getCollationKey(lhs.getZiMu()).getSourceString(), collator
									.getCollationKey(rhs.getZiMu()).getSourceString());
						}
					});

					data = new ArrayList<>();
					data.addAll(data_1);
					data.addAll(data_2);
					data.addAll(data_0);

					adapter.setData(data);

				} catch (Exception e) {
					e.printStackTrace();
					// Any exception here happens before the adapter is updated, so the adapter
					// keeps its previous list while the error panel shows.
					invis.setVisibility(View.VISIBLE);
					tv.setText("发生错误，请重新试！");
				}
			}

			@Override
			public void onFailure(ResInfoBean info) {
				invis.setVisibility(View.VISIBLE);
				tv.setText(info.getMessage());
			}
		}, _this, "正在加载");
	}
}
