/*
 * Shows a paged list of type-1 messages with the same load, refresh, load-more and callback flow
 * as the audit message screen. It also handles "checkappversion" responses. When the server flags
 * an update, the activity prompts, checks storage permission, and then either installs a cached
 * APK whose MD5 matches or starts UpdateService to download it. The permission path runs through
 * onRequestPermissionsResult (code 9) or, after a trip to settings, onActivityResult (code 8);
 * both end in UpdateApp. UpdateApp reads the URL and MD5 from checkVersionUpdate, so the version
 * response must have been parsed first. Any other method name is forwarded to smsBackInterface,
 * set through setsmsBack.
 */
package com.fentetro.laio.zucheManager.Activity.nativeSms;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.JavaBean.CheckVersionUpdate;
import com.fentetro.laio.zucheManager.JavaBean.SmsonlinBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.OnReFlashRcyview.NestedRefreshLayout;
import com.fentetro.laio.zucheManager.Widget.SpaceItemDecoration;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.BaseSysConfig;
import com.fentetro.laio.zucheManager.utils.MD5;
import com.fentetro.laio.zucheManager.utils.UpdateService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorCode;
import com.example.bs_develop1.zuchelibrary.net.ApiException;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.FileUtil;
import com.example.bs_develop1.zuchelibrary.utils.PermissionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SmsToSysActivity extends BaseActivity implements SmsReadInterface {
    /**
     * Zero-based page sent as PageIndex. It is reset to 0 for a fresh load, raised by load-more,
     * and lowered when a list request fails.
     */
    int mCurrentPageIndex;
    /**
     * Page count from the last non-empty list response. Load-more ends once mCurrentPageIndex + 1
     * reaches it.
     */
    int mPageNum;
    int mPageSize = 99;
    RecyclerView recyclerView;
    NestedRefreshLayout refreshLayout;
    SmsToWorkAdapter mAdapter;
    RelativeLayout rlUpdata;
    List<SmsonlinBean.ListBean> mData = new ArrayList<>();
    /**
     * Last parsed version-check response. UpdateApp takes the download URL and MD5 from it.
     */
    CheckVersionUpdate checkVersionUpdate;
    List<SmsonlinBean.ListBean> listinfo = new ArrayList<>();
    smsBackInterface smsBackInterface;
    /**
     * Request code for coming back from the settings screen opened by gotoMiuiPermission. It must
     * match the case in onActivityResult.
     */
    private static final int REQUEST_TO_SETTING_FOR_WRITE_SD = 8; //勿动
    /**
     * Request code for the storage permission request. It must match the case in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_WRITE_SD = 9; // 勿动

    @Override
    protected void onStart() {
        super.onStart();
        // Every onStart reloads from the first page.
        mCurrentPageIndex = 0;
        loadData();
    }

    private void loadData() {
        try {
            JSONObject j = new JSONObject();
            j.put("PageIndex", mCurrentPageIndex);
            j.put("PageSize", mPageSize);
            // Asks the server for type 1. onSuccess filters by type 1 again.
            j.put("Type", 1);
            HttpMethods.getInstance(this)
                    .postNormalRequest("user_msglist", j, this);
        } catch (Exception e) {
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        mData.clear();
        mAdapter.notifyDataSetChanged();
        mCurrentPageIndex = 0;
        loadData();
    }


    @Override
    public void initParms(Bundle parms) {


    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.recyclerview_default_refresh;
    }

    @Override
    public void initView() {
        setMyTitle("系统消息");
        recyclerView = (RecyclerView) $(R.id.rv_list);
        refreshLayout = (NestedRefreshLayout) $(R.id.refreshLayout);


        recyclerView.setLayoutManager(new LinearLayoutManager(
                getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        mAdapter = new SmsToWorkAdapter(R.layout.item_activity_smswork, mData);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10, 0));
        recyclerView.setAdapter(mAdapter);
        onRefresh(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_info:
                        // smsHanle gets the tapped item. A new SmsHttpDetail is then linked to
                        // this activity as the system screen and as the SmsReadInterface used to
                        // remove rows.
                        SmsHttpDetail.smsHanle(adapter, position, SmsToSysActivity.this);
                        SmsHttpDetail smsHttpDetail = new SmsHttpDetail();
                        smsHttpDetail.setsmsToSysActivity(SmsToSysActivity.this);
                        smsHttpDetail.setsmsRead(SmsToSysActivity.this);
                        break;

                }

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });

        refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before page 0 makes a refresh replace rows instead of appending.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentPageIndex = 0;
                loadData();
            }
        });
        // Reaching the list end calls this activity's onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Set once the update prompt has been shown, so later version responses in the same activity
     * instance do not show it again.
     */
    boolean updata;


    @Override
    public boolean needHeadLayout() {
        return true;
    }

    public void setsmsBack(smsBackInterface smsBackInterface) {
        this.smsBackInterface = smsBackInterface;
    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        if (methodName.equals("user_msglist")) {
            if (refreshLayout != null) {
                refreshLayout.refreshFinish();
            }
            SmsonlinBean bean = JSON.parseObject(result, SmsonlinBean.class);
            listinfo.clear();
            // Page 0 replaces existing rows, and later pages append.
            if (mCurrentPageIndex == 0) {
                mData.clear();
                mAdapter.notifyDataSetChanged();
            }
            if (bean.getPageCount() <= 0) {

                mNoData = true;
                onRefresh(mAdapter);
            } else {

                List<SmsonlinBean.ListBean> listBeen = bean.getList();
                mPageNum = bean.getPageCount();

                // Only type-1 items are kept. A page whose items are all another type sets mNoData
                // as if it were empty.
                for (SmsonlinBean.ListBean info : listBeen) {
                    if (info.getType() == 1) {
                        listinfo.add(info);
                    }
                }

                if (listinfo.size() <= 0) {

                    mNoData = true;
                    onRefresh(mAdapter);
                } else {

                    mAdapter.addData(listinfo);
                    onRefresh(mAdapter);
                }
            }
        } else if (methodName.equals("checkappversion")) {
            // An empty response shows an error toast and leaves checkVersionUpdate unchanged.
            if (result.isEmpty()) {
                showLongToast("数据错误！");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    CheckVersionUpdate lastUpdate = checkVersionUpdate;
                    checkVersionUpdate = CheckVersionUpdate.InitData(jsonObject);
                    // If InitData returns null, nothing further happens.
                    if (checkVersionUpdate != null) {
                        // Value 1 prompts only when the installed APK's MD5 differs from the
                        // server's. Value 2 shows a one-button notice and starts UpdateApp
                        // immediately. Any other value does nothing.
                        switch (checkVersionUpdate.getIsNeetUpgrade()) {
                            case 1:
                                // sourceDir is the installed APK file. Hashing it compares the
                                // running build with the MD5 the server reports.
                                String appPath = this.getApplicationInfo().sourceDir;
                                // An empty server MD5 skips the prompt for value 1.
                                if (!TextUtils.isEmpty(checkVersionUpdate.getMD5()))
                                    if (!MD5.md5sum(appPath).equalsIgnoreCase(checkVersionUpdate.getMD5())) {
                                        if (!updata) {
                                            showPromptDialog("版本更新", "立即更新！", "忽略该版本", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // If PermissionUtil.getPermission returns false, the
                                                    // dialog closes and UpdateApp runs at once. If it
                                                    // returns true, neither step happens here.
                                                    if (!PermissionUtil.getPermission(SmsToSysActivity.this, SmsToSysActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_SD)) {
                                                        dialog.dismiss();
                                                        UpdateApp();
                                                    }
                                                }
                                            });
                                            updata = true;

                                        }

                                    }

                                break;
                            // This is the last case in the switch, so it needs no break.
                            case 2:

                                showOnePromptDialog("版本更新", checkVersionUpdate.getContent());
                                UpdateApp();
                        }

                    }

                } catch (Exception e) {

                }
            }


        } else {

            // Responses to any other request go to smsBackInterface, which is used without a null
            // check.
            smsBackInterface.smsPostback(methodName, result, this);
        }


    }

    @Override
    public void onFailed(String methodName, Exception e) {
        switch (methodName) {
            case "user_msglist":
                if (refreshLayout != null) refreshLayout.refreshFinish(false);
                // A failed page steps the index back so load-more retries it. Page 0 stays at 0.
                if (mCurrentPageIndex > 0) mCurrentPageIndex--;
                mNetErr = true;
                onRefresh(mAdapter);
                break;


            case "user_msgread":
                // A user_msgread failure with ERROR_RESPONSE_DATA_NULL is passed on as a success
                // with a null result. Other failures of that request stop here.
                if(e instanceof ApiException)
                if (((ApiException) e).getErrorCode() == ApiErrorCode.ERROR_RESPONSE_DATA_NULL) {
                    smsBackInterface.smsPostback(methodName, null, this);
                }

                break;


            //司机代驾
            case "chauffeur_orddetail":

            // chauffeur_orddetail falls through to here, and both fall through with
            // selfdrive_orddetail to smsPostFailback.
            case "user_customercheck_getbyid":
                //自驾租车

            case "selfdrive_orddetail":
                smsBackInterface.smsPostFailback(methodName, e, this);
                break;
            default:
                super.onFailed(methodName, e);
                break;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // The zero-delay post defers the page check to a later pass of the main message queue.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // With mPageNum 2, only indices 0 and 1 are fetched. At index 1, 1 + 1 >= 2 ends
                // load-more.
                if (mCurrentPageIndex + 1 >= mPageNum) {

                    mAdapter.loadMoreEnd();
                } else {

                    mCurrentPageIndex++;
                    loadData();
                }
            }
        }, 0);
    }


    /**
     * Builds the cached APK path as appCachePath + "/update/" + the file name taken from the
     * upgrade URL; a URL ending in app.apk maps to .../update/app.apk. A cached file whose MD5
     * matches is installed directly. A mismatched file is deleted and downloaded again, and a
     * missing file is downloaded. Any exception along the way shows the bad-URL toast.
     */
    private void UpdateApp() {
        showLongToast("正在下载最新版本");
        String downUrl = checkVersionUpdate.getUpgradeURL();
        try {
            // Initialised before appCachePath is read to build the path.
            BaseSysConfig.init(this);
            String apkpath = BaseSysConfig.appCachePath
                    + "/update/"
                    + FileUtil.getFileNameByPath(checkVersionUpdate
                    .getUpgradeURL());

            if (FileUtil.isFileExist(apkpath)) {
                String apkmd5 = MD5.md5sum(apkpath);
                // This comparison is case-sensitive, while the check against the installed APK
                // ignores case.
                if (apkmd5.equals(checkVersionUpdate.getMD5())) {
                    installApk(apkpath, this);
                } else {
                    FileUtil.deleteFile(apkpath);
                    // UpdateService receives the app name and download URL as extras.
                    Intent intent = new Intent(this, UpdateService.class);
                    intent.putExtra("Key_App_Name", "来噢租车管理");
                    intent.putExtra("Key_Down_Url", downUrl);
                    startService(intent);
                }
            } else {
                Intent intent = new Intent(this, UpdateService.class);
                intent.putExtra("Key_App_Name", "来噢租车管理");
                intent.putExtra("Key_Down_Url", downUrl);
                startService(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "升级下载地址有误！！", Toast.LENGTH_LONG).show();
        }
    }


    // 打开APK程序
    private void installApk(String path, Context context) {
        File apkfile = new File(path);
        if (!apkfile.exists()) {
            Toast.makeText(this, "安装文件不存在。。。", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        context.startActivity(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case REQUEST_TO_SETTING_FOR_WRITE_SD:
                // After returning from settings, the permission check runs again, and a false
                // result starts UpdateApp.
                if (!PermissionUtil.getPermission(this, this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_SD)) {
                    UpdateApp();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_WRITE_SD:
                // An empty result array, as when the request is cancelled, counts as a denial. A
                // denial offers settings through gotoMiuiPermission with code 8, which later comes
                // back to onActivityResult.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UpdateApp();

                } else {
                    showPromptDialog("更新应用需要开启读写手机存储权限。", "去开启", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            gotoMiuiPermission(REQUEST_TO_SETTING_FOR_WRITE_SD);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void setSmsread(Integer posid) {
        // posid is an adapter position. The full notifyDataSetChanged rebinds every row so the
        // positions shown match the shortened list.
        mAdapter.remove(posid);
        mAdapter.notifyDataSetChanged();
    }


}
