/*
 * Shows a centered prompt dialog with a title, a message and one or two buttons, built and shown
 * in the constructor. Texts and buttons that StringUtils.isNotNull rejects are hidden. A click
 * dismisses the dialog and then passes 1 for the first button or 2 for the second to the callback.
 * initCancelable blocks the back key while both init overloads allow it, and only the
 * seven-argument init sets the message gravity.
 */
package com.zalmevan;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanvidor.kuaidiyu.R;

/**
 * 信息提示对话框
 */
public class DialogPromptUtils extends Dialog {

	private Context context;

	private DialogPromptUtils(Context context) {
		super(context);
		this.context = context;
	}

	private DialogPromptUtils(Context context, String text1,
			String text2, String btn,String btn2, CallBacDialogPromptImp imp,boolean cancelable,int gravity) {
		super(context, R.style.CustomProgressDialog);
		this.context = context;
		this._imp = imp;
		// 初始化弹出框
		View view = View.inflate(context, R.layout.dialog_promp, null);
		setContentView(view);

		getWindow().getAttributes().gravity = Gravity.CENTER;

		setCanceledOnTouchOutside(true);
		// Order matters: setCanceledOnTouchOutside(true) also turns cancelable on, so this later
		// call decides; with false neither back nor an outside touch closes the dialog.
		setCancelable(cancelable);

		setText(text1, view, R.id.version_t);
		setText(text2, view, R.id.version_text);
		
		TextView version_text = (TextView) view.findViewById(R.id.version_text);
		// The gravity applies to the message text only, not the title.
		version_text.setGravity(gravity);
		setBtnOnClick(btn, view, R.id.version_btn);
		setBtnOnClick(btn2, view, R.id.version_btn_2);

		show();
	}

	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				dismiss();
				if (_imp != null) {
					// Views are told apart by id; only the two buttons ever get this listener.
					switch (v.getId()) {
					case R.id.version_btn:
						_imp.onSuccess(1);
						break;
					case R.id.version_btn_2:
						_imp.onSuccess(2);
						break;
					default:
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * 获取实例
	 * @param context
	 * @param text1
	 * @param text2
	 * @param btn
	 *            按钮名字
	 * @param imp
	 *            回调接口
	 * @return
	 */
	public static DialogPromptUtils initCancelable(Context context, String text1,
			String text2, String btn, CallBacDialogPromptImp imp) {
		DialogPromptUtils lod = new DialogPromptUtils(context, text1, text2,
				btn,null, imp,false,Gravity.CENTER);
		return lod;
	}

	/**
	 * 获取实例
	 * @param context
	 * @param text1
	 * @param text2
	 * @param btn
	 *            按钮名字
	 * @param imp
	 *            回调接口
	 * @return
	 */
	public static DialogPromptUtils init(Context context, String text1,
			String text2, String btn, CallBacDialogPromptImp imp) {
		DialogPromptUtils lod = new DialogPromptUtils(context, text1, text2,
				btn,null, imp,true,Gravity.CENTER);
		return lod;
	}
	
	/**
	 * 获取实例
	 * @param context
	 * @param text1
	 * @param text2
	 * @param btn
	 * @param btn2
	 * @param gravity 
	 * @param imp
	 * @return
	 */
	public static DialogPromptUtils init(Context context, String text1,
			String text2, String btn,String btn2, int gravity, CallBacDialogPromptImp imp) {
		DialogPromptUtils lod = new DialogPromptUtils(context, text1, text2,
				btn,btn2,imp,true,gravity);
		return lod;
	}

	private void setText(String text2, View view, int textview) {
		if (StringUtils.isNotNull(text2)) {
			TextView version_text = (TextView) view.findViewById(textview);
			version_text.setText(text2);
		} else {
			view.findViewById(textview).setVisibility(View.GONE);
		}
	}

	private void setBtnOnClick(String btn, View view, int btnId) {
		TextView version_btn = (TextView) view.findViewById(btnId);
		// Each button starts hidden and gets a label and listener only when its text passes the
		// check, so a hidden button never responds.
		version_btn.setVisibility(View.GONE);
		if (StringUtils.isNotNull(btn)) {
			version_btn.setVisibility(View.VISIBLE);
			version_btn.setText(btn);
			version_btn.setOnClickListener(myOnClickListener);
		}
	}

	/**
	 * 对话框回调
	 */
	public interface CallBacDialogPromptImp {
		void onSuccess(int index);
	}

	private CallBacDialogPromptImp _imp;
}
