/*
 * Opens the share screen from the Mine tab. It checks that the shown share text, which must
 * mention 快递鱼, is exactly the EXTRA_TEXT of the intent wrapped in the system chooser.
 */
package com.search.kdy.activity.center;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lanvidor.kuaidiyu.R;
import com.search.kdy.server.AppTest;

import org.junit.Test;

public class CenterSharaAppActivityTest extends AppTest {

	/** The server's share text is shown and handed to the system's share chooser. */
	@Test
	public void shareApp() {
		CenterSharaAppActivity share = open(mineTab(), R.id.goto_share_btn_rl, CenterSharaAppActivity.class);
		String text = text(share, R.id.share_content);
		assertEquals(true, text.contains("快递鱼"));
		click(share, R.id.share_btn);
		Intent chooser = next(share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}
}
