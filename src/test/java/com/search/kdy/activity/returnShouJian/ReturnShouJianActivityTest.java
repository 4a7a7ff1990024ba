/*
 * Checks the stock report. Three parcels are stored today and one is then marked as out on the
 * server. They show as a single day-and-company row with in, out and remaining counts, plus
 * totals. A query from a later date shows the empty-state text and zero totals.
 */
package com.search.kdy.activity.returnShouJian;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.NoticeRecordTest;
import com.search.kdy.util.Utils;

import org.junit.Test;

public class ReturnShouJianActivityTest extends NoticeRecordTest {

	/** Parcels stored today, one of them out, counted per day and company; a range without them is empty. */
	@Test
	public void stockReport() throws Exception {
		signIn();
		send(3, "三号架", "13912345678", "13812340000", "13712340000");
		// Setting Zhuangtai to 1 on the first stored record makes it count as out, which gives 3
		// in, 1 out and 2 remaining.
		server("stock").getJSONObject(0).put("Zhuangtai", 1);
		ReturnShouJianActivity r = open(R.id.to_ReturnShouJianActivity, ReturnShouJianActivity.class);
		assertEquals("共1条记录", text(r, R.id.count_msg));
		assertEquals(Utils.getTime() + " 圆通速递 入库：3 出库：1 未出库：2", text(row(r, 0), R.id.i_RuKuDate) + " " + text(row(r, 0), R.id.i_CpName)
				+ " " + text(row(r, 0), R.id.i_rukukuCount) + " " + text(row(r, 0), R.id.i_ChukuCount) + " " + text(row(r, 0), R.id.i_WeiChukuCount));
		assertEquals("总入库：3 总出库：1 总未出库：2", text(r, R.id.i_ruku_heji) + " " + text(r, R.id.i_chuku_heji) + " " + text(r, R.id.i_weichuku_heji));

		click(r.findViewById(R.id.query_btn));
		View d = inDialog(R.id.staictimer).getRootView();
		((TextView) d.findViewById(R.id.staictimer)).setText(Utils.getTime(1) + " 00:00");
		// With the later start date plus " 00:00", the query yields no rows, the 暂无数据 label and
		// zero totals.
		click(d.findViewById(R.id.query_online));
		assertEquals(0, rows(r));
		assertEquals("暂无数据", text(r, R.id.tv));
		assertEquals("总入库：0", text(r, R.id.i_ruku_heji));
	}
}
