// Stand-in for Alipay's demo pay screen (com.alipay.sdk.pay.demo, not served): one pay button that goes
// through the payment stand-in PayTask, which always answers unpaid.
package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

public class PayDemoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button pay = new Button(this);
		pay.setText("支付宝支付");
		pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(PayDemoActivity.this, PayTask.pay("") ? "支付成功" : "支付未完成", Toast.LENGTH_SHORT).show();
			}
		});
		setContentView(pay);
	}
}
