/*
 * Shows a screen-wide dialog at the bottom with up to three text buttons, hiding any button whose
 * label is empty. createDialog builds and shows it at once; a click dismisses it and then reports
 * the button number, 1, 2 or 3, held as that view's tag, to the callback. The shorter overloads
 * pass null for missing labels, and the one without labels uses "确定" and "取消" for buttons 1 and 2.
 */
package com.zalmevan;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;

/**
 * 对话框
 */
public class DialogOKNOUtils extends Dialog {
	private Context context;

	private DialogOKNOUtils(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The constructor does all setup and ends with show(), so callers receive an already visible
	 * dialog.
	 */
	private DialogOKNOUtils(Context context, int theme, String btn1, String btn2, String btn3,
			CallBackDialogOKNOImp imp) {
		super(context, theme);
		this.context = context;
		this._imp = imp;
		
		// 初始化弹出框
		View view = View.inflate(context, R.layout.dialogoknoutils, null);
		setContentView(view);
		// 显示在屏幕的底部
		getWindow().getAttributes().gravity = Gravity.BOTTOM;
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		// 设置window参数
		WindowManager.LayoutParams p = getWindow().getAttributes();

		// Width is the full screen width from ScreenUtils; height stays as the layout sets it.
		p.width = ScreenUtils.getScreenWidth(context); // 设置dialog宽度为屏幕宽度

		getWindow().setAttributes(p);
		// 初始化按钮
		TextView btn_1 = (TextView) view.findViewById(R.id.dialogoknoutils_btn1);
		TextView btn_2 = (TextView) view.findViewById(R.id.dialogoknoutils_btn2);

		TextView btn_3 = (TextView) view.findViewById(R.id.dialogoknoutils_btn3);
		
		// These tags are the numbers the callback receives; the listener reads them back as
		// Integer.
		btn_1.setTag(1);
		btn_2.setTag(2);
		btn_3.setTag(3);
		
		setDialogoBtn(btn_1,btn1);
		setDialogoBtn(btn_2,btn2);
		setDialogoBtn(btn_3,btn3);
		btn_1.setOnClickListener(myOnClickListener);
		btn_2.setOnClickListener(myOnClickListener);
		btn_3.setOnClickListener(myOnClickListener);
		show();
	}

	/**
	 * Field initialisers run before the constructor body, so this listener already exists when the
	 * buttons are wired.
	 */
	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				// Dismissing first closes the dialog even if the callback throws; any exception is
				// caught and printed.
				dismiss();
				if (_imp != null) {
					int btoTag = (Integer) v.getTag();
					_imp.onSuccess(btoTag);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 创建 对话框
	 * @param context
	 * @param btn1 按钮名字
	 * @param btn2 按钮名字
	 * @param btn3 按钮名字
	 * @param imp 回调接口
	 * @return
	 */
	public static DialogOKNOUtils createDialog(Context context,String btn1,String btn2,String btn3,
			 CallBackDialogOKNOImp imp) {
		DialogOKNOUtils lod = new DialogOKNOUtils(context, R.style.CustomProgressDialog,btn1,btn2,btn3,imp);
		return lod;
	}
	public static DialogOKNOUtils createDialog(Context context,String btn1,String btn2,
			 CallBackDialogOKNOImp imp) {
		return createDialog(context, btn1, btn2, null, imp);
	}
	public static DialogOKNOUtils createDialog(Context context,String btn1,
			 CallBackDialogOKNOImp imp) {
		return createDialog(context, btn1, null, null, imp);
	}
	public static DialogOKNOUtils createDialog(Context context,
			 CallBackDialogOKNOImp imp) {
		return createDialog(context, "确定", "取消", null, imp);
	}
	
	private void setDialogoBtn(TextView btnView,String btn) {
		try {
			// GONE, unlike INVISIBLE, lets the remaining buttons close the gap.
			if (StringUtils.isEmpty(btn)) {
				btnView.setVisibility(View.GONE);
			} else {
				btnView.setText(btn + "");
				btnView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 回调接口
	 *
	 */
	public interface CallBackDialogOKNOImp {
		void onSuccess(int btoTag);
	}

	private CallBackDialogOKNOImp _imp;
}
