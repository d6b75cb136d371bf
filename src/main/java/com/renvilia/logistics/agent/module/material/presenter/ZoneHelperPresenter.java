/*
 * Pages through a product's zone items fetched from the model, and shares one item's images to the
 * app with package com.tencent.mm. onCreate must run before anything else, because it loads the
 * token and userInfo from the stored agent and creates the model that every request uses. A share
 * sends a report request, then downloads each image on a worker thread. Each image is stamped with
 * a dark footer band holding the user's nickname, mobile and a QR code of a personal link, then
 * saved as a JPEG. The worker hands the result to mHandler, which copies the item text to the
 * clipboard and starts the share intent.
 */
package com.renvilia.logistics.agent.module.material.presenter;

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
import android.graphics.RectF;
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
import com.renvilia.logistics.agent.module.material.contract.ZoneHelperContract;
import com.renvilia.logistics.agent.module.material.model.ZoneHelperModel;
import com.renvilia.logistics.agent.module.zone.entity.ZoneItem;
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

public class ZoneHelperPresenter extends BasePresenter<ZoneHelperContract.IView> implements ZoneHelperContract.IPresenter {

  private String token;
  private UserInfo userInfo;
  private ZoneHelperContract.IModel model;

  /**
   * Last page that loaded successfully; it changes only in onResponse, so a failed request leaves
   * it where it was.
   */
  private int page = 1;
  /**
   * Page number of the request being built, derived from page and loadState.
   */
  private int loadPage = 1;

  public static final int ROWS = 10;//每页显示的条数

  public static final int SAVE_FAIL = -1;//文件保存失败
  public static final int SAVE_SUCCESS = 1;//文件保存成功

  /**
   * Uses the no-argument Handler constructor, so messages run on the looper of the thread that
   * built the presenter; this is how saveFiles' worker thread gets its result back.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case SAVE_SUCCESS:
          Bundle data = msg.getData();
          // The keys "zoneItem" and "shareFiles" must match the ones saveFiles puts into the
          // bundle.
          ZoneItem.RowsBean zoneItem = (ZoneItem.RowsBean) data.getSerializable("zoneItem");
          List<File> shareFiles = (List<File>) data.getSerializable("shareFiles");
          ClipboardManager clipboard = (ClipboardManager) mView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
          clipboard.setText(zoneItem.getContent());
          shareFilesToWx(shareFiles, zoneItem.getContent());
          break;
        case SAVE_FAIL:
          if (mView != null) {
            mView.shareError();
          }
          break;
      }
    }
  };


  @Override
  public void onCreate() {
    Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");
    if (agent != null) {
      token = agent.getToken();
      userInfo = agent.getUserInfo();
    }
    model = new ZoneHelperModel();
  }

  @Override
  public void onDestroy() {

  }

  /**
   * loadState 0 and 1 restart at page 1, and 2 asks for the page after the last good one; any
   * other value re-requests the current page.
   */
  @Override
  public void loadZoneItems(int productId, final int loadState) {
    loadPage = page;
    switch (loadState) {
      case 0:
        loadPage = 1;
        break;
      case 1:
        loadPage = 1;
        break;
      case 2:
        loadPage++;
        break;
    }
    // Captured so the callback commits the page this request actually asked for. For example, with
    // page at 3 and loadState 2 the request is for page 4; if it fails, page stays 3, so the next
    // load-more asks for 4 again.
    final int requestPage = loadPage;
    addRequest(model.loadZoneItems(token, productId, loadPage, ROWS)).execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        mView.loadError(loadState, ErrorCode.getErrorMessage(e.getMessage()));
      }

      @Override
      public void onResponse(String response, int id) {
        Gson gson = new Gson();
        ZoneItem item = gson.fromJson(response, ZoneItem.class);
        // Any non-zero err_code is reported as a load error with a null message.
        if (item.getErr_code() == 0) {
          page = requestPage;
          mView.loadZoneItemsSuccess(item.getRows(), loadState);
        } else {
          mView.loadError(loadState, null);
        }
      }
    });
  }

  @Override
  public void doShare(ZoneItem.RowsBean zoneItem) {
    // The share report is sent before the install check and whatever its outcome, and its response
    // is ignored.
    addRequest(model.shareZone(token, zoneItem.getId())).execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {

      }

      @Override
      public void onResponse(String response, int id) {
      }
    });
    if (isWeixinAvilible(mView.getContext())) {

      mView.showShareLoading();

      loadImgs(zoneItem);
    } else {
      mView.showNoWx();
    }
  }

  /**
   * 加载网络图片
   */
  private void loadImgs(ZoneItem.RowsBean zoneItem) {
    saveFiles(zoneItem);
  }

  /**
   * 保存下载的网络图片
   */
  private void saveFiles(final ZoneItem.RowsBean zoneItem) {
    final List<File> shareFiles = new ArrayList<>();
    final List<String> imgs = zoneItem.getImages();
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          // Glide's get() blocks, which is why this loop runs on its own thread; Integer.MIN_VALUE
          // for both sizes is Glide's SIZE_ORIGINAL, so each image is loaded at full size.
          for (int i = 0; i < imgs.size(); i++) {
            Bitmap bitmap = Glide.with(mView.getContext())
                    .load(imgs.get(i))
                    .asBitmap()
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
            Bitmap newBitmap = drawNewBitmap(bitmap);
            File saveFile = saveBitmap(newBitmap);
            // saveBitmap returns a non-existent File when writing fails, so this turns a silent
            // failure into an exception. One bad image aborts the whole batch with SAVE_FAIL, and
            // any files already written stay on disk.
            if (!saveFile.exists()) {
              throw new IOException("image not saved");
            }
            shareFiles.add(saveFile);
            newBitmap.recycle();
          }
          // An empty image list still reaches here and reports success with no files.
          Message message = new Message();
          message.what = SAVE_SUCCESS;
          Bundle bundle = new Bundle();
          bundle.putSerializable("zoneItem", zoneItem);
          bundle.putSerializable("shareFiles", (Serializable) shareFiles);
          message.setData(bundle);
          mHandler.sendMessage(message);
        } catch (Exception e) {
          mHandler.sendEmptyMessage(SAVE_FAIL);
        }
      }
    }).start();
  }

  /**
   * 绘制一个用户信息的新图片
   */
  private Bitmap drawNewBitmap(Bitmap bmp) {
    int width = bmp.getWidth();
    int height = bmp.getHeight();
    int textSize;
    int qrSize;
    Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Paint paint = new Paint();
    paint.setDither(true);
    paint.setFilterBitmap(true);
    Canvas cas = new Canvas(newBitmap);
    cas.drawBitmap(bmp, 0, 0, paint);
    if (width > height) {//横屏
      qrSize = height / 3;
    } else {
      qrSize = width / 4;//竖屏
    }
    textSize = qrSize / 4;
    String url = UrlConstant.baseHttpsUrl + "/m/#/home";
    // The link carries the user's alias plus the stored app_alias and AppKey values, with empty
    // strings when they are unset.
    url = url.concat("?alias=" + userInfo.getAlias() + "&appname=" + SpUtil.getString(mView.getContext(), "app_alias", "") + "&AppKey=" + SpUtil.getString(mView.getContext(), "AppKey", ""));
    Bitmap qrBitmap = QRCodeUtil.createQRImage(url, qrSize, qrSize);
    Paint paint1 = new Paint();
    paint1.setColor(mView.getContext().getResources().getColor(R.color.black_40));
    paint1.setStyle(Paint.Style.FILL);
    RectF rectF = new RectF(0, height - qrSize, width, height);
    cas.drawRect(rectF, paint1);
    TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.DEV_KERN_TEXT_FLAG);
    textPaint.setTextSize(textSize);
    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    textPaint.setColor(Color.WHITE);
    cas.drawText(userInfo.getNickname(), textSize, bmp.getHeight() - qrSize / 8 - textSize - textSize, textPaint);
    cas.drawText(userInfo.getMobile(), textSize, bmp.getHeight() - textSize, textPaint);
    cas.drawBitmap(qrBitmap, width - qrSize, height - qrSize, paint);
    cas.save(Canvas.ALL_SAVE_FLAG);
    cas.restore();
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    qrBitmap.recycle();
    // The input bitmap is recycled here, so callers must not use it after this call.
    bmp.recycle();
    return newBitmap;
  }

  /**
   * 发送到微信
   */
  private void shareFilesToWx(List<File> shareFiles, String content) {
    if (mView != null) {
      Intent shareIntent = new Intent();
      // Targets one activity inside com.tencent.mm directly; doShare has already checked that this
      // package is installed.
      ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
      shareIntent.setComponent(comp);
      shareIntent.putExtra("Kdescription", content);
      shareIntent.setAction(Intent.ACTION_SEND);
      shareIntent.setType("image/*");
      ArrayList<Uri> imageUris = new ArrayList<Uri>();
      for (File file : shareFiles) {
        if (Build.VERSION.SDK_INT >= 24) {
          imageUris.add(getImageContentUri(mView.getContext(), file));
        } else {
          imageUris.add(Uri.fromFile(file));
        }
      }
      // Only the first Uri is attached, as the single EXTRA_STREAM value of an ACTION_SEND.
      if (imageUris.size() > 0) {
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
      }
      mView.dismissShareLoading();
      mView.getContext().startActivity(shareIntent);
    }
  }

  /**
   * Writes into the zoneImg picture directory, naming the file by the current millisecond.
   * MarketingMaterialsActivity clears that directory on restart. The File is returned even if
   * writing failed, in which case it does not exist on disk.
   */
  public static File saveBitmap(Bitmap bitmap) {
    File filePic = new File(FileUtils.getPicPath("zoneImg"));
    String fileName = System.currentTimeMillis() + ".jpg";
    File file = new File(filePic, fileName);
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(file);
      if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
        throw new IOException("compress failed");
      }
      fos.flush();
      fos.close();
    } catch (Exception e) {
      e.printStackTrace();
      file.delete();
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return file;
  }

  /**
   * 将生成的图片名加入到系统数据库
   */
  public static Uri getImageContentUri(Context context, File imageFile) {
    String filePath = imageFile.getAbsolutePath();
    Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
            new String[]{filePath}, null);
    if (cursor != null && cursor.moveToFirst()) {
      int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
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
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      } else {
        return null;
      }
    }
  }

  /**
   * 判断是否安装了微信
   */
  public static boolean isWeixinAvilible(Context context) {
    final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
    List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
    if (pinfo != null) {
      for (int i = 0; i < pinfo.size(); i++) {
        String pn = pinfo.get(i).packageName;
        if (pn.equals("com.tencent.mm")) {
          return true;
        }
      }
    }
    return false;
  }
}
