/*
 * Holds fixed configuration: key strings, the service namespace, two endpoint addresses, local
 * storage folders, and one static getter per remote operation that returns that operation's name.
 * Callers pass a getter's result as the method name of a request; BaseActivity.finishApp, for
 * example, hands getOutFromsAuTicket() to HttpUs.newInstance. The getters hold no state and return
 * literals, so renaming a server operation means changing only the returned string here. Several
 * getter names differ from the strings they return, so match server operations by the returned
 * string, not the method name.
 */
package com.search.kdy;

import android.os.Environment;

public class Deploy {


    /**
     * These are compile-time constants: as final String fields set from literals, their values are
     * inlined into the classes that read them, so a change takes effect only in code compiled
     * against it.
     */
    public final static String CheckKey = "YOUR_CHECK_KEY";
    public final static String key = "YOUR_KEY";
    /**
     * Namespace for the remote calls. tempuri.org is the default namespace of ASMX web services,
     * and it has to match the namespace the server declares.
     */
    public final static String nameSpace = "http://tempuri.org/";
    public final static int SIGNATURE = 4;

    /**
     * Unlike the constants above, this endpoint is not final, so code elsewhere can repoint it at
     * run time, and every reader sees the value assigned last.
     */
    public static String URL = "http://appws.parcel-app.example/WeiXinWs.asmx";
    /**
     * A second endpoint on another host with the same service path. It is also mutable and can be
     * reassigned independently of URL.
     */
    public static String URLFile = "http://file.parcel-app.example/WeiXinWs.asmx";

    /**
     * Computed once when the class loads. With external storage at /storage/emulated/0, path is
     * /storage/emulated/0/kdy/, pathImg is /storage/emulated/0/kdy/img/ and pathImgDb is
     * /storage/emulated/0/kdy/imgDb/. The trailing slash lets callers append a file name directly.
     */
    public final static String path = Environment.getExternalStorageDirectory() + "/kdy/";
    public final static String pathImg = path + "img/";
    public final static String pathImgDb = path + "imgDb/";

    /**
     * Each getter from here on returns a literal operation name and has no side effects; the value
     * is the name a request is built with.
     */
    public static String getUserLogin() {
        return "UserLogin";
    }

    /**
     * Used by BaseActivity.finishApp, which sends this operation with no parameters just before it
     * exits the process.
     */
    public static String getOutFromsAuTicket() {
        return "OutFromsAuTicket";
    }

    public static String getAddMessage() {
        return "AddMessage";
    }

    /**
     * EditMessage, EditMessage2 and EditMessage3 are three distinct server operations. Each getter
     * maps to exactly one of them, so moving a caller to another version means calling a different
     * getter.
     */
    public static String getEditMessage2() {
        return "EditMessage2";
    }

    /**
     * Returns its own method name unchanged. The other getters without a get prefix follow the
     * same pattern.
     */
    public static String EditMessageTemplateBL() {
        return "EditMessageTemplateBL";
    }

    /**
     * Name mismatch: the getter leaves out the Get that the returned string starts with.
     */
    public static String getZhuYeXiaoGuangGao() {
        return "GetZhuYeXiaoGuangGao";
    }

    /**
     * AddMessage, AddMessage2 and AddMessage3 are separate operations, chosen by which getter a
     * caller uses.
     */
    public static String getAddMessage2() {
        return "AddMessage2";
    }

    public static String AddMessageTemplateBL() {
        return "AddMessageTemplateBL";
    }

    public static String getEditMessage() {
        return "EditMessage";
    }

    public static String getAddMessage3() {
        return "AddMessage3";
    }

    public static String getEditMessage3() {
        return "EditMessage3";
    }

    public static String getGetMessageClassList() {
        return "GetMessageClassList";
    }

    /**
     * Mismatch in the other direction: the getter adds a get prefix that the returned string
     * lacks. MessageTemplateList5 below is a separate operation.
     */
    public static String getMessageTemplateList() {
        return "MessageTemplateList";
    }

    public static String MessageTemplateList5() {
        return "MessageTemplateList5";
    }

    public static String MessageTemplateBLList() {
        return "MessageTemplateBLList";
    }

    public static String getHaoMaDatakuList() {
        return "HaoMaDatakuList";
    }

    public static String getMessagelogOldCaceList02() {
        return "MessagelogOldCaceList02";
    }

    public static String getDeleteMessage() {
        return "DeleteMessage";
    }

    public static String getFileUpload() {
        return "FileUpload";
    }

    public static String getMergerFile() {
        return "MergerFile";
    }

    /**
     * The number is part of the operation name, so FileUpload5 and FileUpload reach different
     * server methods, as do MergerFile7 and MergerFile.
     */
    public static String getFileUpload5() {
        return "FileUpload5";
    }

    public static String getMergerFile7() {
        return "MergerFile7";
    }

    public static String UpdateUserImg() {
        return "UpdateUserImg";
    }

    public static String UpdateUserQianMing() {
        return "UpdateUserQianMing";
    }

    public static String DeleteUser() {
        return "DeleteUser";
    }

    public static String getAddImgInfo() {
        return "AddImgInfo";
    }

    public static String getGetRegPhoneNum() {
        return "GetRegPhoneNum";
    }

    public static String getCheckPhoneNum() {
        return "CheckPhoneNum";
    }

    /**
     * Name mismatch: the getter has no suffix but returns the numbered variant RegUser3.
     */
    public static String getRegUser() {
        return "RegUser3";
    }

    public static String getGetPhoneNum() {
        return "GetPhoneNum";
    }

    /**
     * Returns Findpwd2, not Findpwd, so callers get the numbered variant without naming it.
     */
    public static String getFindpwd() {
        return "Findpwd2";
    }

    public static String getGetUserInfo() {
        return "GetUserInfo";
    }

    public static String getGetUserPayList() {
        return "GetUserPayList";
    }

    /**
     * Returns AddUserPay3; the suffix is hidden behind an unnumbered getter.
     */
    public static String getAddUserPay() {
        return "AddUserPay3";
    }

    public static String getGetUserPayLogList03() {
        return "GetUserPayLogList03";
    }

    /**
     * The ge prefix is used as it stands. geGetNoSee04 and geGetNoSee2 return two different
     * numbered operations.
     */
    public static String geGetNoSee04() {
        return "GetNoSee04";
    }

    public static String geGetNoSee2() {
        return "GetNoSee2";
    }

    public static String getGetJJTZ() {
        return "GetJJTZ";
    }

    public static String getGetMyNewsTop5List() {
        return "GetMyNewsTop5List";
    }

    public static String getGetMyNewsList() {
        return "GetMyNewsList";
    }

    public static String getGetMessageMG() {
        return "GetMessageMG";
    }

    public static String getBaseTempTotal() {
        return "BaseTempTotal";
    }

    public static String getZhaoPianLiXianTotal() {
        return "ZhaoPianLiXianTotal";
    }

    public static String getGetLXWM() {
        return "GetLXWM";
    }

    public static String getAddComplaint() {
        return "AddComplaint";
    }

    public static String getUpdateUserPwd() {
        return "UpdateUserPwd";
    }

    /**
     * Returns SendMessage12. Here the getter name carries the suffix, so the call site shows which
     * variant it reaches.
     */
    public static String getSendMessage12() {
        return "SendMessage12";
    }

    public static String getGetUserMessageWeizhi() {
        return "GetUserMessageWeizhi";
    }

    public static String getUpdateUserMessageWeizhi() {
        return "UpdateUserMessageWeizhi";
    }

    public static String getGetShareQQ() {
        return "GetShareQQ";
    }

    public static String getUpdateMessageLogShouJian03() {
        return "UpdateMessageLogShouJian03";
    }

    public static String DeleteKuCunGroup() {
        return "DeleteKuCunGroup";
    }

    public static String getUpdateKuaidiKuCunZhuangtai() {
        return "UpdateKuaidiKuCunZhuangtai";
    }

    public static String AddChuKuLog() {
        return "AddChuKuLog";
    }

    public static String getUpdateMessageLogOldShouJian() {
        return "UpdateMessageLogOldShouJian";
    }

    public static String SendMessageLogDTCF02() {
        return "SendMessageLogDTCF02";
    }

    public static String AddMessageBaseTemp04() {
        return "AddMessageBaseTemp04";
    }

    public static String getUpdateShiBaiChuLi() {
        return "UpdateShiBaiChuLi";
    }

    public static String UpdateUserPingPai() {
        return "UpdateUserPingPai";
    }

    public static String getUpdateKuCunChuLi() {
        return "UpdateKuCunChuLi";
    }

    public static String getSendMessageQXFS() {
        return "SendMessageQXFS";
    }

    public static String DeleteKuaiDiKuCun() {
        return "DeleteKuaiDiKuCun";
    }

    public static String getDeleteMessageBaseTemp() {
        return "DeleteMessageBaseTemp";
    }

    public static String getSendMessageZCTJ() {
        return "SendMessageZCTJ";
    }

    public static String getSendMessageYJFS() {
        return "SendMessageYJFS";
    }

    public static String getGetMessageHFList04() {
        return "GetMessageHFList04";
    }

    public static String getGetMessageHFShowList() {
        return "GetMessageHFShowList";
    }

    public static String getGetMessageHFShowNoSeeTotalList() {
        return "GetMessageHFShowNoSeeTotalList";
    }

    public static String getSendHFMessage02() {
        return "SendHFMessage02";
    }

    public static String getDeleteMessageHF() {
        return "DeleteMessageHF";
    }

    public static String getGetTiWenShowList() {
        return "GetTiWenShowList";
    }

    /**
     * GetMessageHZList, its 02, 03 and 04 versions, and the 09 version further down are five
     * separate operations, each reached through its own getter.
     */
    public static String getGetMessageHZList() {
        return "GetMessageHZList";
    }

    public static String getGetMessageHZList02() {
        return "GetMessageHZList02";
    }

    public static String getGetMessageHZList03() {
        return "GetMessageHZList03";
    }

    public static String getGetMessageHZList04() {
        return "GetMessageHZList04";
    }

    public static String getGetShouJian() {
        return "GetShouJian";
    }

    public static String getGetSaoMiaoLog() {
        return "GetSaoMiaoLog";
    }

    public static String KuCunBaoBiao() {
        return "KuCunBaoBiao";
    }

    /**
     * Name mismatch: the getter ends in log but returns GetKuaidiKuCunList.
     */
    public static String getGetKuaidiKuCunlog() {
        return "GetKuaidiKuCunList";
    }

    public static String getGetMessageHZList09() {
        return "GetMessageHZList09";
    }

    public static String getGetMessageLogOldList03() {
        return "GetMessageLogOldList03";
    }

    public static String GetShiBaiList05() {
        return "GetShiBaiList05";
    }

    public static String getGetMessageDXList03() {
        return "GetMessageDXList03";
    }

    public static String GetMessageOldNewList() {
        return "GetMessageOldNewList";
    }

    /**
     * Returns GetMessageTotal02, although the getter name has no suffix.
     */
    public static String getGetMessageTotal() {
        return "GetMessageTotal02";
    }

    public static String KuCunHuiZong() {
        return "KuCunHuiZong";
    }

    public static String getGetMessageTempList03() {
        return "GetMessageTempList03";
    }

    public static String getGetMessageLogTempList() {
        return "GetMessageLogTempList";
    }

    public static String getGetMessageBaseLogList() {
        return "GetMessageBaseLogList";
    }

    public static String getYunMessage() {
        return "YunMessage";
    }

    public static String getGetShiBieHZList() {
        return "GetShiBieHZList";
    }

    public static String getGetShiBieTF() {
        return "GetShiBieTF";
    }

    public static String getADDUserOperateLog() {
        return "ADDUserOperateLog";
    }

    public static String getGetVersion() {
        return "GetVersion";
    }

    /**
     * HeiMingDanList2 and HeiMingDanList are separate operations, and HeiMingDanLogList02 below is
     * a third.
     */
    public static String getHeiMingDanList2() {
        return "HeiMingDanList2";
    }

    public static String getHeiMingDanList() {
        return "HeiMingDanList";
    }

    public static String getAddHeiMingDan() {
        return "AddHeiMingDan";
    }

    public static String getEditHeiMingDan() {
        return "EditHeiMingDan";
    }

    /**
     * Returns GetOneHeiMingDan: the string has a Get that the getter name lacks, and One sits in a
     * different place.
     */
    public static String getOneHeiMingDan() {
        return "GetOneHeiMingDan";
    }

    public static String getDeleteHeiMingDan() {
        return "DeleteHeiMingDan";
    }

    public static String getHeiMingDanLogList02() {
        return "HeiMingDanLogList02";
    }

    /**
     * getEditSend and getEditTempSend return names that start with Get, while KuCunEditSend
     * returns its own name unchanged.
     */
    public static String getEditSend() {
        return "GetEditSend";
    }

    public static String KuCunEditSend() {
        return "KuCunEditSend";
    }

    public static String getEditTempSend() {
        return "GetEditTempSend";
    }

    public static String getGetMessageTempSend() {
        return "GetMessageTempSend";
    }

    public static String updateUserMoHu() {
        return "UpdateUserMoHu";
    }

    public static String UpdateLuRuSheng() {
        return "UpdateLuRuSheng";
    }

    /**
     * getGunDong and getMoHuSelect both return Get-prefixed names, which match their getters only
     * once the lower-case get is read as Get.
     */
    public static String getGunDong() {
        return "GetGunDong";
    }

    public static String getMoHuSelect() {
        return "GetMoHuSelect";
    }

    public static String UpdateTiaoMa() {
        return "UpdateTiaoMa";
    }

    public static String UpdateYuYinZhuanDuanXin() {
        return "UpdateYuYinZhuanDuanXin";
    }

    public static String UpdateTbUserGuanggao() {
        return "UpdateTbUserGuanggao";
    }

    public static String UpdateUserJiuzheng() {
        return "UpdateUserJiuzheng";
    }

    public static String AddMessageTemp04() {
        return "AddMessageTemp04";
    }

    /**
     * DeleteMessageTemp, DeleteMessageTemp02 and DeleteAllMessageTemp are three operations, and
     * the getter named after each returns exactly that name.
     */
    public static String DeleteMessageTemp() {
        return "DeleteMessageTemp";
    }

    public static String DeleteMessageTemp02() {
        return "DeleteMessageTemp02";
    }

    public static String DeleteAllMessageTemp() {
        return "DeleteAllMessageTemp";
    }

    public static String GetMessageLogUserRemark() {
        return "GetMessageLogUserRemark";
    }

    public static String UpdateKuaidiKuCunBeiZhu() {
        return "UpdateKuaidiKuCunBeiZhu";
    }

    public static String UpdateMsglogBeiZhu() {
        return "UpdateMsglogBeiZhu";
    }

    public static String GetHaoMaDataKuList() {
        return "GetHaoMaDataKuList";
    }

    public static String UpdateKuCunBaseTitle() {
        return "UpdateKuCunBaseTitle";
    }

    public static String DeleteHaoMaDataKuOne() {
        return "DeleteHaoMaDataKuOne";
    }

    public static String UpdateHaoMaDataKuUserRemark() {
        return "UpdateHaoMaDataKuUserRemark";
    }

    public static String AddHaoMaDataKuPhone() {
        return "AddHaoMaDataKuPhone";
    }

    public static String GetCustomerRemarkList() {
        return "GetCustomerRemarkList";
    }

    public static String AddCustomerRemark() {
        return "AddCustomerRemark";
    }

    public static String DeleteCustomerRemarkOne() {
        return "DeleteCustomerRemarkOne";
    }

    public static String UpdateCustomerRemark() {
        return "UpdateCustomerRemark";
    }

    public static String GetHaoMaKuUserMsg() {
        return "GetHaoMaKuUserMsg";
    }

    /**
     * GetSendDay and GetSendDayYY are distinct names; the YY suffix is part of the operation name.
     */
    public static String GetSendDay() {
        return "GetSendDay";
    }

    public static String GetSendDayYY() {
        return "GetSendDayYY";
    }

    public static String GetKuCunChuKuList() {
        return "GetKuCunChuKuList";
    }

    public static String TiaoMaChuKu() {
        return "TiaoMaChuKu";
    }

    /**
     * Returns YunKuaiDiDan2; here the getter name includes the suffix.
     */
    public static String getYunKuaiDiDan2() {
        return "YunKuaiDiDan2";
    }

    public static String getGetShuJuZiDian() {
        return "GetShuJuZiDian";
    }

    public static String SaveZhaoPian() {
        return "SaveZhaoPian";
    }

    public static String getZhaoPianDelete() {
        return "ZhaoPianDelete";
    }

    public static String GetMessagelogToTiaoMaList() {
        return "GetMessagelogToTiaoMaList";
    }

    public static String GetZhaoPianList02() {
        return "GetZhaoPianList02";
    }

    public static String GetQianMingList() {
        return "GetQianMingList";
    }

    public static String GetQianMingYingSiList() {
        return "GetQianMingYingSiList";
    }

    /**
     * These upper-case, underscore-separated getters return their own names unchanged, so each
     * string must match the server's operation name character for character.
     */
    public static String CaiNiao_TMS_WAYBILL_EXTEND_INFO_QUERY() {
        return "CaiNiao_TMS_WAYBILL_EXTEND_INFO_QUERY";
    }

    public static String CaiNiao_CP_CODE() {
        return "CaiNiao_CP_CODE";
    }

    public static String UserCpCode() {
        return "UserCpCode";
    }

    /**
     * Last entry. A new operation is added by appending another getter that returns its name;
     * nothing else in this class needs to change.
     */
    public static String CaiDanHaoGongSi() {
        return "CaiDanHaoGongSi";
    }

}
