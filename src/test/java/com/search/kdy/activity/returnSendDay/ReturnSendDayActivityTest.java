/*
 * Checks the daily send report. Three numbers sent today appear as one table row under the header,
 * with matching totals. A query from a later date leaves only the header. The cells helper
 * flattens the whole table into one string, so a single assertion covers both header and rows.
 */
package com.search.kdy.activity.returnSendDay;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.activity.NoticeRecordTest;
import com.search.kdy.util.Utils;

import org.junit.Test;

public class ReturnSendDayActivityTest extends NoticeRecordTest {

	/** Today's text messages counted by state under the header; a later range leaves the header only. */
	@Test
	public void sendReport() throws Exception {
		signIn();
		send(1, "", "13912345678", "13812340000");
		send(2, "", "13712340000");
		ReturnSendDayActivity r = open(R.id.fasong_baobiao, ReturnSendDayActivity.class);
		// The two send calls reach three numbers in all, and they are counted together in one row
		// for today, all under 提交成功.
		assertEquals("日期 发送成功 发送失败 提交成功 提交失败 作废|" + Utils.getTime() + " 0 0 3 0 0|", cells(r, R.id.TableLayout01));
		assertEquals("短信合计：3", text(r, R.id.i_SendToTal));
		assertEquals("通话合计：0", text(r, R.id.i_SendToTal2));

		click(r.findViewById(R.id.query_btn));
		// The date field sits in a dialog, and its root view gives access to that dialog's query
		// button.
		View d = inDialog(R.id.staictimer).getRootView();
		((TextView) d.findViewById(R.id.staictimer)).setText(Utils.getTime(1));
		// With the date from Utils.getTime(1) in the field, the query returns no rows, so both the
		// table and the SMS total fall back to empty.
		click(d.findViewById(R.id.query_online));
		assertEquals("日期 发送成功 发送失败 提交成功 提交失败 作废|", cells(r, R.id.TableLayout01));
		assertEquals("短信合计：0", text(r, R.id.i_SendToTal));
	}

	private static String cells(ReturnSendDayActivity r, int table) {
		TableLayout t = (TableLayout) r.findViewById(table);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < t.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) t.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				// A space follows each of the first five cells and "|" follows every later one, so
				// a six-cell row ends in "|"; any child that is not a TextView throws
				// ClassCastException.
				sb.append(((TextView) row.getChildAt(j)).getText()).append(j < 5 ? " " : "|");
			}
		}
		return sb.toString();
	}
}
