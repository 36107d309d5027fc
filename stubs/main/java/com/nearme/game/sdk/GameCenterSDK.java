/*
 * Stand-in for the phone maker's game-center SDK, a sign-in and billing service that no registry
 * serves. It records each call with its arguments, and answers each callback at once with what a
 * caller set for that call; with nothing set it answers failure, and doPay answers unpaid.
 */
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameCenterSDK {
    public static final int NO_ANSWER = -1;
    private static GameCenterSDK sInstance;
    private final List<String> calls = new ArrayList<>();
    /**
     * Per method: {resultMsg} for success, {resultMsg, resultCode} for failure.
     */
    private final Map<String, Object[]> answers = new HashMap<>();
    private boolean fromGameCenter;

    public static synchronized GameCenterSDK getInstance() {
        if (sInstance == null) {
            sInstance = new GameCenterSDK();
        }
        return sInstance;
    }

    /**
     * Drops the instance with its calls and answers.
     */
    public static synchronized void reset() {
        sInstance = null;
    }

    public static void init(String appSecret, Context context) {
        getInstance().record("init", appSecret);
    }

    public static boolean isFromGameCenter(Activity activity, Intent intent) {
        return getInstance().fromGameCenter;
    }

    public void setFromGameCenter(boolean fromGameCenter) {
        this.fromGameCenter = fromGameCenter;
    }

    /**
     * Each call as its method name followed by its arguments, for example "doFaceScan[ticket]".
     */
    public List<String> getCalls() {
        return calls;
    }

    public void setSuccess(String method, String resultMsg) {
        answers.put(method, new Object[]{resultMsg});
    }

    public void setFailure(String method, String resultMsg, int resultCode) {
        answers.put(method, new Object[]{resultMsg, resultCode});
    }

    private void record(String method, Object... args) {
        calls.add(method + Arrays.toString(args));
    }

    private void answer(ApiCallback callback, String method, Object... args) {
        record(method, args);
        Object[] answer = answers.getOrDefault(method, new Object[]{"doPay".equals(method) ? "unpaid" : "no answer", NO_ANSWER});
        if (answer.length == 1) {
            callback.onSuccess((String) answer[0]);
        } else {
            callback.onFailure((String) answer[0], (Integer) answer[1]);
        }
    }

    /**
     * Calls back on the calling thread before returning and shows no sign-in screen; the
     * game-center SDK shows its sign-in UI and calls back only after the player acts.
     */
    public void doLogin(Context context, ApiCallback callback) {
        answer(callback, "doLogin");
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        answer(callback, "doGetTokenAndSsoid");
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        answer(callback, "doGetUserInfo", param);
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        answer(callback, "doGetVerifiedInfo");
    }

    public void doPay(Context context, PayInfo payInfo, ApiCallback callback) {
        answer(callback, "doPay", payInfo);
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        answer(callback, "doReportUserGameInfoData", param);
    }

    /**
     * Calls exitGame at once; the game-center SDK first shows its exit dialog and calls exitGame
     * only when the player confirms leaving.
     */
    public void onExit(Activity activity, GameExitCallback callback) {
        record("onExit");
        callback.exitGame();
    }

    public void launchGameCenter(Context context) {
        record("launchGameCenter");
    }

    public void doGetForumUrl(ApiCallback callback) {
        answer(callback, "doGetForumUrl");
    }

    public void checkFaceScanSupport(ApiCallback callback) {
        answer(callback, "checkFaceScanSupport");
    }

    public void doFaceScan(String ticket, ApiCallback callback) {
        answer(callback, "doFaceScan", ticket);
    }

    public void startChildrenMonitor(Activity activity) {
        record("startChildrenMonitor");
    }

    public void touchMonitor(MotionEvent event) {
        record("touchMonitor", event.getAction());
    }
}
