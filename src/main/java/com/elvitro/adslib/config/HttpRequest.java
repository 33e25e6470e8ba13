/*
 * Fetches the SDK configuration from the ad server and reports the outcome to a NetListener.
 * postRequest builds a JSON body from its arguments and the device fields in MosData and sends it
 * as a POST on a new background thread. The result goes to a Handler created on the calling
 * thread, so onSuccess and onFail run there rather than on the worker. A 200 response delivers the
 * body text; any other status or exception delivers a MosError carrying the HTTP status or one of
 * the codes 900, 901 or 910.
 */
package com.elvitro.adslib.config;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elvitro.adslib.MosError;
import com.elvitro.adslib.NetListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import org.json.JSONObject;

// 请求获取配置信息
public class HttpRequest {

    /**
     * Lines are appended without separators, so line breaks in the response are dropped; an
     * IOException yields an empty string, which the caller still delivers as success data.
     */
    static public String readStream(InputStream is) {
        try {
            //再把is流，转化为字符串
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (
                IOException e) {
            e.printStackTrace();
            System.out.println("========服务器返回的信息：inputStream2String：解析失败");
        }
        return "";
    }

    /**
     * Device fields are read from MosData when the worker runs, so values not yet set by
     * MosData.initDeviceInfo are sent as their empty or zero defaults.
     */
    public static void postRequest(final String appId, final String channelId, final String versionCode, final String packageName, final String secretKey, final NetListener listener) {
        // The no-argument Handler binds to the calling thread's Looper, so this method must be
        // called from a thread that has one, such as the main thread; without one the constructor
        // throws.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // what 0 carries the response text under data; what 1 carries code and errMsg,
                // which become the MosError passed to onFail.
                switch (msg.what) {
                    case 0://返回数据
                        Bundle bundle = msg.getData();
                        String data_ = bundle.getString("data");
                        listener.onSuccess(data_);
                        break;
                    case 1://请求出错
                        Bundle errorBundle = msg.getData();
                        int code = errorBundle.getInt("code");
                        String errMsg = errorBundle.getString("errMsg");
                        MosError error = new MosError(code, errMsg);
                        listener.onFail(error);
                        break;
                    default:
                        break;
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The endpoint can be overridden through the elvitro.adapi.url system
                    // property; otherwise the built-in default is used.
                    URL url = new URL(System.getProperty("elvitro.adapi.url", "https://adapi.example/v3"));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    // Connect and read timeouts of 3 and 4 seconds surface as
                    // SocketTimeoutException, reported as code 900.
                    conn.setConnectTimeout(3000);
                    conn.setReadTimeout(4000);

                    //把要传给服务器的参数描述成json字符串
                    JSONObject json = new JSONObject();
                    json.put("channelId", channelId);
                    json.put("versionCode", versionCode);
                    json.put("packageName", packageName);

                    json.put("appId", appId);
                    json.put("secretkey", secretKey);
                    json.put("utdid", MosData.utdid);

                    json.put("IMEI", MosData.imei);
                    json.put("serialNumber", MosData.serialNumber);
                    json.put("androidID", MosData.androidId);

                    json.put("mobilemodel", MosData.mobileModel);
                    json.put("mobilecarrier", MosData.manufacturer);
                    json.put("MobileSysVer", MosData.sysVersion);

                    String body = json.toString();
                    // 日志中隐藏secretkey
                    JSONObject logJson = new JSONObject(body);
                    logJson.put("secretkey", "***");
                    Log.d("AdsLog", "body:" + logJson.toString());

                    // Content-Length counts the bytes of the body in the platform default charset,
                    // the same encoding written below.
                    conn.setRequestProperty("Content-Length", String.valueOf(body.getBytes().length));
                    conn.setRequestProperty("Content-Type", " application/json");
                    conn.setDoOutput(true);//允许输出
                    OutputStream os = conn.getOutputStream();
                    os.write(body.getBytes());
                    int code = conn.getResponseCode();

                    // Any status other than 200, including redirects and other 2xx codes, is
                    // reported through onFail with that status as the code.
                    if (code != HttpURLConnection.HTTP_OK) {
                        Log.d("AdsLog", "返回33 网络失败  code：" + code);
                        Message msg = new Message();
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putInt("code", code);
                        bundle.putString("errMsg", "mos 网络失败");
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    } else {
                        InputStream is = conn.getInputStream();
                        String result = readStream(is);
                        Log.d("AdsLog", "返回 服务器返回的信息 result len：" + result.length() + ", result:" + result);
                        String subresult = "null";
                        // Responses over 110 characters are logged as their first 70 and last 30
                        // characters around a marker; a 200-character result shows characters 0 to
                        // 69 and 170 to 199.
                        if (result.length() <= 110) {
                            Log.d("AdsLog", "返回22 result len：" + result.length() + ", result:" + result);
                        } else {
                            subresult = result.substring(0, 70) + "-*******-" + result.substring(result.length() - 30, result.length());
                            Log.d("AdsLog", "返回11 result len：" + result.length() + ", subresult:" + subresult);
                        }
                        Message msg = new Message();
                        msg.what = 0;
                        Bundle bundle = new Bundle();
                        bundle.putString("data", result);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }

                    conn.disconnect();
                } catch (SocketTimeoutException e) {
                    Message msg = new Message();
                    msg.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putInt("code", 900);
                    bundle.putString("errMsg", "mos 网络失败 网络超时异常请，检查网络！ SocketTimeoutException ");
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                    e.printStackTrace();
                } catch (UnknownHostException e) {
                    Message msg = new Message();
                    msg.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putInt("code", 901);
                    bundle.putString("errMsg", "mos 网络失败 网址解析异常，请检查网络！ UnknownHostException ");
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                    e.printStackTrace();
                } catch (Exception e) {
                    Log.d("AdsLog", "44 Exception 网络失败");
                    Message msg = new Message();
                    msg.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putInt("code", 910);
                    bundle.putString("errMsg", "mos 网络失败 报错 Exception ");
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
