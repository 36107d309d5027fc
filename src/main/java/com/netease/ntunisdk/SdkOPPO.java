/*
 * Adapts the base SDK layer to GameCenterSDK for initialization, login, payment, role reporting,
 * the exit dialog and JSON-driven extension methods. Login is a chain of asynchronous callbacks:
 * doLogin, then getTokenAndSsoid, then doGetUserInfo, then realNameVerified, which calls
 * loginDone(0). Failures in the first two steps go through handleLoginError instead. The static
 * sInit flag is set by init or by the oppoInit extension method, and openExitView reads it to
 * decide whether to show the channel exit dialog. The advertising fields filled during login and
 * the face-scan sessionTicket are read by getJfPaylMap, which clears the ticket after one use.
 */
package com.netease.ntunisdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;
import com.netease.ntunisdk.base.OnFinishInitListener;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkBase;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.ntunisdk.base.UniSdkUtils;
import com.netease.ntunisdk.base.utils.ApiRequestUtil;
import com.netease.ntunisdk.base.utils.Crypto;
import com.netease.ntunisdk.base.utils.HTTPCallback;
import com.netease.ntunisdk.base.utils.HTTPQueue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most public methods answer through base-class callbacks such as loginDone, checkOrderDone,
 * exitDone and extendFuncCall rather than through return values. Each stage also writes a small
 * JSON record holding "step" and "func" through saveClientLog, passing the order when there is one
 * and null otherwise.
 */
public class SdkOPPO extends SdkBase {
    private static final String TAG = "UniSDK oppo";
    private static final String CHANNEL = "oppo";
    private static final String SDK_VERSION = "6040207";
    /**
     * Treated as the cancel code in two places. For login, 30001004 also counts as a cancel. For
     * payment, only this value counts, so every other pay failure code maps to status 3.
     */
    private static final int CHANNEL_PAY_CANCEL = 1004;
    /**
     * Static, so it outlives any one instance. It becomes true only after GameCenterSDK.init has
     * been called, either from init or from the oppoInit extension method. While it is false,
     * openExitView calls exitDone directly and never touches the channel SDK.
     */
    public static boolean sInit;
    /**
     * Filled by a successful face scan in the queue item's callback. getJfPaylMap hands it out
     * once and then resets it to an empty string, so a ticket is attached to at most one payment
     * map.
     */
    private String sessionTicket;
    /**
     * Both advertising fields stay null until the user-info step of login parses a reply. After
     * that, optString makes them empty strings when the keys are absent. getJfPaylMap passes on
     * whatever they hold at that moment.
     */
    private String adv_channel;
    private String adv_aid;

    /**
     * init, openExitView and the oppoInit extension method cast myCtx to Activity, so the context
     * passed here has to be an Activity for those paths to work.
     */
    public SdkOPPO(Context context) {
        super(context);
    }

    /**
     * Reports 1 to the listener and stops when called outside the app's main process, without
     * setting any features. Otherwise it sets the exit-view feature and the real-name dialog flag.
     * It then initializes the channel SDK unless the skip-init property is 1. In both of those
     * cases it reports 0.
     */
    @Override
    public void init(OnFinishInitListener listener) {
        UniSdkUtils.i(TAG, "begin init ... ");
        // On Android, the main process normally carries the package name, so any other process
        // name means this is a secondary process.
        if (!myCtx.getApplicationInfo().packageName.equals(AppUtil.getCurrentProcessName(myCtx))) {
            UniSdkUtils.i(TAG, "请参照接入文档只能在游戏主进程中调用init操作!");
            listener.finishInit(1);
            return;
        }
        // These are set before the skip check, so the exit view and real-name dialog flags are in
        // place even when channel initialization is deferred to the oppoInit extension method.
        setFeature("FEATURE_EXIT_VIEW", true);
        setPropInt("FEATURE_HAS_REALNAME_DIALOG", 1);
        String app_secret = getPropStr("APP_SECRET");
        UniSdkUtils.i(TAG, "OPPO_NO_INIT: " + getPropInt("OPPO_NO_INIT", 0));
        // When the property equals 1, nothing below runs and sInit stays false. finishInit(0)
        // still reports success, so the game must later send the oppoInit methodId for
        // openExitView to use the channel dialog.
        if(getPropInt("OPPO_NO_INIT", 0)!=1) {
            JSONObject extraJson = new JSONObject();
            try {
                extraJson.putOpt("step", "init_start");
                extraJson.putOpt("func", "init");
            } catch (JSONException e) {
                UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
            }
            saveClientLog(null, extraJson.toString());

            GameCenterSDK.init(app_secret, myCtx);
            // The flag is raised immediately after the SDK init call and before the children
            // monitor or the game-center check, so both of those run against an initialized SDK.
            sInit = true;
            // The same "1" value of this property also gates the MotionEvent forwarding in the
            // varargs extendFunc. Starting the monitor without that forwarding would leave it
            // without touch input from this class.
            if ("1".equals(getPropStr("OPPO_CHILDRENMONITOR"))) {
                GameCenterSDK.getInstance().startChildrenMonitor((Activity) myCtx);
            }
            boolean isFromGameCenter = GameCenterSDK.isFromGameCenter((Activity) myCtx, ((Activity) myCtx).getIntent());
            UniSdkUtils.i(TAG, "isFromGameCenter : " + isFromGameCenter);
            // The boolean is stored as 1 or 0, so readers of the property must compare it against
            // an integer.
            setPropInt("isFromGameCenter", isFromGameCenter ? 1 : 0);
            JSONObject initDoneJson = new JSONObject();
            try {
                initDoneJson.putOpt("step", "onInitDone");
                initDoneJson.putOpt("func", "init");
            } catch (JSONException e) {
                UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
            }
            saveClientLog(null, initDoneJson.toString());
        }
        // Reached both after a full channel init and after the skip branch. Only the wrong-process
        // case reports failure.
        listener.finishInit(0);
    }

    /**
     * Starts the asynchronous login chain and returns at once. The start record is saved after
     * doLogin has been issued, and the outcome arrives only through the callbacks below.
     */
    @Override
    public void login() {
        UniSdkUtils.i(TAG, "begin login ... ");
        // Cleared first so that an error code left by an earlier failed login is not reported for
        // this attempt. handleLoginError writes a new code only for the cancel and 1010 cases.
        SdkMgr.getInst().setPropStr("NT_ERROR_CODE", "");
        GameCenterSDK.getInstance().doLogin(myCtx, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                UniSdkUtils.i(TAG, "login onSuccess : resultMsg=" + resultMsg);
                setFloatBtnVisible(true);

                JSONObject extraJson = new JSONObject();
                try {
                    extraJson.putOpt("func", "LoginCallback.onSuccess");
                    extraJson.putOpt("step", "loginDone");
                    extraJson.putOpt("unisdk_code", 0);
                } catch (JSONException e) {
                    UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                }
                saveClientLog(null, extraJson.toString());

                // 获取 token 和 ssoid
                getTokenAndSsoid();
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {// resultCode 1004 表示取消
                JSONObject extraJson = new JSONObject();
                try {
                    extraJson.putOpt("func", "LoginCallback.onFailure");
                    extraJson.putOpt("step", "loginDone");
                    // The same mapping is used in handleLoginError. For example, code 30001004
                    // logs unisdk_code 1, code 1010 logs 6, and code 5 logs 10.
                    if(resultCode==CHANNEL_PAY_CANCEL||resultCode==30001004){
                        extraJson.putOpt("unisdk_code", 1);
                    }else if (resultCode == 1010) {
                        extraJson.putOpt("unisdk_code", 6);
                    } else {
                        extraJson.putOpt("unisdk_code", 10);
                    }
                    extraJson.putOpt("raw_code", resultCode);
                    extraJson.putOpt("raw_msg", resultMsg);
                } catch (JSONException e) {
                    UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                }
                saveClientLog(null, extraJson.toString());

                // The raw resultCode is passed on so that handleLoginError can choose both the
                // error code property and the loginDone status from it.
                handleLoginError(String.format("login onFailure :resultMsg=%s,resultCode=%d", resultMsg, resultCode), resultCode);
            }
        });
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.putOpt("step", "login_start");
            extraJson.putOpt("func", "GameCenterSDK.getInstance().doLogin");
        } catch (JSONException e) {
            UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
        }
        saveClientLog(null, extraJson.toString());
    }

    /**
     * Second link of the login chain. It stores the token and ssoid, then asks for user info.
     * Whether user info succeeds or fails, the chain always moves on to realNameVerified.
     */
    private void getTokenAndSsoid() {
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                UniSdkUtils.i(TAG, "doGetTokenAndSsoid onSuccess :");
                try {
                    // getString throws when "token" or "ssoid" is missing or when resultMsg is not
                    // JSON. The catch below then ends the login with handleLoginError and code 1,
                    // which yields loginDone(10) without setting an error code.
                    JSONObject jsonObject = new JSONObject(resultMsg);
                    String token = jsonObject.getString("token");
                    String ssoid = jsonObject.getString("ssoid");
                    // The token is logged only as "***" or an empty string, so its value never
                    // reaches the log.
                    UniSdkUtils.i(TAG, "token = " + (TextUtils.isEmpty(token) ? "" : "***"));
                    UniSdkUtils.i(TAG, "ssoid = " + ssoid);
                    // getLoginUid and getLoginSession return these two properties once hasLogin is
                    // true. The extension method doGetUserInfo also reads them back as its request
                    // parameters.
                    setPropStr("UIN", ssoid);
                    setPropStr("SESSION", token);
                    // The login state is raised here, before user info and real-name checks
                    // finish. A caller that checks hasLogin in between already sees a logged-in
                    // user, even though loginDone has not fired.
                    setLoginStat(1);

                    JSONObject extraJson = new JSONObject();
                    try {
                        extraJson.putOpt("func", "doGetTokenAndSsoid.onSuccess");
                        extraJson.putOpt("step", "getTokenAndSsoid");
                    } catch (JSONException e) {
                        UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                    }
                    saveClientLog(null, extraJson.toString());

                    // A user-info failure does not fail the login. Both callbacks log their
                    // outcome and continue to realNameVerified.
                    GameCenterSDK.getInstance().doGetUserInfo(new ReqUserInfoParam(token, ssoid), new ApiCallback() {
                        @Override
                        public void onSuccess(String resultMsg) {
                            UniSdkUtils.i(TAG, "doGetUserInfo onSuccess , " + resultMsg);

                            try {
                                JSONObject jsonObject = new JSONObject(resultMsg);
                                adv_channel = jsonObject.optString("channel");
                                adv_aid = jsonObject.optString("adId");
                                setPropStr("ADV_CHANNEL", adv_channel);
                                setPropStr("ADV_AID", adv_aid);

                                JSONObject authJson = new JSONObject();
                                authJson.put("adv_channel", adv_channel);
                                authJson.put("adid", adv_aid);
                                // The channel and ad id are also handed to the base layer as
                                // "extra_data" authentication data in a small JSON object.
                                setJFSauth("extra_data", authJson.toString(), false);
                            } catch (Exception e) {
                                UniSdkUtils.e(TAG, e.getMessage());
                            }

                            JSONObject extraJson = new JSONObject();
                            try {
                                extraJson.putOpt("func", "doGetUserInfo.onSuccess");
                                extraJson.putOpt("step", "getUserInfo");
                            } catch (JSONException e) {
                                UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                            }
                            saveClientLog(null, extraJson.toString());

                            realNameVerified();
                        }

                        @Override
                        public void onFailure(String resultMsg, int resultCode) {
                            UniSdkUtils.i(TAG, "doGetUserInfo onFailure , " + resultMsg + ", resultCode = " + resultCode);

                            JSONObject extraJson = new JSONObject();
                            try {
                                extraJson.putOpt("func", "doGetUserInfo.onFailure");
                                extraJson.putOpt("step", "getUserInfo");
                                extraJson.putOpt("msg", "doGetUserInfo onFailure , " + resultMsg + ", resultCode = " + resultCode);
                            } catch (JSONException e) {
                                UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                            }
                            saveClientLog(null, extraJson.toString());

                            realNameVerified();
                        }
                    });
                } catch (Exception e) {
                    handleLoginError("doGetTokenAndSsoid json exception>>", 1);
                }
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                JSONObject extraJson = new JSONObject();
                try {
                    extraJson.putOpt("func", "doGetTokenAndSsoid.onFailure");
                    extraJson.putOpt("step", "getTokenAndSsoid");
                    extraJson.putOpt("msg", "doGetTokenAndSsoid onFailure , " + resultMsg + ", resultCode = " + resultCode);
                } catch (JSONException e) {
                    UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                }
                saveClientLog(null, extraJson.toString());
                handleLoginError(String.format("doGetTokenAndSsoid onFailure :resultMsg=%s,resultCode=%d", resultMsg, resultCode), resultCode);
            }
        });
    }

    /**
     * Shared exit for failed logins. It resets the common properties through the base class, then
     * maps the code. For example, 1004 or 30001004 sets NT_ERROR_CODE to "1" and calls
     * loginDone(1). Code 1010 sets it to "6" and calls loginDone(10). Any other code leaves the
     * property as login cleared it and calls loginDone(10).
     */
    private void handleLoginError(String message, int resultCode) {
        UniSdkUtils.e(TAG, message);
        resetCommonProp();
        if (resultCode == CHANNEL_PAY_CANCEL||resultCode==30001004) {
            SdkMgr.getInst().setPropStr("NT_ERROR_CODE", "1");
            loginDone(1);
        } else{
            if (resultCode == 1010) {
                SdkMgr.getInst().setPropStr("NT_ERROR_CODE", "6");
            }
            loginDone(10);
        }
    }

    /**
     * Builds a PayInfo from the order and starts the channel payment. The result comes back only
     * through the callback, which sets the order status and calls checkOrderDone.
     */
    @Override
    public void checkOrder(final OrderInfo order) {
        UniSdkUtils.i(TAG, "begin checkOrder ... ");
        String orderId = order.getOrderId();
        UniSdkUtils.i(TAG, "orderId = " + orderId);
        // Amount is in the smallest currency unit: count × price × 100, rounded to the nearest unit
        // so that a float price such as 0.53 gives 53. For example, count 3 at price 6 gives 1800.
        int amount = Math.round(order.getCount() * order.getProductCurrentPrice() * 100);
        UniSdkUtils.i(TAG, "amount = " + amount);
        String productName = order.getProductName();
        UniSdkUtils.i(TAG, "productName = " + productName);
        String callbackUrl = getPropStr("PAY_CB_URL");
        UniSdkUtils.i(TAG, "callbackUrl = " + callbackUrl);
        // Uses the realm-id property when it is set and falls back to the host id from the user
        // info. For web payments, a non-empty value under the channel-named key of the
        // CHANNEL_EXT_INFO JSON overrides both.
        String realmId = getPropStr("OPPO_REALMID", getUserInfo("USERINFO_HOSTID"));
        if(order.isWebPayment()) {
            String chan_ext_str = getPropStr("CHANNEL_EXT_INFO", "");
            UniSdkUtils.i(TAG, "CHANNEL_EXT_INFO is " + chan_ext_str);
            if (!TextUtils.isEmpty(chan_ext_str)) {
                try {
                    // A malformed CHANNEL_EXT_INFO is only logged, so the realm id from the
                    // property or the user info is kept.
                    JSONObject jsonObject = new JSONObject(chan_ext_str);
                    String oppo = jsonObject.optString("oppo");
                    if (!TextUtils.isEmpty(oppo)) {
                        realmId = oppo;
                    }
                } catch (JSONException e) {
                    UniSdkUtils.d(TAG, e.getMessage());
                }
            }
        }
        UniSdkUtils.i(TAG, "checkOrder realmId: " + realmId);
        PayInfo payInfo = new PayInfo(orderId, "", amount);
        payInfo.setProductName(productName);
        payInfo.setProductDesc(productName);
        payInfo.setCallbackUrl(callbackUrl);
        // The attach field is set only when a realm id exists, so an empty realm id leaves
        // PayInfo's attach untouched.
        if (!TextUtils.isEmpty(realmId)) {
            payInfo.setAttach(realmId);
        }
        // Success sets status 2. Failure sets 11 for code 1004 and 3 for any other code. Both
        // paths record the outcome and then call checkOrderDone with the same order object.
        GameCenterSDK.getInstance().doPay(myCtx, payInfo, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                UniSdkUtils.i(TAG, "doPay onSuccess ,resultMsg=" + resultMsg);
                order.setOrderStatus(2);
                JSONObject extraJson = new JSONObject();
                try {
                    extraJson.putOpt("func", "payCallback.onSuccess");
                    extraJson.putOpt("step", "checkOrderDone");
                    extraJson.putOpt("unisdk_code", "" + order.getOrderStatus());
                } catch (JSONException e) {
                    UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                }
                saveClientLog(order, extraJson.toString());
                checkOrderDone(order);
            }

            @Override
            public void onFailure(String message, int resultCode) {
                UniSdkUtils.e(TAG, String.format("doPay onFailure :resultMsg=%s,resultCode=%d", message, resultCode));
                if (resultCode == CHANNEL_PAY_CANCEL) {
                    order.setOrderStatus(11);
                } else {
                    order.setOrderStatus(3);
                }
                JSONObject extraJson = new JSONObject();
                try {
                    extraJson.putOpt("func", "payCallback.onFailure");
                    extraJson.putOpt("step", "checkOrderDone");
                    extraJson.putOpt("unisdk_code", order.getOrderStatus());
                    extraJson.putOpt("raw_code", resultCode);
                    extraJson.putOpt("raw_msg", message);
                } catch (JSONException e) {
                    UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                }
                saveClientLog(order, extraJson.toString());
                checkOrderDone(order);
            }
        });
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.putOpt("step", "Check_start");
            extraJson.putOpt("func", "GameCenterSDK.getInstance().doPay");
        } catch (JSONException e) {
            UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
        }
        // The start record is written after doPay has been issued, as in login.
        saveClientLog(order, extraJson.toString());
    }

    /**
     * Sends the current role data to the channel. It does nothing but log an error when the uid,
     * name, host id or host name is empty. The role level defaults to 0 and the chapter to
     * "default".
     */
    @Override
    public void upLoadUserInfo() {
        UniSdkUtils.i(TAG, "begin upLoadUserInfo ... ");
        String roleId = getUserInfo("USERINFO_UID");
        String roleName = getUserInfo("USERINFO_NAME");
        int roleLevel = getPropInt("USERINFO_GRADE", 0);
        String realmId = getUserInfo("USERINFO_HOSTID");
        String realmName = getUserInfo("USERINFO_HOSTNAME");
        String chapter = getPropStr("USERINFO_CHAPTER", "default");
        String extJson = getPropStr("USERINFO_EXT");
        UniSdkUtils.i(TAG, "roleId:" + roleId);
        UniSdkUtils.i(TAG, "roleName:" + roleName);
        UniSdkUtils.i(TAG, "realmId:" + realmId);
        UniSdkUtils.i(TAG, "realmName:" + realmName);
        UniSdkUtils.i(TAG, "chapter:" + chapter);
        UniSdkUtils.i(TAG, "extJson:" + extJson);
        if (TextUtils.isEmpty(roleId) || TextUtils.isEmpty(roleName) || TextUtils.isEmpty(realmId) || TextUtils.isEmpty(realmName)) {
            UniSdkUtils.e(TAG, "empty param in uploadUserInfo");
            return;
        }
        // Each key of the USERINFO_EXT JSON is copied into this map, and each value is cast to
        // Number. A non-numeric value throws at its key, so only the keys already visited are
        // kept. For example, {"vip":3,"tag":"x"} keeps "vip" only if it comes first in key order.
        // An empty or invalid USERINFO_EXT leaves the map empty, and the report still goes out.
        Map<String, Number> appExtraInfo = new HashMap<>();
        try {
            JSONObject json = new JSONObject(extJson);
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Number val = (Number) json.get(key);// 只支持Number
                appExtraInfo.put(key, val);
            }
        } catch (Exception e) {
            UniSdkUtils.e(TAG, e.getMessage());
        }
        // The channel reply is only logged, and nothing is reported back to the game either way.
        GameCenterSDK.getInstance().doReportUserGameInfoData(new ReportUserGameInfoParam(roleId, roleName, roleLevel, realmId, realmName, chapter, appExtraInfo), new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                UniSdkUtils.i(TAG, "doReportUserGameInfoData onSuccess");
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                UniSdkUtils.e(TAG, "doReportUserGameInfoData onFailure");
            }
        });
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.putOpt("step", "uploadUserInfo_start");
            extraJson.putOpt("func", "GameCenterSDK.getInstance().doReportUserGameInfoData");
            // A second parameter object with the same values is built only so that its string form
            // can go into the log record.
            extraJson.putOpt("raw_msg", new ReportUserGameInfoParam(roleId, roleName, roleLevel, realmId, realmName, chapter, appExtraInfo).toString());
        } catch (JSONException e) {
            UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
        }
        saveClientLog(null, extraJson.toString());
    }

    /**
     * Always returns true, and saves the start record on both paths. Before channel init, exitDone
     * fires at once. After it, exitDone fires only from the exitGame callback, so a player who
     * dismisses the channel dialog produces no exitDone at all.
     */
    @Override
    public boolean openExitView() {
        UniSdkUtils.i(TAG, "begin openExitView ... ");
        if (!sInit) {
            exitDone();
        } else {
            GameCenterSDK.getInstance().onExit((Activity) myCtx, new GameExitCallback() {
                @Override
                public void exitGame() {
                    UniSdkUtils.i(TAG, "exitGame");
                    JSONObject extraJson = new JSONObject();
                    try {
                        extraJson.putOpt("step", "openExitViewDone");
                        extraJson.putOpt("func", "exitGame");
                    } catch (JSONException e) {
                        UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                    }
                    saveClientLog(null, extraJson.toString());
                    exitDone();
                }
            });
        }
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.putOpt("step", "openExitView_start");
            extraJson.putOpt("func", "GameCenterSDK.getInstance().onExit");
        } catch (JSONException e) {
            UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
        }
        saveClientLog(null, extraJson.toString());
        return true;
    }

    @Override
    public void logout() {
    }

    @Override
    public void openManager() {
    }

    @Override
    public void setFloatBtnVisible(boolean visible) {
    }

    @Override
    public String getChannel() {
        return CHANNEL;
    }

    @Override
    public String getSDKVersion() {
        return SDK_VERSION;
    }

    /**
     * Appends a suffix to the SDK version constant, giving "6040207(1)".
     */
    @Override
    protected String getUniSDKVersion() {
        return SDK_VERSION + "(1)";
    }

    /**
     * Before login this returns the fixed string "not_login" rather than an empty value, whereas
     * getLoginUid returns an empty string.
     */
    @Override
    public String getLoginSession() {
        if (hasLogin()) {
            return getPropStr("SESSION");
        }
        return "not_login";
    }

    @Override
    public String getLoginUid() {
        if (hasLogin()) {
            return getPropStr("UIN");
        }
        return "";
    }

    /**
     * Dispatches on the "methodId" of a JSON request. Replies are usually built by adding fields
     * to the same parsed object and passing it to extendFuncCall. respCode 0 means handled, 10000
     * means the channel call or processing failed, and 1 means an unknown methodId. That last
     * reply is sent only when "channel" was given.
     */
    @Override
    public void extendFunc(final String jsonStr) {
        UniSdkUtils.i(TAG, "ntExtendFunc : " + jsonStr);
        String channel = "";
        try {
            // Final, because the asynchronous callbacks below write their result fields into this
            // object after the method has returned.
            final JSONObject jsonObject = new JSONObject(jsonStr);
            String methodId = jsonObject.optString("methodId");
            channel = jsonObject.optString("channel");
            // A request that names a different channel, compared ignoring case, is dropped
            // silently. A request that names no channel is processed.
            if (!TextUtils.isEmpty(channel)) {
                if (!this.getChannel().equalsIgnoreCase(channel)) {
                    return;
                }
            }
            UniSdkUtils.d(TAG, "extendFunc:" + methodId);
            if ("doGetVerifiedInfo".equals(methodId)) {// 获取实名信息
                UniSdkUtils.i(TAG, "call doGetVerifiedInfo");
                GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
                    @Override
                    public void onSuccess(String resultMsg) {
                        UniSdkUtils.i(TAG, "onSuccess");

                        try {
                            jsonObject.put("callback", "onSuccess");
                            jsonObject.put("resultMsg", resultMsg);
                            jsonObject.put("respCode", 0);
                            jsonObject.put("respMsg", "success");
                            extendFuncCall(jsonObject.toString());
                        } catch (Exception e) {
                            UniSdkUtils.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String resultMsg, int resultCode) {
                        UniSdkUtils.i(TAG, "onFailure");
                        try {
                            jsonObject.put("callback", "onFailure");
                            jsonObject.put("resultMsg", resultMsg);
                            jsonObject.put("resultCode", resultCode);
                            jsonObject.put("respCode", 10000);
                            jsonObject.put("respMsg", "failed");
                            extendFuncCall(jsonObject.toString());
                        } catch (Exception e) {
                            UniSdkUtils.e(TAG, e.getMessage());
                        }
                    }
                });
            } else if ("launchGameCenter".equals(methodId)) {
                GameCenterSDK.getInstance().launchGameCenter(myCtx);
            } else if ("doGetForumUrl".equals(methodId)) {
                GameCenterSDK.getInstance().doGetForumUrl(new ApiCallback() {
                    @Override
                    public void onSuccess(String resultMsg) {
                        UniSdkUtils.i(TAG, "doGetForumUrl onSuccess");
                        try {
                            jsonObject.put("callback", "onSuccess");
                            jsonObject.put("resultMsg", resultMsg);
                            jsonObject.put("respCode", 0);
                            jsonObject.put("respMsg", "success");
                            extendFuncCall(jsonObject.toString());
                        } catch (Exception e) {
                            UniSdkUtils.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String resultMsg, int resultCode) {
                        UniSdkUtils.i(TAG, "doGetForumUrl onFailure");
                        try {
                            jsonObject.put("callback", "onFailure");
                            jsonObject.put("resultMsg", resultMsg);
                            jsonObject.put("resultCode", resultCode);
                            jsonObject.put("respCode", 10000);
                            jsonObject.put("respMsg", "failed");
                            extendFuncCall(jsonObject.toString());
                        } catch (Exception e) {
                            UniSdkUtils.e(TAG, e.getMessage());
                        }
                    }
                });
            } else if ("doGetUserInfo".equals(methodId)) {
                // Uses the SESSION and UIN properties stored during login. Called before a
                // successful login, it sends whatever those properties currently hold.
                String token = getPropStr("SESSION");
                String ssoid = getPropStr("UIN");
                UniSdkUtils.i(TAG, "doGetUserInfo token = " + (TextUtils.isEmpty(token) ? "" : "***"));
                UniSdkUtils.i(TAG, "doGetUserInfo ssoid = " + ssoid);

                GameCenterSDK.getInstance().doGetUserInfo(new ReqUserInfoParam(token, ssoid), new ApiCallback() {
                    @Override
                    public void onSuccess(String resultMsg) {
                        UniSdkUtils.i(TAG, "doGetUserInfo onSuccess , " + resultMsg);

                        try {
                            jsonObject.put("callback", "onSuccess");
                            jsonObject.put("resultMsg", resultMsg);
                            jsonObject.put("respCode", 0);
                            jsonObject.put("respMsg", "success");
                            extendFuncCall(jsonObject.toString());
                        } catch (Exception e) {
                            UniSdkUtils.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String resultMsg, int resultCode) {
                        UniSdkUtils.i(TAG, "doGetUserInfo onFailure , " + resultMsg + ", resultCode = " + resultCode);

                        try {
                            jsonObject.put("callback", "onFailure");
                            jsonObject.put("resultMsg", resultMsg);
                            jsonObject.put("resultCode", resultCode);
                            jsonObject.put("respCode", 10000);
                            jsonObject.put("respMsg", "failed");
                            extendFuncCall(jsonObject.toString());
                        } catch (Exception e) {
                            UniSdkUtils.e(TAG, e.getMessage());
                        }
                    }
                });
            } else if ("showRealnameDialog".equals(methodId)) {
                GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
                    @Override
                    public void onSuccess(String resultMsg) {
                        UniSdkUtils.d(TAG, "doGetVerifiedInfo onSuccess, resultMsg:" + resultMsg);
                        // resultMsg is the user's age as a string. The reply carries result 1 for
                        // under 18, 2 otherwise, and 0 on failure or when resultMsg is not an integer.
                        int retCode = 0;
                        try {
                            int age = Integer.parseInt(resultMsg);
                            UniSdkUtils.d(TAG, "age:" + age);
                            retCode = age < 18 ? 1 : 2;// 1-未成年 2-非未成年
                        } catch (NumberFormatException e) {
                            UniSdkUtils.e(TAG, "doGetVerifiedInfo age is not an integer: " + resultMsg);
                        }
                        try {
                            jsonObject.put("result", retCode);
                            jsonObject.put("respCode", 0);
                            jsonObject.put("respMsg", "success");
                            extendFuncCall(jsonObject.toString());
                        } catch (Exception e) {
                            UniSdkUtils.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String resultMsg, int resultCode) {
                        UniSdkUtils.d(TAG, "doGetVerifiedInfo onFailure, resultMsg:" + resultMsg + ", resultCode:" + resultCode);
                        // Only the failure branch writes REAL_NAME_VERIFIED here. The success
                        // branch above replies with the age bucket but leaves the property as it
                        // was.
                        setPropInt("REAL_NAME_VERIFIED", 0);
                        try {
                            jsonObject.put("result", 0);
                            jsonObject.put("respCode", 10000);
                            jsonObject.put("respMsg", "failed");
                            extendFuncCall(jsonObject.toString());
                        } catch (Exception e) {
                            UniSdkUtils.e(TAG, e.getMessage());
                        }
                    }
                });
            } else if ("oppoInit".equals(methodId)) {
                String app_secret = getPropStr("APP_SECRET");
                JSONObject extraJson = new JSONObject();
                try {
                    extraJson.putOpt("step", "init_start");
                    extraJson.putOpt("func", "extendFunc");
                } catch (JSONException e) {
                    UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                }
                saveClientLog(null, extraJson.toString());

                GameCenterSDK.init(app_secret, myCtx);
                sInit = true;
                boolean isFromGameCenter = GameCenterSDK.isFromGameCenter((Activity) myCtx, ((Activity) myCtx).getIntent());
                UniSdkUtils.i(TAG, "isFromGameCenter : " + isFromGameCenter);
                setPropInt("isFromGameCenter", isFromGameCenter ? 1 : 0);
                JSONObject initDoneJson = new JSONObject();
                try {
                    initDoneJson.putOpt("step", "onInitDone");
                    initDoneJson.putOpt("func", "extendFunc");
                } catch (JSONException e) {
                    UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                }
                saveClientLog(null, initDoneJson.toString());
                // A JSONException from these puts jumps to the outer catch, which replies with
                // respCode 10000 because "channel" was already read.
                jsonObject.put("respCode", 0);
                jsonObject.put("respMsg", "success");
                extendFuncCall(jsonObject.toString());
            } else if ("channelFaceDetect".equals(methodId)) {
                // Missing rule fields become empty strings and are sent as such in the ticket
                // request.
                final String bizRule = jsonObject.optString("bizRule");
                final String bizRuleDesc = jsonObject.optString("bizRuleDesc");
                GameCenterSDK.getInstance().checkFaceScanSupport(new ApiCallback() {
                    // Here respCode 0 means the request was handled, while "result" false and
                    // "failedStep" say where the flow stopped. The game has to inspect "result"
                    // rather than respCode.
                    @Override
                    public void onFailure(String resultMsg, int resultCode) {
                        UniSdkUtils.d(TAG, "checkFaceScanSupport onFailure...");
                        try {
                            jsonObject.put("result", false);
                            jsonObject.put("failedStep", "checkFaceScanSupport");
                            jsonObject.put("errorCode", resultCode);
                            jsonObject.put("errorMsg", resultMsg);
                            jsonObject.put("respCode", 0);
                            jsonObject.put("respMsg", "success");
                        } catch (JSONException e) {
                            UniSdkUtils.e(TAG, e.getMessage());
                        }
                        extendFuncCall(jsonObject.toString());
                    }

                    @Override
                    public void onSuccess(String resultMsg) {
                        UniSdkUtils.d(TAG, "checkFaceScanSupport onSuccess...");
                        // Face detection continues in getOppoQueueItem: a ticket request to the
                        // server, then the channel face scan. The reply to the game is sent from
                        // there.
                        HTTPQueue.getInstance("UniSDK").addItem(getOppoQueueItem(bizRule, bizRuleDesc, jsonObject));
                    }
                });
            } else if ("checkChannelFaceDetectSupport".equals(methodId)) {
                // Only checks support. "result" carries true or false, and respCode is 0 in both
                // cases.
                GameCenterSDK.getInstance().checkFaceScanSupport(new ApiCallback() {
                    @Override
                    public void onFailure(String resultMsg, int resultCode) {
                        UniSdkUtils.d(TAG, "checkFaceScanSupport onFailure...");
                        UniSdkUtils.d(TAG, "resultMsg: " + resultMsg);
                        UniSdkUtils.d(TAG, "resultCode: " + resultCode);
                        try {
                            jsonObject.put("result", false);
                            jsonObject.put("errorCode", resultCode);
                            jsonObject.put("errorMsg", resultMsg);
                            jsonObject.put("respCode", 0);
                            jsonObject.put("respMsg", "success");
                        } catch (JSONException e) {
                            UniSdkUtils.e(TAG, e.getMessage());
                        }
                        extendFuncCall(jsonObject.toString());
                    }

                    @Override
                    public void onSuccess(String resultMsg) {
                        UniSdkUtils.d(TAG, "checkFaceScanSupport onSuccess...");
                        UniSdkUtils.d(TAG, "resultMsg: " + resultMsg);
                        try {
                            jsonObject.put("result", true);
                            jsonObject.put("resultMsg", resultMsg);
                            jsonObject.put("respCode", 0);
                            jsonObject.put("respMsg", "success");
                        } catch (JSONException e) {
                            UniSdkUtils.e(TAG, e.getMessage());
                        }
                        extendFuncCall(jsonObject.toString());
                    }
                });
            } else {
                // An unknown methodId gets a reply only when the request named a channel. Without
                // one, the request is ignored.
                if (!TextUtils.isEmpty(channel)) {
                    jsonObject.put("respCode", 1);
                    jsonObject.put("respMsg", "methodId not exist");
                    extendFuncCall(jsonObject.toString());
                }
            }
        } catch (Exception e) {
            UniSdkUtils.d(TAG, "extendFunc JSONException:" + e.getMessage());
            if (!TextUtils.isEmpty(channel)) {
                try {
                    JSONObject errorJson = new JSONObject(jsonStr);
                    errorJson.put("respCode", 10000);
                    errorJson.put("respMsg", "unknow error:" + e.getMessage());
                    extendFuncCall(errorJson.toString());
                } catch (JSONException je) {
                    UniSdkUtils.e(TAG, je.getMessage());
                }
            }
        }
    }

    /**
     * Last step of the login chain. Both branches end with loginDone(0), so the login succeeds
     * whatever the real-name outcome is. Before that, each branch pushes a "getRealnameStatus"
     * message to the game and sets REAL_NAME_VERIFIED.
     */
    private void realNameVerified() {
        UniSdkUtils.i(TAG, "realNameVerified");
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                UniSdkUtils.d(TAG, "doGetVerifiedInfo onSuccess, resultMsg:" + resultMsg);
                // Traced: "16" gives retCode 1 and auth {"realname_type":1,"age":16}. "30" gives
                // retCode 2 and realname_type 0. A non-integer such as an empty string throws in
                // parseInt, leaving retCode 0 and skipping the "realname" auth call entirely.
                int retCode = 0;
                try {
                    int age = Integer.parseInt(resultMsg);
                    retCode = age < 18 ? 1 : 2;// 1-未成年 2-非未成年
                    UniSdkUtils.d(TAG, "age:" + age);
                    JSONObject authJson = new JSONObject();
                    try {
                        authJson.put("realname_type", retCode == 1 ? 1 : 0);
                        authJson.put("age", age);
                    } catch (Exception e) {
                        UniSdkUtils.e(TAG, e.getMessage());
                    }
                    setJFSauth("realname", authJson.toString(), false);
                } catch (Exception e) {
                    UniSdkUtils.e(TAG, "doGetVerifiedInfo exception:" + e.toString());
                }
                JSONObject extraJson = new JSONObject();
                try {
                    extraJson.putOpt("func", "doGetVerifiedInfo.onSuccess");
                    extraJson.putOpt("step", "realNameVerified");
                } catch (JSONException e) {
                    UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                }
                saveClientLog(null, extraJson.toString());

                // The property and the pushed status both carry retCode, and both are set before
                // loginDone. The game therefore sees the real-name status first.
                setPropInt("REAL_NAME_VERIFIED", retCode);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("methodId", "getRealnameStatus");
                    jsonObject.put("status", retCode);
                    jsonObject.put("respCode", 0);
                    jsonObject.put("respMsg", "success");
                    extendFuncCall(jsonObject.toString());
                } catch (JSONException e) {
                    UniSdkUtils.e(TAG, e.getMessage());
                }
                loginDone(0);
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                UniSdkUtils.d(TAG, "doGetVerifiedInfo onFailure, resultMsg:" + resultMsg + ", resultCode:" + resultCode);
                JSONObject extraJson = new JSONObject();
                try {
                    extraJson.putOpt("func", "doGetVerifiedInfo.onFailure");
                    extraJson.putOpt("step", "realNameVerified");
                    extraJson.putOpt("msg", "doGetVerifiedInfo onFailure, resultMsg:" + resultMsg + ", resultCode:" + resultCode);
                } catch (JSONException e) {
                    UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                }
                saveClientLog(null, extraJson.toString());

                // On failure the auth data carries realname_type 2 and no age. The pushed status
                // is 0, with respCode 0 but respMsg "failed".
                JSONObject authJson = new JSONObject();
                try {
                    authJson.put("realname_type", 2);
                } catch (Exception e) {
                    UniSdkUtils.e(TAG, e.getMessage());
                }
                setJFSauth("realname", authJson.toString(), false);

                setPropInt("REAL_NAME_VERIFIED", 0);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("methodId", "getRealnameStatus");
                    jsonObject.put("status", 0);
                    jsonObject.put("respCode", 0);
                    jsonObject.put("respMsg", "failed");
                    extendFuncCall(jsonObject.toString());
                } catch (JSONException e) {
                    UniSdkUtils.e(TAG, e.getMessage());
                }
                loginDone(0);
            }
        });
    }

    /**
     * Builds the HTTP request that fetches a face-scan ticket for the channelFaceDetect flow. It
     * returns null, and so sends nothing, when UNISDK_JF_GAS3_URL is empty. Otherwise the item's
     * callback runs doFaceScan with the returned ticket and replies to the game through the shared
     * jsonObject.
     */
    private HTTPQueue.QueueItem getOppoQueueItem(String bizRule, String bizRuleDesc, JSONObject jsonObject) {
        String jfGas3Url = SdkMgr.getInst().getPropStr("UNISDK_JF_GAS3_URL");
        String queryChannelTicketURL = "";
        if (!TextUtils.isEmpty(jfGas3Url)) {
            // Avoids a doubled slash. A base ending in "/" gets "query_channel_ticket" appended
            // directly, and any other base gets "/query_channel_ticket".
            queryChannelTicketURL = jfGas3Url + (jfGas3Url.endsWith("/") ? "query_channel_ticket" : "/query_channel_ticket");
        } else {
            UniSdkUtils.e(TAG, "jfGas3Url is null!");
            return null;
        }
        UniSdkUtils.d(TAG, "queryChannelTicketURL: " + queryChannelTicketURL);

        JSONObject requestBodyObj = new JSONObject();
        try {
            requestBodyObj.put("gameid", getPropStr("JF_GAMEID", ""));
            requestBodyObj.put("login_channel", "");
            requestBodyObj.put("pay_channel", CHANNEL);
            requestBodyObj.put("platform", getPlatform());
            requestBodyObj.put("app_channel", getAppChannel());
            requestBodyObj.put("sdk_version", getSDKVersion());
            requestBodyObj.put("pay_version", "1");
            // getLoginUid returns an empty string before login, so a request made then carries an
            // empty sdkuid.
            requestBodyObj.put("sdkuid", getLoginUid());
            JSONObject extraObj = new JSONObject();
            extraObj.put("bizRule", bizRule);
            extraObj.put("bizRuleDesc", bizRuleDesc);
            requestBodyObj.put("extra", extraObj);
            UniSdkUtils.d(TAG, "requestBodyObj: " + requestBodyObj);
        } catch (JSONException e) {
            UniSdkUtils.e(TAG, e.getMessage());
        }

        HTTPQueue.QueueItem queueItem = HTTPQueue.NewQueueItem();
        queueItem.method = "POST";
        queueItem.url = queryChannelTicketURL;
        // The request is synchronous with no retries left, so a failed request is not sent again
        // by this item.
        queueItem.bSync = true;
        queueItem.leftRetry = 0;

        String clientKey = SdkMgr.getInst().getPropStr("JF_LOG_KEY");
        // Headers are added only when JF_LOG_KEY is set. With the interface-protection feature, or
        // on one specific base version, ApiRequestUtil adds its secure headers. Otherwise an
        // HMAC-SHA256 of getSignSrc's string, keyed with the client key, goes into X-Client-Sign.
        if (!TextUtils.isEmpty(clientKey)) {
            Map<String, String> extraHeader = new HashMap<>();
            try {
                if (SdkMgr.getInst() != null && (SdkMgr.getInst().hasFeature("FEATURE_HAS_INTERFACE_PROTECTION") || "1.8.5".equalsIgnoreCase(SdkMgr.getBaseVersion()))) {
                    ApiRequestUtil.addSecureHeader(extraHeader, clientKey, queueItem.method, queryChannelTicketURL, requestBodyObj.toString(), true);
                } else {
                    String signSrc = getSignSrc(queueItem.method, queryChannelTicketURL, requestBodyObj.toString());
                    String clientSign = Crypto.hmacSHA256Signature(clientKey, signSrc);
                    extraHeader.put("X-Client-Sign", clientSign);
                }
            } catch (Exception e) {
                UniSdkUtils.d(TAG, "hmacSHA256Signature exception:" + e.getMessage());
            }
            queueItem.setHeaders(extraHeader);
        } else {
            UniSdkUtils.d(TAG, "JF_CLIENT_KEY empty");
        }
        queueItem.setBody(requestBodyObj.toString());
        queueItem.callback = new HTTPCallback() {
            @Override
            public boolean processResult(String response, String ext) {
                UniSdkUtils.i(TAG, "queryChannelTicket onResponse...");
                UniSdkUtils.i(TAG, "response json: " + response);
                try {
                    JSONObject responseJson = new JSONObject(response);
                    int code = responseJson.optInt("code");
                    String status = responseJson.optString("status");
                    JSONObject data = responseJson.optJSONObject("data");
                    // Both code 200 and a "data" object are required. Otherwise the reply reports
                    // failedStep "queryChannelTicket" with the server code and status as the
                    // error.
                    if (code == 200 && data != null) {
                        GameCenterSDK.getInstance().doFaceScan(data.optString("ticket"), new ApiCallback() {
                            @Override
                            public void onFailure(String resultMsg, int resultCode) {
                                UniSdkUtils.i(TAG, "doFaceScan onFailure...");
                                try {
                                    jsonObject.put("result", false);
                                    jsonObject.put("failedStep", "doFaceScan");
                                    jsonObject.put("errorCode", resultCode);
                                    jsonObject.put("errorMsg", resultMsg);
                                    jsonObject.put("respCode", 0);
                                    jsonObject.put("respMsg", "success");
                                } catch (JSONException e) {
                                    UniSdkUtils.e(TAG, e.getMessage());
                                }
                                extendFuncCall(jsonObject.toString());
                            }

                            @Override
                            public void onSuccess(String resultMsg) {
                                UniSdkUtils.i(TAG, "doFaceScan onSuccess...");
                                try {
                                    JSONObject scanResult = new JSONObject(resultMsg);
                                    // The ticket from a successful scan is kept for getJfPaylMap,
                                    // which attaches it to the next payment map and then clears
                                    // it.
                                    sessionTicket = scanResult.optString("sessionTicket");

                                    jsonObject.put("result", true);
                                    jsonObject.put("resultMsg", resultMsg);
                                    jsonObject.put("respCode", 0);
                                    jsonObject.put("respMsg", "success");
                                } catch (JSONException e) {
                                    UniSdkUtils.e(TAG, e.getMessage());
                                }
                                extendFuncCall(jsonObject.toString());
                            }
                        });
                    } else {
                        jsonObject.put("result", false);
                        jsonObject.put("failedStep", "queryChannelTicket");
                        jsonObject.put("errorCode", code);
                        jsonObject.put("errorMsg", status);
                        jsonObject.put("respCode", 0);
                        jsonObject.put("respMsg", "success");
                        extendFuncCall(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    UniSdkUtils.e(TAG, e.getMessage());
                }
                return false;
            }
        };
        return queueItem;
    }

    private String getSignSrc(String method, String url, String body) {
        String pathQs = "";
        String urlWithoutProtocol = url.replace("://", "");
        if (urlWithoutProtocol.contains("/")) {
            int indexOfSlash = urlWithoutProtocol.indexOf("/");
            pathQs = urlWithoutProtocol.substring(indexOfSlash);
        }
        UniSdkUtils.d(TAG, "pathQs:" + pathQs);
        return method.toUpperCase() + pathQs + body;
    }

    /**
     * Returns the advertising fields gathered during login. The face-scan session ticket is added
     * only when non-empty, and is cleared so that a second call without a new scan omits it.
     */
    @Override
    public Map<String, String> getJfPaylMap(OrderInfo order) {
        Map<String, String> jfPaylMap = new HashMap<>();
        jfPaylMap.put("adv_channel", adv_channel);
        jfPaylMap.put("adid", adv_aid);
        if (!TextUtils.isEmpty(sessionTicket)) {
            jfPaylMap.put("sessionTicket", sessionTicket);
            sessionTicket = "";
        }
        return jfPaylMap;
    }

    /**
     * Only forwards touch events to the children monitor, and only when the monitor property
     * equals "1". The methodId is ignored. The call does anything only when exactly one argument
     * is passed and it is a MotionEvent, so any other input is ignored.
     */
    @Override
    public void extendFunc(String methodId, Object... objects) {
        if ("1".equals(getPropStr("OPPO_CHILDRENMONITOR"))) {
            if (objects.length == 1) {
                if (objects[0] instanceof MotionEvent) {
                    MotionEvent ev = (MotionEvent) objects[0];
                    GameCenterSDK.getInstance().touchMonitor(ev);
                    UniSdkUtils.d(TAG, "touchMonitor done");
                }
            }
        }
    }
}
