/*
 * Profile screen that fills its views from the logged-in user, checks the app version and opens
 * the related account screens and web pages. Changing the avatar runs as a chain: a choice dialog,
 * the camera or gallery, a square crop, a file upload through HttpFileUs, then UpdateUserImg with
 * the id the upload returns, which reloads user info. The capture and crop requests are started on
 * MainActivity._mainActivity and their results are handled in onMyActivityResult, with tempFile
 * and uritempFile carrying file locations between steps. Logging out clears in-memory and stored
 * login state and reopens MainActivity and LoginActivity.
 */
package com.search.kdy.activitynew.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvidor.kuaidiyu.R;
import com.lanvidor.kuaidiyu.digua.utils.DateUtil;
import com.lanvidor.kuaidiyu.digua.utils.ImgLoader;
import com.search.kdy.BaseActivity;
import com.search.kdy.BaseApplication;
import com.search.kdy.Deploy;
import com.search.kdy.activity.LoginActivity;
import com.search.kdy.activity.UserInfoActivity;
import com.search.kdy.activity.WebViewActivity;
import com.search.kdy.activity.center.CenterChangePasswordActivity;
import com.search.kdy.activity.center.CenterOnlineMoneyActivity;
import com.search.kdy.activity.center.CenterOnlineMoneyRecordActivity;
import com.search.kdy.activity.center.CenterSharaAppActivity;
import com.search.kdy.activity.notice.UrgentNoticeActivity;
import com.search.kdy.activity.smsManagement.SmsManagementActivity;
import com.search.kdy.activitynew.MainActivity;
import com.search.kdy.bean.ResInfoBean;
import com.search.kdy.bean.UserBean;
import com.search.kdy.util.BUtils;
import com.search.kdy.util.DialogOkNoImp;
import com.search.kdy.util.DialogOkNoUtils;
import com.search.kdy.util.DialogSelectedUtils;
import com.search.kdy.util.HttpUs;
import com.search.kdy.util.SPUtils;
import com.search.kdy.util.UserInfoUtils;
import com.search.kdy.util.Utils;
import com.search.kdy.util.VersionUtils;
import com.veldator.HttpFileUs;
import com.veldator.ResInfoMyBean;
import com.view.CircleImageView;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.xutils.common.util.FileUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import utils.PhoneUtil;
import utils.StringUtil;
import utils.T;
import utils.UriToPathUtil;

@ContentView(R.layout.mine_activity)
public class MineActivity extends BaseActivity {

    @ViewInject(R.id.imgurl)
    private CircleImageView imgurl;
    @ViewInject(R.id.userId)
    private TextView userId;
    @ViewInject(R.id.userName)
    private TextView userName;
    @ViewInject(R.id.qianming)
    private TextView qianming;
    @ViewInject(R.id.usable)
    private TextView usable;
    @ViewInject(R.id.version_msg)
    private View version_msg;
    @ViewInject(R.id.version_text)
    private TextView version_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here on, every helper that reads _this or _act gets MainActivity's instance instead
        // of this activity.
        this._this = MainActivity._mainActivity;
        this._act = MainActivity._mainActivity;
        // Loads user info once at creation; onMyResume is also the refresh hook, so the same
        // request reruns whenever it is called.
        onMyResume();
        // False is passed as both the dialog flag and the getVersion argument; the version button
        // reruns the check with true.
        initVersion(false);
        version_text.setText(PhoneUtil.getVerName(_act));
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        userInfoUtils.getUserInfo();
    }

    @Event({R.id.version_btn})
    private void version_btnEvent(View btn) {
        initVersion(true);
    }

    private void initVersion(boolean show) {
        VersionUtils vUtils = VersionUtils.instance(this);
        vUtils.setShowDiog(show);
        vUtils.setImp(_vImp);
        vUtils.getVersion(show);
    }

    /**
     * Shows version_msg when VersionUtils reports true and hides it otherwise, so the marker
     * follows the latest check.
     */
    private VersionUtils.VersionCallBackImp _vImp = new VersionUtils.VersionCallBackImp() {
        public void onSuccess(boolean isShow) {
            if (isShow) {
                version_msg.setVisibility(View.VISIBLE);
            } else {
                version_msg.setVisibility(View.GONE);
            }
        }
    };

    @Event({R.id.goto_user_info_bianji_rl, R.id.userNameLiner, R.id.qianmingRl})
    private void to_UserInfoActivityEvent(View btn) {
        toActivity(UserInfoActivity.class);
    }

    @Event({R.id.goto_CenterOnlineMoneyActivity_rl})
    private void to_CenterOnlineMoneyActivityEvent(View btn) {
        toActivity(CenterOnlineMoneyActivity.class);
    }

    @Event({R.id.goto_CenterOnlineMoneyRecordActivity_rl})
    private void to_CenterOnlineMoneyRecordActivityEvent(View btn) {
        toActivity(CenterOnlineMoneyRecordActivity.class);
    }

    @Event({R.id.goto_UrgentNoticeActivity_rl})
    private void to_UrgentNoticeActivityEvent(View btn) {
        toActivity(UrgentNoticeActivity.class);
    }

    @Event({R.id.goto_CenterComplaints_rl})
    private void to_CenterComplaintsActivityEvent(View btn) {
        // The contact page URL comes from the server: on success info.getMessage() is opened in
        // WebViewActivity, and on failure the same field is shown as a toast.
        HttpUs.newInstance(Deploy.getGetLXWM(), null, new HttpUs.MyCallBackImp() {
            @Override
            public void onSuccess(ResInfoBean info) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("titleName", "联系我们");
                hashMap.put("url", info.getMessage());
                toActivity(WebViewActivity.class, hashMap);
            }

            @Override
            public void onFailure(ResInfoBean info) {
                Utils.show(_this, info.getMessage());
            }
        }, _this);
    }

    @Event({R.id.goto_BackPaw})
    private void to_BackPawActivityEvent(View btn) {
        toActivity(CenterChangePasswordActivity.class);
    }

    @Event({R.id.goto_share_btn_rl})
    private void to_ShareActivityEvent(View btn) {
        toActivity(CenterSharaAppActivity.class);
    }

    @Event({R.id.goto_ys})
    private void to_ysActivityEvent(View btn) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("titleName", "隐私协议");
        // A random UUID query string makes each visit request a distinct URL, so an earlier cached
        // copy of the page is not reused.
        hashMap.put("url", "http://www.courier.example/ys.html?" + UUID.randomUUID());
        toActivity(WebViewActivity.class, hashMap);

    }

    @Event({R.id.goto_yh})
    private void to_yhActivityEvent(View btn) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("titleName", "用户协议");
        // Same random-suffix scheme as the privacy page.
        hashMap.put("url", "http://www.courier.example/yhxy.html?" + UUID.randomUUID());
        toActivity(WebViewActivity.class, hashMap);

    }


    @Event({R.id.goto_SmsManagement_rl})
    private void to_SmsManagementActivityEvent(View btn) {
        toActivity(SmsManagementActivity.class);
    }

    @Event(R.id.login_no)
    private void login_noEvent(View btn) {
        DialogOkNoUtils.createDialog(_this).showDialog("确定退出登录?", new DialogOkNoImp() {
            @Override
            public void cOk(String BeiZhu) {
                try {
                    DialogOkNoUtils.dialogutil.dismiss();
                    // Both the static BaseApplication fields and the SPUtils copies are cleared,
                    // so a later launch finds no saved user, password or auto-login flag.
                    BaseApplication.user = null;
                    BaseApplication.isLogin = false;
                    BaseApplication.setUserInfo(""); // 同步用户

                    SPUtils.setObject("user", "");// 清除用户保存的信息

                    SPUtils.setString("USERID", "");// 清除保存的单号
                    SPUtils.setString("userpaw", "");// 清除保存的密码
                    BaseApplication.userpaw = "";
                    SPUtils.setBoolean("user_login", false);// 是否自动登陆
                    SPUtils.setBoolean("user_paw", false);// 是否保存密码
                    // This screen is finished first, then MainActivity and LoginActivity are
                    // started in that order, so the login screen is opened last.
                    finish();
                    toActivity(MainActivity.class);
                    toActivity(LoginActivity.class);
                } catch (Exception e) {
                }
            }

            @Override
            public void cNo() {
            }
        });
    }


    // 拍照的照片存储位置
    public File tempFile;

    @Event({R.id.imgurl})
    private void imgUrlEvent(View btn) {
        DialogSelectedUtils.createDialog(_this, "拍照", "相册", "取消",
                new DialogSelectedUtils.CallBackDialogOKNOImp() {
                    @Override
                    public void onSuccess(int i) {
                        // 1 opens the camera, which needs mounted external storage; 2 opens the
                        // gallery; other values do nothing.
                        if (i == 1) {
                            if (Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_MOUNTED)) {
                                getFromCamera();
                            } else {
                                T.showLong(_this,
                                        "没有发现存储卡,打开相机失败。");
                            }
                        } else if (i == 2) {
                            getFromPhotos();
                        }
                    }
                });
    }

    /**
     * Request codes that onMyActivityResult switches on to tell the three returns apart.
     */
    private final static int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private final static int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private final static int PHOTO_REQUEST_CUT = 3;// 结果

    /**
     * 跳转到系统相机页面拍摄照片
     */
    private void getFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Named by the capture time down to milliseconds inside the "_img" cache dir; the camera
        // writes the full photo there through EXTRA_OUTPUT.
        tempFile = new File(FileUtil.getCacheDir("_img").getAbsoluteFile(),
                DateUtil.dateToString(new Date(), "yyyyMMddHHmmssSSS"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        // Started on MainActivity's instance, so the result is delivered to that activity rather
        // than to this one.
        MainActivity._mainActivity.startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);// 打开照相机
    }

    /**
     * 从相册获取照片
     */
    private void getFromPhotos() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        MainActivity._mainActivity
                .startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    private Uri uritempFile;

    @Override
    public void onMyActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case PHOTO_REQUEST_TAKEPHOTO: // 从相机返回的数据
                // Success is judged by whether tempFile now exists as a file, not by resultCode;
                // the image is then cropped to 150 by 150.
                if (tempFile != null && tempFile.isFile()) {
                    // 裁剪中保护文件到 getNameImg
                    startPhotoZoom(Uri.fromFile(tempFile), 150);
                } else {
                    T.showLong(_this, "拍照失败");
                }
                break;

            case PHOTO_REQUEST_GALLERY: // 从相册返回的数据

                // Both RESULT_OK and a non-null Intent are needed, since the picked image's Uri is
                // read from data.getData().
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri selectedImage = data.getData(); // 获取系统返回的照片的Uri
                    startPhotoZoom(selectedImage, 150); // 开始对图片进行裁剪处理
                } else {
                    T.showLong(_this, "选择相片失败");
                }
                break;

            case PHOTO_REQUEST_CUT: // 从剪切图片返回的数据
                // A cancelled crop is ignored without a message; the image is read from
                // uritempFile rather than from data because the crop request sets return-data to
                // false.
                if (resultCode == Activity.RESULT_OK) {
                    setPicToView(data);
                }
                break;
        }

    }

    // / * * * * * * * * * * * * * * * * * * * * * * * * 拍 照 * * * * *start * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * *

    private void startPhotoZoom(Uri uri, int size) {
        // Asks a crop activity for a 1:1 area scaled to size by size, e.g. 150 gives 150x150,
        // written as PNG to a file named by BUtils.getNameImg() instead of being returned as a
        // bitmap.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", false);

        // Kept in a field because setPicToView needs this location once the crop result comes
        // back.
        uritempFile = UriToPathUtil.getUri(BUtils.getNameImg());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        MainActivity._mainActivity.startActivityForResult(intent,
                PHOTO_REQUEST_CUT);
    }

    private void setPicToView(Intent picdata) {
        try {
            // A null path or any exception falls through to the crop-failed toast; only a resolved
            // path goes on to the upload.
            String path = UriToPathUtil.getRealFilePath(_this, uritempFile);
            if (path != null) {
                updateHttpUserImg(path);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        T.showLong(_this, "剪裁图片失败");
    }

    // / * * * * * * * * * * * * * * * * * * * * * * * * 拍 照 * * * * *end * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * *
    public void updateHttpUserImg(String path) {
        // A null path only shows a toast asking the user to choose a photo.
        if (path == null) {
            T.showLong(_this, "选择上传照片");
        } else {

            HttpFileUs.CallBackFileImp _Httpcall = new HttpFileUs.CallBackFileImp() {
                @Override
                public void onSuccess(ResInfoMyBean info) {
                    // The upload's count field is used as the new image id and turned into a
                    // string, e.g. 42 becomes "42" for UpdateUserImg.
                    UpdateUserImg(info.getCount() + "");
                }

                @Override
                public void onFailure(ResInfoMyBean info) {
                    T.showLong(_this, info.getMessage());
                }
            };

            // Upload name: a random UUID, a dash, then BaseApplication.getUserId_2(), so repeated
            // uploads by the same user get different names.
            String Uid = UUID.randomUUID().toString() + "-" + BaseApplication.getUserId_2();

            HttpFileUs.newInstance(path, Uid, _Httpcall, _this);
        }
    }

    /**
     * Sends {"ImgID": id} to Deploy.UpdateUserImg() with a progress message; on success it
     * refreshes user info, which rebinds the avatar if its URL changed.
     */
    public void UpdateUserImg(final String ImgId) {
        JSONObject data = new JSONObject();
        data.put("ImgID", ImgId);
        HttpUs.newInstance(Deploy.UpdateUserImg(), data, new HttpUs.MyCallBackImp() {
            @Override
            public void onSuccess(ResInfoBean info) {
                userInfoUtils.getUserInfo();
            }

            @Override
            public void onFailure(ResInfoBean info) {
                T.showLong(_this, info.getMessage());
            }
        }, _this, "正在更新头像");

    }

    /**
     * Refresh callback shared by onMyResume and the avatar update; it writes the views only while
     * BaseApplication.isLogin is true, and an exception or onFailure leaves the previous values
     * shown.
     */
    private UserInfoUtils userInfoUtils = new UserInfoUtils(_this, new UserInfoUtils.CallBackImp() {
        @Override
        public void onSuccess() {
            try {
                if (BaseApplication.isLogin) {
                    UserBean user = BaseApplication.getUser_2();
                    userId.setText(user.getUserId());
                    userName.setText(user.getUserName());
                    qianming.setText(user.getQianming());
                    String avatarUrl = (String) imgurl.getTag();
                    String url = user.getImgurl();

                    // The last bound URL is kept in the view's tag, so the image is reloaded only
                    // when the new URL differs, ignoring case.
                    if (!StringUtil.equalsIgnoreCase(avatarUrl, url)) {
                        ImgLoader.bind(imgurl, url,
                                R.drawable.xinwenimg2);
                        imgurl.setTag(url);
                    }
                    usable.setText("通知:" + user.getUsableNum());

                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onFailure(String msg) {
        }
    });

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back calls finishApp and returns true, so the default back handling of this
                // activity does not run; other keys keep the default behaviour.
                finishApp();
                result = true;
                break;

            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

}
