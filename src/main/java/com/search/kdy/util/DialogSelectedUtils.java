/*
 * A dialog pinned to the bottom of the screen at full screen width, with up to three text buttons.
 * It calls show() from its own constructor, so each createDialog call displays it at once. A
 * button whose label is empty is hidden. Any click dismisses the dialog and then passes that
 * button's tag, 1, 2 or 3, to onSuccess. The shorter createDialog overloads pass null for the
 * missing labels, and the one with no labels uses 确定 and 取消.
 */
package com.search.kdy.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;

import utils.ScreenUtils;

/**
 * 对话框（确定取消按钮）加强版<br>
 * createDialog(context, "", "", "", _imp)
 */
public class DialogSelectedUtils extends Dialog {
	private CallBackDialogOKNOImp _imp;
	private Context context;

	private DialogSelectedUtils(Context context) {
		super(context);
		this.context = context;
	}

	private DialogSelectedUtils(Context _this, int theme, String btn1,
			String btn2, String btn3, CallBackDialogOKNOImp _imp) {
		super(_this, theme);
		this.context = _this;
		this._imp = _imp;
		View view = View.inflate(_this, R.layout.dialogoknoutils, null);

		setContentView(view);
		// Gravity BOTTOM anchors the dialog to the bottom edge of the window instead of the
		// center.
		getWindow().getAttributes().gravity = Gravity.BOTTOM;

		setCanceledOnTouchOutside(true);
		setCancelable(true);

		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		// Setting the width to the screen width makes the dialog span edge to edge;
		// getWindow().setAttributes then applies the change.
		p.width = ScreenUtils.getScreenWidth(_this);
		getWindow().setAttributes(p); // 设置生效

		TextView btn_1 = (TextView) view
				.findViewById(R.id.dialogoknoutils_btn1);
		TextView btn_2 = (TextView) view
				.findViewById(R.id.dialogoknoutils_btn2);
		TextView btn_3 = (TextView) view
				.findViewById(R.id.dialogoknoutils_btn3);

		// These tags are the positions reported to onSuccess, so the first button always reports 1
		// whatever its label.
		btn_1.setTag(1);
		btn_2.setTag(2);
		btn_3.setTag(3);

		setDialogoBtn(btn_1, btn1);
		setDialogoBtn(btn_2, btn2);
		setDialogoBtn(btn_3, btn3);

		btn_1.setOnClickListener(myOnClickListener);
		btn_2.setOnClickListener(myOnClickListener);
		btn_3.setOnClickListener(myOnClickListener);

		// Shown during construction, so callers of createDialog do not call show themselves.
		show();
	}

	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				// The dialog is dismissed before the callback runs, and any exception from the
				// callback is caught and logged.
				dismiss();
				if (_imp != null) {
					// The cast relies on the Integer tags set in the constructor.
					int i = (Integer) v.getTag();
					_imp.onSuccess(i);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * btn1为空btn1按钮不显示
	 * 
	 * @param _this
	 * @param btn1
	 *            1
	 * @param btn2
	 *            2
	 * @param btn3
	 *            3
	 * @param _imp
	 * @return
	 */
	public static DialogSelectedUtils createDialog(Context _this, String btn1,
			String btn2, String btn3, CallBackDialogOKNOImp _imp) {
		return new DialogSelectedUtils(_this, R.style.CustomProgressDialog,
				btn1, btn2, btn3, _imp);
	}

	public static DialogSelectedUtils createDialog(Context _this, String btn1,
			String btn2, CallBackDialogOKNOImp _imp) {
		// Passes null as the third label, which setDialogoBtn checks with StringUtils.isEmpty.
		return createDialog(_this, btn1, btn2, null, _imp);
	}

	public static DialogSelectedUtils createDialog(Context _this, String btn1,
			CallBackDialogOKNOImp _imp) {
		return createDialog(_this, btn1, null, null, _imp);
	}

	public static DialogSelectedUtils createDialog(Context _this,
			CallBackDialogOKNOImp _imp) {
		// The default buttons report 1 for 确定 and 2 for 取消.
		return createDialog(_this, "确定", "取消", null, _imp);
	}

	/**
	 * The position passed is the tag of the clicked button: 1, 2 or 3.
	 */
	public interface CallBackDialogOKNOImp {
		/**
		 * 点击成功回调
		 * 
		 * @param position
		 */
		void onSuccess(int position);
	}

	private void setDialogoBtn(TextView btnView, String btn) {
		try {
			if (StringUtils.isEmpty(btn)) {
				btnView.setVisibility(View.GONE);
			} else {
				// Concatenating with "" turns the label into a String before it is set on the
				// button.
				btnView.setText("" + btn);
				btnView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
