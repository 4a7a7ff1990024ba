/*
 * Bottom-anchored dialog, as wide as the screen, with two selectable options plus submit and close
 * buttons. createDialog builds it and shows it at once. Each clickable view carries an Integer tag
 * (1, 2, 3 or 0), and one shared listener branches on it. Tags 1 and 2 swap the two check images
 * and report the choice, tag 3 dismisses and then reports, and tag 0 only dismisses. Clicks do
 * nothing while the callback is null.
 */
package utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lanvidor.kuaidiyu.R;

public class UtilsDlg extends Dialog {
	/** 手动用上下文 */
	private Context context;

	public static interface CallBackUtilsDlgImp {
		/** 类型 0:关闭，1选择支付宝，2微信，3提交 */
		public void onSuccess(int type);
	}

	private CallBackUtilsDlgImp _imp;

	/**
	 * This constructor only stores the context; it sets no layout, listeners or callback.
	 */
	private UtilsDlg(Context _this) {
		super(_this);
		this.context = _this;
	}

	public static UtilsDlg createDialog(Context _this,
			CallBackUtilsDlgImp _imp) {
		return new UtilsDlg(_this, _imp);
	}

	private UtilsDlg(Context _this, CallBackUtilsDlgImp _imp) {
		super(_this, R.style.CustomProgressDialog);
		this.context = _this;
		this._imp = _imp;
		View view = View.inflate(_this, R.layout.utils_dlg, null);
		this.setContentView(view);

		// Gravity is written into the window attributes, and the setAttributes call below applies
		// it together with the width.
		this.getWindow().getAttributes().gravity = Gravity.BOTTOM;
		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);
		WindowManager.LayoutParams p = this.getWindow().getAttributes();
		p.width = ScreenUtils.getScreenWidth(_this);
		this.getWindow().setAttributes(p);

		View text_show1 = view.findViewById(R.id.text_show1);
		View text_show2 = view.findViewById(R.id.text_show2);
		View close_chongzhi = view.findViewById(R.id.close_chongzhi);
		View btn_pay_submit = view.findViewById(R.id.btn_pay_submit);
		text_show1.setOnClickListener(myOnClickListener);
		text_show2.setOnClickListener(myOnClickListener);
		close_chongzhi.setOnClickListener(myOnClickListener);
		btn_pay_submit.setOnClickListener(myOnClickListener);
		// Tags are the codes passed to onSuccess; the listener reads them back with v.getTag().
		text_show1.setTag(Integer.valueOf(1));
		text_show2.setTag(Integer.valueOf(2));
		close_chongzhi.setTag(Integer.valueOf(0));
		btn_pay_submit.setTag(Integer.valueOf(3));

		// Because the constructor shows the dialog, the caller receives one that is already
		// visible.
		this.show();
	};

	private View.OnClickListener myOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				View.inflate(context, R.layout.utils_dlg, null);
				// findViewById on the dialog searches its content view, so these are the check
				// images from the layout set in the constructor.
				ImageView t1 = (ImageView) findViewById(R.id.zhifubao_isSelected);
				ImageView t2 = (ImageView) findViewById(R.id.weixin_isSelected);
				if (_imp != null) {
					int i = (Integer) v.getTag();
					if (i == 1) {
						t1.setImageResource(R.drawable.check_is);
						t2.setImageResource(R.drawable.check_no);
						_imp.onSuccess(i);
					} else if (i == 2) {
						t2.setImageResource(R.drawable.check_is);
						t1.setImageResource(R.drawable.check_no);
						_imp.onSuccess(i);
					} else if (i == 3) {
						// The dialog is dismissed before the callback, so it is already closed
						// while onSuccess(3) runs.
						UtilsDlg.this.dismiss();
						_imp.onSuccess(i);
					} else {
						// Any other tag, which here is the close button's 0, dismisses without
						// calling onSuccess.
						UtilsDlg.this.dismiss();
					}
				}
			} catch (Exception e) {
				e.printStackTrace(); 
			}
		}

	};
}
