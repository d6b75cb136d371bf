/*
 * Loads one category's moments page by page and shares a moment's images together with its text.
 * loadZoneItems turns a LoadState flag into a page number and commits that page only when the
 * response succeeds. doShare posts the share to the server and ignores the reply. If the package
 * checked by isWeixinAvilible is installed, a worker thread then downloads and stamps each image,
 * writes each one to a file and posts the files to mHandler. mHandler copies the text and opens
 * the share screen. onCreate must run first because it sets token, userInfo and model.
 */
package com.renvilia.logistics.agent.module.zone.presenter;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextPaint;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.base.utils.QRCodeUtil;
import com.renvilia.logistics.agent.module.zone.contract.ZoneDetailContract;
import com.renvilia.logistics.agent.module.zone.entity.JubaoZoneCategoryBean;
import com.renvilia.logistics.agent.module.zone.entity.LoadState;
import com.renvilia.logistics.agent.module.zone.entity.ZoneItem;
import com.renvilia.logistics.agent.module.zone.model.ZoneDetailModel;
import com.renvilia.logistics.agent.module.zone.ui.JubaoZoneFragment;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

public class ZoneDetailPresenter extends BasePresenter<ZoneDetailContract.IView> implements ZoneDetailContract.IPresenter{

    public static final int ROWS = 10;
    private JubaoZoneFragment fragment;
    private String token;
    private ZoneDetailContract.IModel model;
    /**
     * Last page handed to the view; it starts at 1 and changes only when a list response succeeds.
     */
    private int page = 1;
    /**
     * Working page for the request being built; it is copied into a final local before the
     * callback runs.
     */
    private int loadPage = 1;
    /**
     * Message codes that the save thread posts to mHandler.
     */
    public static final int SAVE_SUCCESS = 1;
    public static final int SAVE_FAIL = -1;
    /**
     * Read from the stored Agent in onCreate; drawNewBitmap reads its alias, nickname and mobile.
     */
    private UserInfo userInfo;

    /**
     * The no-argument constructor binds to the Looper of the thread that constructs the presenter,
     * so results from the save thread are handled back on that thread before the view is touched.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what){

                case SAVE_SUCCESS:

                    Bundle dataBundle = msg.getData();
                    ZoneItem.RowsBean zoneItem = (ZoneItem.RowsBean) dataBundle.getSerializable("zoneItem");
                    List<File> shareFiles = (List<File>) dataBundle.getSerializable("shareFiles");
                    // The moment's text goes to the clipboard and is also passed as the
                    // description extra before the share screen opens.
                    ClipboardManager clipboardManager = (ClipboardManager) mView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(zoneItem.getContent());
                    shareFilesToWx(shareFiles,zoneItem.getContent());

                    break;

                case SAVE_FAIL:

                    if (mView != null){

                        mView.shareError();

                    }

                    break;

                default:

                    break;

            }

        }

    };

    /**
     * Opens the share screen of the package that isWeixinAvilible checks, by explicit component,
     * with ACTION_SEND_MULTIPLE and one image URI per file in list order.
     */
    private void shareFilesToWx(List<File> shareFiles,String des) {

        if (mView != null){

            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setComponent(comp);
            intent.putExtra("Kdescription", des);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");

            ArrayList<Uri> imageUris = new ArrayList<>();

            for (File f:shareFiles){

               if (Build.VERSION.SDK_INT >= 24){

                   imageUris.add(getImageContentUri(mView.getContext(),f));

               }else{

                   imageUris.add(Uri.fromFile(f));

               }


            }

            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

            mView.dismissShareLoading();

            mView.getContext().startActivity(intent);

        }

    }

    @Override
    public void onCreate() {

        // Requires the attached view to be a JubaoZoneFragment; any other view makes this cast
        // throw ClassCastException.
        fragment = (JubaoZoneFragment) mView;

        // token and userInfo stay null when no Agent is stored under this key.
        Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");

        if (agent != null) {
            token = agent.getToken();
            userInfo = agent.getUserInfo();
        }

        model = new ZoneDetailModel();

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadZoneItems(JubaoZoneCategoryBean.RowsBean row, final int flag) {

        // Starts from the committed page, so an unrecognised flag requests that same page again.
        loadPage = page;

        switch (flag) {

            case LoadState.LOAD_NORMAL:

                loadPage = 1;

                break;

            case LoadState.REFRESH:

                loadPage = 1;

                break;

            // Example: with page 3, LOAD_MORE requests page 4. page becomes 4 only if that
            // response succeeds, so after an error the next LOAD_MORE asks for page 4 again.
            case LoadState.LOAD_MORE:

                loadPage++;

                break;

            default:

                break;

        }

        // The final copy is needed by the anonymous callback; it also keeps this request's page
        // fixed if a later call changes loadPage.
        final int requestPage = loadPage;

        addRequest(model.loadZoneItems(token, row.getId(), requestPage, ROWS)).execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {

                // Network failures pass a message from ErrorCode; a non-zero err_code below passes
                // null.
                mView.loadError(flag, ErrorCode.getErrorMessage(e.getMessage()));

            }

            @Override
            public void onResponse(String response, int i) {


                ZoneItem zoneItem = new Gson().fromJson(response, ZoneItem.class);

                if (zoneItem.getErr_code() == 0) {

                    page = requestPage;
                    mView.loadZoneItemsSuccess(zoneItem.getRows(), flag);

                } else {

                    mView.loadError(flag ,null);

                }

            }

        });

    }

    @Override
    public void doShare(final ZoneItem.RowsBean zoneItem) {

        // The share request runs apart from the image flow below; its result is neither awaited
        // nor checked.
        addRequest(model.shareZone(token, zoneItem.getId())).execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int i) {

            }

        });


        // Images are downloaded only when the package is installed; otherwise the view gets
        // showNoWx and nothing is downloaded.
        if (isWeixinAvilible(mView.getContext())) {

            mView.showShareLoading();

            loadImgs(zoneItem);


        }else{

            mView.showNoWx();

        }


    }

    private void loadImgs(ZoneItem.RowsBean zoneItem) {

        saveFiles(zoneItem);

    }

    /**
     * Runs on a new thread because Glide's get() blocks until each image is downloaded and
     * decoded.
     */
    private void saveFiles(final ZoneItem.RowsBean zoneItem) {

        final List<File> shareFiles = new ArrayList<>();

        final List<String> images = zoneItem.getImages();

        new Thread(new Runnable(){

            @Override
            public void run() {

                try{

                    // Images are handled in list order, so shareFiles follows getImages(); an
                    // empty list posts SAVE_SUCCESS with no files.
                    for (int i=0;i<images.size();i++){

                        // SIZE_ORIGINAL keeps the source size, so the overlay is scaled to the
                        // real picture.
                        Bitmap bitmap = Glide.with(mView.getContext())
                                .load(images.get(i))
                                .asBitmap()
                                .into(SIZE_ORIGINAL, SIZE_ORIGINAL)
                                .get();

                        Bitmap newBitmap = drawNewBitmap(bitmap);

                        // newBitmap is recycled only after it has been written. A failure in
                        // download, drawing or writing jumps to the catch and posts SAVE_FAIL, and
                        // files already written are not shared.
                        shareFiles.add(saveBitmap(newBitmap));

                        newBitmap.recycle();

                    }

                    Message message = new Message();
                    message.what = SAVE_SUCCESS;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zoneItem",zoneItem);
                    // The cast works because the ArrayList is Serializable, which lets the list go
                    // into the Bundle.
                    bundle.putSerializable("shareFiles", (Serializable) shareFiles);
                    message.setData(bundle);
                    mHandler.sendMessage(message);

                }catch (Exception e){

                    mHandler.sendEmptyMessage(SAVE_FAIL);

                }

            }

        }).start();

    }

    /**
     * Returns a same-size ARGB_8888 copy of the image with a dark band along the bottom, the
     * user's nickname and mobile at the left and a QR code in the bottom-right corner. It recycles
     * the source bitmap, so callers must not use that bitmap afterwards.
     */
    private Bitmap drawNewBitmap(Bitmap bitmap){

        //生成画布
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setFilterBitmap(true);// 过滤一些
        Canvas canvas = new Canvas(newBitmap);

        canvas.drawBitmap(bitmap, 0, 0, paint);

        // Band height and QR side: a third of the height for landscape, otherwise a quarter of the
        // width (a square counts as portrait). Example: 1080x1920 gives len 270 and margin 67;
        // 1920x1080 gives len 360 and margin 90.
        int len = w > h ? h/3 : w/4;

        int margin = len / 4;
        //生成二维码
        Bitmap qrBitmap = QRCodeUtil.createQRImage(UrlConstant.baseHttpsUrl + "/m/#/home"
                .concat("?alias="+userInfo.getAlias()+"&AppKey="+"APP_KEY"),len,len);

        int maskColor = mView.getContext().getResources().getColor(R.color.black_40);
        Paint paint2 = new Paint();
        paint2.setColor(maskColor);
        paint2.setStyle(Paint.Style.FILL);
        // The band spans the full width and the bottom len pixels, the same as the QR side, so the
        // code fills the band's right end.
        canvas.drawRect(0,h-len,w,h,paint2);
        //画文字
        TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG|Paint.DEV_KERN_TEXT_FLAG);
        tp.setTextSize(margin);
        tp.setTypeface(Typeface.DEFAULT_BOLD);
        tp.setColor(Color.WHITE);
        // The text size equals margin. For 1080x1920, the nickname baseline is 1920-33-134=1753
        // and the mobile baseline is 1920-67=1853, both inside the band that starts at 1650.
        canvas.drawText(userInfo.getNickname(),margin,bitmap.getHeight()-len/8-margin*2,tp);
        canvas.drawText(userInfo.getMobile(),margin,bitmap.getHeight()-margin,tp);
        //右下角二维码
        canvas.drawBitmap(qrBitmap, w - len, h - len, paint);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        qrBitmap.recycle();
        bitmap.recycle();
        return newBitmap;
    }

    /**
     * Maps a file to a MediaStore content URI. It reuses the row whose DATA column equals the
     * absolute path; otherwise it inserts a row for an existing file and returns the URI from
     * insert, or returns null when the file does not exist.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


    /**
     * Writes a quality-100 JPEG into the zoneImg picture directory, named by the current millis.
     * Errors are printed and rethrown unchecked, so callers get the File only if the write succeeded.
     */
    public static File saveBitmap(Bitmap bm) {
        File appDir = new File(FileUtils.getPicPath("zoneImg"));
        String fileName = System.currentTimeMillis()+".jpg";
        File f = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("compress failed");
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            // A failed close is only printed, and the file is still returned.
            if(fos != null) {
                try{
                    fos.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }

        return f;
    }

    /**
     * Returns true at the first exact package-name match; a null package list counts as not
     * installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                if(pinfo.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


}
