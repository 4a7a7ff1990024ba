/*
 * Reads text from a Bitmap with a Tesseract engine loaded with the "num" data and returns at most
 * 11 characters, starting at the earliest listed prefix. One instance is kept in a static field,
 * created by init or by the first getOCRResult. Its constructor copies the trained-data asset to
 * storage before starting the engine. onDestroy ends the engine and clears the field, so a later
 * call builds and starts a fresh one.
 */
package com.search.kdy.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.googlecode.tesseract.android.TessBaseAPI;
import com.handmark.pulltorefresh.library.digua.utils.L;
import com.search.kdy.Deploy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImgOrcUtils {
    private TessBaseAPI mTess;
    private  static  ImgOrcUtils  imgOrcUtils ;

    /**
     * Returns true when the directory already exists or mkdirs creates it, and false otherwise.
     */
    private static boolean  ensureSDCardAccess(String directory) {
        File direct = new File(directory);
        if (!direct.exists()) {
            if (direct.mkdirs()) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * The asset is copied only when the target file is missing, so an existing file is never
     * overwritten. A partly written file from a failed copy is deleted so a later run copies it again.
     */
    public ImgOrcUtils(Context context) {

        mTess=new TessBaseAPI();
        String language = "num";
        String path= Deploy.path;
        String datapath = path+"tessdata/";
        String filename=language+".traineddata";
        String newfilename=language+".traineddata";
        // The asset goes to Deploy.path + "tessdata/tessdata/", because Tesseract looks for a
        // tessdata folder under the datapath given to init.
        ensureSDCardAccess(datapath+"tessdata/");
        File file = new File(datapath + "tessdata/", filename);
        InputStream in = null;
        FileOutputStream out = null;
        if (file.exists() == false) {
            try {
                in = context.getAssets().open(newfilename);
                if (!file.exists()) {
                    file.createNewFile();
                }
                out = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // init reads datapath + "tessdata/num.traineddata", the file copied above.
        mTess.init(datapath, language);
    }


    /**
     * Creates the engine only on the first call, and the Context is used only to open the asset.
     */
    public static  void  init (Context context){
        if(imgOrcUtils==null) {
            imgOrcUtils = new ImgOrcUtils(context);
        }
    }
    // 传入bitmap进行识别
    public static   String getOCRResult(Bitmap bitmap,Context context) {
        if(imgOrcUtils==null) {
            imgOrcUtils = new ImgOrcUtils(context);
        }
        imgOrcUtils.mTess.setImage(bitmap);
        String ss= imgOrcUtils.mTess.getUTF8Text();
        if(Utils.isEmpty(ss)){
            ss="";
        }
        L.e(ss);
        ss= Utils.getNum(ss);
        // The output of Utils.getNum is cut down by getIndexPhone before it is returned.
        ss=getIndexPhone(ss);
        return ss;
    }

    /**
     * Splits the string returned by SPUtils.getString on '|' and finds the smallest index at which
     * any prefix occurs in temp. index stays -1 only while no prefix has been found.
     */
    public static String getIndexPhone(String temp) {
        String[] strings = SPUtils.getString("134|135|136|137|138|139|147|150|151|152|157|158|159|182|183|184|187|188|178|130|131|132|155|156|185|186|145|176|133|153|180|181|189|177|170|173|179|175|171|172|176|178|174|199|166|143").split("\\|");
        int index = -1;
        for (int i = 0; i < strings.length; i++) {
            int temPindex = temp.indexOf(strings[i]);
            if (index == -1) {
                index = temPindex;
            } else {
                if (temPindex != -1) {
                    if (index > temPindex) {
                        index = temPindex;
                    }
                }
            }
        }
        String num= "";
        // Example: if the earliest prefix starts at index 2 of a 16-character string, the 14
        // characters from there are cut to the first 11. If no prefix is found, an empty string is
        // returned.
        if (index >= 0) {
            num = temp.substring(index, temp.length());
            if(num.length()>11){
                num=num.substring(0,11);
            }
        }
        return  num;
    }

    public static   void onDestroy(){
        if(imgOrcUtils!=null) {
            if(imgOrcUtils.mTess!=null){
                imgOrcUtils.mTess.end();
            }
            imgOrcUtils = null;
        }
    }
}
