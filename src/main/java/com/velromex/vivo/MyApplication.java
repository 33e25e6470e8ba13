/*
 * Initialises the analytics base library once per process in onCreate, before any activity starts.
 */
package com.velromex.vivo;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        initUmeng();
    }

    private void initUmeng() {
        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,null);// 初始化组件化基础库, 务必调用一次
    }
}
