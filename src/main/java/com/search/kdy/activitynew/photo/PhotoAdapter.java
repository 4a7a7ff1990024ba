/*
 * Shows a list of photo records as rows, each with a thumbnail, labels and an editable note, and
 * opens a full-screen viewer for a tapped thumbnail. getView inflates a row only when no recycled
 * view is given, and a ViewHolder wires the row's listeners once. Each later call only rebinds the
 * row's data through update. Every clickable view in a row carries its YsbBean as a tag, so the
 * one shared set of listeners can tell which record was touched. The thumbnail listener downloads
 * the image before starting the viewer activity.
 */
package com.search.kdy.activitynew.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoViewActivity;
import com.lanvidor.kuaidiyu.R;
import com.search.kdy.BaseApplication;
import com.search.kdy.bean.YsbBean;
import com.veldator.HttpDownloadFile;
import com.veldator.HttpFileUs;
import com.veldator.ResInfoMyBean;
import com.zalmevan.BUtils;
import com.zalmevan.T;
import com.zalmevan.TVUtils;

import java.util.List;

import org.xutils.DbManager;

public class PhotoAdapter extends BaseAdapter {

    private Context context;
    private List<YsbBean> data;
    /**
     * Click and text listeners are supplied by the caller and shared by every row; they find the
     * row's record through the view tag set in update.
     */
    private View.OnClickListener myRBean;
    private View.OnClickListener myBeiZhu;
    private TextWatcher SeachWatcher;
    private static DbManager db;
    private View.OnFocusChangeListener beizhuOnFocusChangeListener;

    /**
     * Reads the tapped row's bean from the tag and downloads its path as a jpg. On success it
     * passes info.getJsonStr() to PhotoViewActivity under "imgPath"; on failure it reports a
     * message through T.show.
     */
    public View.OnClickListener myImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            YsbBean bean = (YsbBean) v.getTag();
            HttpDownloadFile.newInstance(context, bean.getPath(), "jpg", new HttpFileUs.CallBackFileImp() {
                @Override
                public void onSuccess(ResInfoMyBean info) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    intent.putExtra("imgPath", info.getJsonStr());
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(ResInfoMyBean info) {
                    T.show(context, "下载图片失败");
                }
            });
        }
    };

    /**
     * The listeners are stored here and handed to each ViewHolder, so they must be ready before
     * the list first asks for views.
     */
    public PhotoAdapter(Context context, List<YsbBean> data, View.OnClickListener myRBean, View.OnClickListener myBeiZhu,
                        TextWatcher SeachWatcher) {
        db = BaseApplication.getDb();
        this.context = context;
        this.data = data;
        this.myRBean = myRBean;
        this.myBeiZhu = myBeiZhu;
        this.SeachWatcher = SeachWatcher;

    }

    /**
     * Replaces the list reference rather than copying it, then refreshes all visible rows through
     * notifyDataSetChanged.
     */
    public void setData(List<YsbBean> newData) {
        this.data = newData;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * The id is just the position, so it changes whenever setData reorders or replaces rows.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Listeners are attached only when a row is first inflated; reused rows get only update, so
     * listeners are never added twice to the same view.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ysbimage_activity_item, null);
            holder = new ViewHolder(convertView, myImg, myRBean, myBeiZhu, SeachWatcher);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.update(data.get(position), context);
        return convertView;
    }

    /**
     * Holds one row's views so findViewById runs once per inflated row, not on every bind.
     */
    static class ViewHolder {
        ImageView scan_img;
        ImageView scan_r;
        TextView number_text;
        TextView date_text;
        TextView xuhao_text;
        TextView scan_updata;
        EditText img_content;
        ImageView yuyinluru;
        TextView rukuchuku_text;
        TextView tiaoma_text;
        TextView phonenum_text;
        TextView txnum_text;

        public ViewHolder(View v, View.OnClickListener myImg, View.OnClickListener myRBean, View.OnClickListener myBeiZhu,
                          TextWatcher SeachWatcher) {
            scan_img = (ImageView) v.findViewById(R.id.scan_img);
            scan_r = (ImageView) v.findViewById(R.id.scan_r);
            number_text = (TextView) v.findViewById(R.id.number_text);
            date_text = (TextView) v.findViewById(R.id.date_text);
            xuhao_text = (TextView) v.findViewById(R.id.xuhao_text);
            scan_updata = (TextView) v.findViewById(R.id.scan_updata);
            img_content = (EditText) v.findViewById(R.id.img_content);
            yuyinluru = (ImageView) v.findViewById(R.id.yuyinluru);
            rukuchuku_text = (TextView) v.findViewById(R.id.rukuchuku_text);
            tiaoma_text = (TextView) v.findViewById(R.id.tiaoma_text);
            phonenum_text = (TextView) v.findViewById(R.id.phonenum_text);
            txnum_text = (TextView) v.findViewById(R.id.txnum_text);
            scan_img.setOnClickListener(myImg);
            yuyinluru.setOnClickListener(myBeiZhu);
            // addTextChangedListener adds a listener rather than replacing one, which is why this
            // runs only in the constructor and not in update.
            img_content.addTextChangedListener(SeachWatcher);
            scan_r.setOnClickListener(myRBean);
        }

        /**
         * Binds one record to the row: thumbnail, tags, view ids, name, time, optional fields, id
         * number, note, save status and category label.
         */
        public void update(YsbBean bean, Context context) {
            // Any exception here stops the remaining steps and is only printed; views not reached
            // keep what the recycled row last showed.
            try {
                BUtils.display(scan_img, bean.getPath());
                // Tags are reset on every bind, because a recycled row would otherwise point its
                // listeners at the record it showed before.
                scan_img.setTag(bean);
                scan_r.setTag(bean);
                yuyinluru.setTag(bean);
                img_content.setTag(bean);
                // The ids come from the record id plus fixed offsets, so the note and voice views
                // of different records get different ids. For example, record id 5 gives 88893 and
                // 100004.
                img_content.setId(88888 + bean.getId());
                yuyinluru.setId(99999 + bean.getId());
                String s = bean.getText() + "";
                try {
                    // Has its own try, so a failure setting the name is printed and the rest of
                    // the row is still filled.
                    TVUtils.setT(number_text, bean.getCpName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String date = "拍照时间：" + bean.getCreateTime();

                TVUtils.setT(date_text, date);

                // An empty value clears the field explicitly, so a reused row does not keep text
                // from its previous record.
                if (bean.getTiaoMa().equals("")) {
                    TVUtils.setT(tiaoma_text, "");
                } else {
                    TVUtils.setT(tiaoma_text, bean.getTiaoMa() + "");
                }

                if (bean.getPhoneNum().equals("")) {
                    TVUtils.setT(phonenum_text, "");
                } else {
                    TVUtils.setT(phonenum_text, bean.getPhoneNum());
                }

                if (bean.getTxtnum().equals("")) {
                    TVUtils.setT(txnum_text, "");
                } else {
                    TVUtils.setT(txnum_text, bean.getTxtnum());
                }

                TVUtils.setT(xuhao_text, "序号：" + bean.getId());

                TVUtils.setT(img_content, bean.getContent() + "");
                String updateStr = "";
                // isUpdata 1 and 2 pick a green and a red status label. Any other value, including
                // 0, falls to the blue label.
                if (bean.getIsUpdata() == 1) {
                    updateStr = "未保存";
                    scan_updata.setTextColor(Color.GREEN);
                } else if (bean.getIsUpdata() == 2) {
                    updateStr = "已保存";
                    scan_updata.setTextColor(Color.RED);
                } else {
                    updateStr = "未上传";
                    scan_updata.setTextColor(Color.BLUE);
                }
                TVUtils.setT(scan_updata, updateStr);

                String ImgLeiBie = "";
                // ImgLeiBie 1 and 2 select two category labels; every other value shows the third.
                if (bean.getImgLeiBie() == 1) {
                    ImgLeiBie = "入库图片";
                } else if (bean.getImgLeiBie() == 2) {
                    ImgLeiBie = "出库图片";
                } else {
                    ImgLeiBie = "其他图片";
                }
                TVUtils.setT(rukuchuku_text, ImgLeiBie);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

}
