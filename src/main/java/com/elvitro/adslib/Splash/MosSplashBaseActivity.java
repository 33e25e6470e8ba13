/*
 * Runs the startup splash flow: it initializes the ad SDK when the activity is created and, on
 * Android M and later, asks for any missing runtime permissions before calling fetchSplashAD,
 * which subclasses override because it is empty here. Init success leads to initSDKSuccess. Init
 * failure leads to goTargetActivity, which hands off to the next screen. A permission result with
 * request code 1024 and all grants also fetches the ad. Any other permission result opens the
 * app's settings page and finishes.
 */
package com.elvitro.adslib.Splash;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.elvitro.adslib.ElviTroListener;
import com.elvitro.adslib.ElviTroTool;
import com.elvitro.adslib.MosError;

import java.util.ArrayList;
import java.util.List;

public class MosSplashBaseActivity extends Activity
{
    // 检查并请求缺少的权限
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission()
    {
        // Collects only the permissions not yet granted, so the request asks for just those. For
        // example, if phone state is granted but storage and location are not, the array passed on
        // has length 2.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED))
        {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
        {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED))
        {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0)
        {
            // With nothing missing no dialog is shown and the ad is fetched at once.
            permissionSuccess();
        }
        else
        {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The code 1024 must match the check in onRequestPermissionsResult; any other code is
            // treated there as a failure.
            requestPermissions(requestPermissions, 1024);
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults)
    {
        // An empty grantResults array returns true because no entry is checked.
        for (int grantResult : grantResults)
        {
            if (grantResult == PackageManager.PERMISSION_DENIED)
            {
                return false;
            }
        }
        return true;
    }

    private void permissionFail()
    {
        Toast.makeText(MosSplashBaseActivity.this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                Toast.LENGTH_LONG).show();
        // The "package:" URI opens this app's own details page, so the user can grant permissions
        // there; finish then closes the splash instead of leaving it waiting.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
        finish();

    }

    private void permissionSuccess()
    {
        this.fetchSplashAD();
    }

    private void initSDK()
    {
        Log.d("AdsLog", "MosSplashActivity onCreate ElviTroTool init call");
        // Both callbacks go to protected methods, so subclasses can change what happens after
        // init.
        ElviTroTool.init(this,new ElviTroListener()
        {

            @Override
            public void onFail(MosError error)
            {
                Log.d("AdsLog", "ElviTroTool init onFail code:" + error.getErrorCode() + ", errmsg:" + error.getErrorMsg());
                initSDKFail(error);
            }

            @Override
            public void onSuccess()
            {
                Log.d("AdsLog", "ElviTroTool onSuccess:");
                initSDKSuccess();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.initSDK();
    }

    protected void initSDKSuccess()
    {
        // Before API 23 permissions are granted at install time, and
        // checkSelfPermission/requestPermissions do not exist, so the ad is fetched directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            this.fetchSplashAD();
        }
        else
        {
            checkAndRequestPermission();
        }
    }

    protected void initSDKFail(MosError error)
    {
        // Both flags are false because neither init nor the splash succeeded.
        this.goTargetActivity(false, false, error.getErrorCode(), "ElviTroTool init onFail code:" + error.getErrorMsg());
    }

    protected void goTargetActivity(boolean isSDKInitSuccess, boolean isSplashSuccess,int code, String rmsg)
    {
        Intent intent = new Intent();
        intent.setAction("MosSplashActivityToTarget");
        intent.putExtra("isSDKInitSuccess", isSDKInitSuccess);
        intent.putExtra("isSplashSuccess", isSplashSuccess);
        // Code and message are sent as strings built by concatenation: 9200 becomes "9200", and a
        // null message becomes "null".
        intent.putExtra("errCode", "" + code);
        intent.putExtra("errMsg", "" + rmsg);
        // Limiting the package makes the implicit action resolve only to an activity in this app.
        intent.setPackage(this.getPackageName());
        startActivity(intent);
        // Finishing removes the splash so the user cannot return to it.
        this.finish();
    }

    protected void fetchSplashAD()
    {
    }

    // 禁止手机上的返回按钮和Home按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true consumes these keys, so back does not leave the splash while it runs.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result with any denied entry, or with another request code, falls through to
        // permissionFail.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults))
        {
            permissionSuccess();
        }
        else
        {
            permissionFail();
        }
    }

}
