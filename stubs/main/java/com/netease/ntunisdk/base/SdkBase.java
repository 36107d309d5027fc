/*
 * Replacement for the unified channel SDK's SdkBase, which no registry serves: the property and
 * feature store that the game and the channel adapter share, the login state, and the hand-over
 * of each result to the listener that the game sets.
 */
package com.netease.ntunisdk.base;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class SdkBase {
    private static final String TAG = "UniSDK base";
    protected Context myCtx;
    private final Map<String, String> props = new HashMap<>();
    private final Set<String> features = new HashSet<>();
    private final JSONObject jfSauth = new JSONObject();
    private int loginStat;
    private OnLoginDoneListener loginListener;
    private OnOrderCheckListener orderListener;
    private OnExitListener exitListener;
    private OnExtendFuncListener extendFuncListener;

    public SdkBase(Context context) {
        myCtx = context;
        SdkMgr.inst = this;
    }

    public abstract void init(OnFinishInitListener listener);

    public abstract void login();

    public abstract void logout();

    public abstract void checkOrder(OrderInfo order);

    public abstract void upLoadUserInfo();

    public abstract boolean openExitView();

    public abstract void openManager();

    public abstract void setFloatBtnVisible(boolean visible);

    public abstract String getChannel();

    public abstract String getSDKVersion();

    protected abstract String getUniSDKVersion();

    public abstract String getLoginSession();

    public abstract String getLoginUid();

    public abstract void extendFunc(String jsonStr);

    public abstract void extendFunc(String methodId, Object... objects);

    public abstract Map<String, String> getJfPaylMap(OrderInfo order);

    public void setPropStr(String key, String value) {
        props.put(key, value);
    }

    public String getPropStr(String key) {
        return getPropStr(key, null);
    }

    public String getPropStr(String key, String defaultValue) {
        String value = props.get(key);
        return value == null ? defaultValue : value;
    }

    public void setPropInt(String key, int value) {
        props.put(key, String.valueOf(value));
    }

    public int getPropInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(props.get(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String getUserInfo(String key) {
        return getPropStr(key);
    }

    public void setFeature(String name, boolean on) {
        if (on) {
            features.add(name);
        } else {
            features.remove(name);
        }
    }

    public boolean hasFeature(String name) {
        return features.contains(name);
    }

    public void setLoginStat(int stat) {
        loginStat = stat;
    }

    public boolean hasLogin() {
        return loginStat != 0;
    }

    public void resetCommonProp() {
        props.remove("UIN");
        props.remove("SESSION");
        loginStat = 0;
    }

    public void setLoginListener(OnLoginDoneListener listener) {
        loginListener = listener;
    }

    public void setOrderListener(OnOrderCheckListener listener) {
        orderListener = listener;
    }

    public void setExitListener(OnExitListener listener) {
        exitListener = listener;
    }

    public void setExtendFuncListener(OnExtendFuncListener listener) {
        extendFuncListener = listener;
    }

    public void loginDone(int code) {
        if (loginListener != null) {
            loginListener.loginDone(code);
        }
    }

    public void checkOrderDone(OrderInfo order) {
        if (orderListener != null) {
            orderListener.orderCheckDone(order);
        }
    }

    public void exitDone() {
        if (exitListener != null) {
            exitListener.exitDone();
        }
    }

    public void extendFuncCall(String jsonStr) {
        if (extendFuncListener != null) {
            extendFuncListener.extendFuncCall(jsonStr);
        }
    }

    public void saveClientLog(OrderInfo order, String json) {
        UniSdkUtils.i(TAG, "clientLog " + (order == null ? "" : order.getOrderId() + " ") + json);
    }

    /**
     * Keeps key and value in the JSON that the game sends its login server. SdkOPPO passes false
     * as the flag; this replacement keeps the entry the same way either way.
     */
    public void setJFSauth(String key, String value, boolean flag) {
        try {
            jfSauth.put(key, value);
        } catch (JSONException e) {
            UniSdkUtils.e(TAG, e.getMessage());
        }
    }

    public String getJFSauth() {
        return jfSauth.toString();
    }

    public String getPlatform() {
        return "android";
    }

    public String getAppChannel() {
        return getChannel();
    }
}
