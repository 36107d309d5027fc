/*
 * Drives SdkOPPO through login, pay, role report, exit, init, extendFunc and face detection
 * against the recording GameCenterSDK. setUp starts MainActivity on a fresh GameCenterSDK and
 * takes its adapter. It then gives the adapter listeners that append every result to events as
 * text, so tests can assert the exact order of results. GameCenterSDK answers synchronously, so
 * each answer is primed with setSuccess or setFailure before the call that uses it. Each test then
 * checks the recorded channel calls and the adapter's properties.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.view.MotionEvent;

import com.nearme.game.sdk.GameCenterSDK;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.ntunisdk.base.utils.Crypto;

import net.galderex.wot.blitz.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The adapter's jobs, through the SdkOPPO that the start creates, with the game-center stand-in
 * answering as each test sets it.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkOPPOTest {
    /**
     * Listener results in arrival order: "loginDone n", "checkOrderDone n", "exitDone", or an
     * extendFunc reply as raw JSON.
     */
    private final List<String> events = new ArrayList<>();
    private MainActivity activity;
    private SdkOPPO sdk;
    /**
     * Points at the instance that existed after setUp. After GameCenterSDK.reset() it is stale, so
     * such tests read getInstance() again.
     */
    private GameCenterSDK center;

    @Before
    public void setUp() {
        // Reset comes before the activity is built, so the activity's own init lands in an empty
        // call list and no answers from an earlier test remain.
        GameCenterSDK.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is the adapter MainActivity created, which SdkBase's constructor placed in SdkMgr.
        sdk = (SdkOPPO) SdkMgr.getInst();
        center = GameCenterSDK.getInstance();
        sdk.setLoginListener(code -> events.add("loginDone " + code));
        sdk.setOrderListener(order -> events.add("checkOrderDone " + order.getOrderStatus()));
        // Replaces the activity's finish listener, so exits here only add "exitDone".
        sdk.setExitListener(() -> events.add("exitDone"));
        sdk.setExtendFuncListener(events::add);
    }

    /**
     * Keeps the last match, or null if the method was never called. The "[" stops a name from
     * matching a longer name that starts with it.
     */
    private String lastCall(String method) {
        String last = null;
        for (String call : center.getCalls()) {
            if (call.startsWith(method + "[")) {
                last = call;
            }
        }
        return last;
    }

    /**
     * Works only when the newest event is an extendFunc reply; the other events are plain text and
     * will not parse.
     */
    private JSONObject lastReply() throws Exception {
        return new JSONObject(events.get(events.size() - 1));
    }

    /**
     * The verified-info answer varies: the tests expect "16" to give REAL_NAME_VERIFIED 1 and "30"
     * to give 2.
     */
    private void answerLogin(String verifiedAge) {
        center.setSuccess("doLogin", "ok");
        center.setSuccess("doGetTokenAndSsoid", "{\"token\":\"tok\",\"ssoid\":\"uid1\"}");
        center.setSuccess("doGetUserInfo", "{\"channel\":\"adv1\",\"adId\":\"aid1\"}");
        center.setSuccess("doGetVerifiedInfo", verifiedAge);
    }

    @Test
    public void loginSetsTheAccountAndRealNameBeforeLoginDone() throws Exception {
        assertEquals("", sdk.getLoginUid());
        assertEquals("not_login", sdk.getLoginSession());
        answerLogin("16");

        sdk.login();

        // The real-name push must be events[0], ahead of loginDone. Answer "16" gives status 1.
        assertEquals("getRealnameStatus", new JSONObject(events.get(0)).getString("methodId"));
        assertEquals(1, new JSONObject(events.get(0)).getInt("status"));
        assertEquals("loginDone 0", events.get(1));
        assertEquals("uid1", sdk.getLoginUid());
        assertEquals("tok", sdk.getLoginSession());
        // The user-info request reuses the token and ssoid just returned. Its channel and adId go
        // both into properties and into the pay extras, even for a null order.
        assertEquals("doGetUserInfo[ReqUserInfoParam{token=tok, ssoid=uid1}]", lastCall("doGetUserInfo"));
        assertEquals("adv1", sdk.getPropStr("ADV_CHANNEL"));
        assertEquals("aid1", sdk.getPropStr("ADV_AID"));
        assertEquals(1, sdk.getPropInt("REAL_NAME_VERIFIED", -1));
        Map<String, String> payExtras = sdk.getJfPaylMap(null);
        assertEquals("adv1", payExtras.get("adv_channel"));
        assertEquals("aid1", payExtras.get("adid"));

        // With "30", REAL_NAME_VERIFIED becomes 2. The realname entry of getJFSauth is itself a
        // JSON string, hence the nested parse.
        center.setSuccess("doGetVerifiedInfo", "30");
        sdk.login();
        assertEquals(2, sdk.getPropInt("REAL_NAME_VERIFIED", -1));
        assertEquals(0, new JSONObject(new JSONObject(sdk.getJFSauth()).getString("realname")).getInt("realname_type"));
    }

    @Test
    public void refusedLoginEndsWithItsCodeAndDropsTheAccount() {
        // Codes 1004 and 30001004 both end login with 1, and NT_ERROR_CODE reads "1" after the
        // second. Code 1010 ends it with 10 and NT_ERROR_CODE "6".
        center.setFailure("doLogin", "cancel", 1004);
        sdk.login();
        center.setFailure("doLogin", "cancel", 30001004);
        sdk.login();
        assertEquals("1", SdkMgr.getInst().getPropStr("NT_ERROR_CODE"));
        center.setFailure("doLogin", "banned", 1010);
        sdk.login();
        assertEquals("6", SdkMgr.getInst().getPropStr("NT_ERROR_CODE"));

        // A token reply without ssoid ends login with 10 and removes UIN and SESSION, which are
        // pre-filled here so the removal shows.
        answerLogin("30");
        center.setSuccess("doGetTokenAndSsoid", "{\"token\":\"tok\"}");
        sdk.setPropStr("UIN", "stale");
        sdk.setPropStr("SESSION", "stale");
        sdk.login();
        assertNull(sdk.getPropStr("UIN"));
        assertNull(sdk.getPropStr("SESSION"));

        // A failed token request also ends with 10, but it leaves NT_ERROR_CODE empty and is only
        // logged under the base tag.
        center.setFailure("doGetTokenAndSsoid", "expired", 5);
        sdk.login();
        assertEquals("", SdkMgr.getInst().getPropStr("NT_ERROR_CODE"));
        assertTrue(ShadowLog.getLogsForTag("UniSDK base").stream().anyMatch(log -> log.msg.contains("doGetTokenAndSsoid.onFailure")));
        assertEquals(List.of("loginDone 1", "loginDone 1", "loginDone 10", "loginDone 10", "loginDone 10"), events);
    }

    @Test
    public void failedUserInfoOrRealNameStepStillLogsIn() throws Exception {
        answerLogin("16");
        center.setFailure("doGetUserInfo", "down", 2);
        sdk.login();
        assertEquals("loginDone 0", events.get(1));

        // Login still succeeds when user info fails. If verified info fails as well, the push
        // carries status 0, REAL_NAME_VERIFIED becomes 0 and the token step's account is kept.
        center.setFailure("doGetVerifiedInfo", "down", 2);
        sdk.login();
        assertEquals(0, new JSONObject(events.get(2)).getInt("status"));
        assertEquals("loginDone 0", events.get(3));
        assertEquals(0, sdk.getPropInt("REAL_NAME_VERIFIED", -1));
        assertEquals("uid1", sdk.getLoginUid());
    }

    @Test
    public void payReachesTheChannelAndReportsEachOutcome() {
        sdk.setPropStr("PAY_CB_URL", "https://pay.example/cb");
        sdk.setPropStr("USERINFO_HOSTID", "host1");
        // The amount goes in hundredths: 3 × 6.0 × 100 = 1800. With no doPay answer primed, the
        // failure carries NO_ANSWER and the order gets status 3.
        OrderInfo order = new OrderInfo("o1", "gold", 3, 6f, false);

        sdk.checkOrder(order);
        // productDesc repeats productName, extra is empty, the callback URL is PAY_CB_URL, and
        // attach falls back to USERINFO_HOSTID.
        assertEquals("doPay[PayInfo{orderId=o1, extra=, amount=1800, productName=gold, productDesc=gold, "
                + "callbackUrl=https://pay.example/cb, attach=host1}]", lastCall("doPay"));
        assertEquals(3, order.getOrderStatus());

        // Precedence for attach: the "oppo" value of CHANNEL_EXT_INFO, then OPPO_REALMID, then
        // USERINFO_HOSTID. A paid answer gives status 2.
        sdk.setPropStr("OPPO_REALMID", "realm2");
        center.setSuccess("doPay", "paid");
        sdk.checkOrder(order);
        assertTrue(lastCall("doPay").endsWith("attach=realm2}]"));
        assertEquals(2, order.getOrderStatus());

        sdk.setPropStr("CHANNEL_EXT_INFO", "{\"oppo\":\"s12\"}");
        // Code 1004 gives status 11. 0.53f is stored just under 0.53, so truncating ×100 would
        // give 52; the expected 53 needs rounding.
        center.setFailure("doPay", "cancel", 1004);
        sdk.checkOrder(new OrderInfo("o2", "gold", 1, 0.53f, true));
        assertTrue(lastCall("doPay").contains("amount=53,"));
        assertTrue(lastCall("doPay").endsWith("attach=s12}]"));
        assertEquals(List.of("checkOrderDone 3", "checkOrderDone 2", "checkOrderDone 11"), events);
    }

    @Test
    public void roleReportCarriesTheRoleUnlessItsNameIsEmpty() {
        // Each USERINFO property fills one report field, and USERINFO_EXT is parsed from JSON, so
        // {"power":100} prints as {power=100}.
        sdk.setPropStr("USERINFO_UID", "role1");
        sdk.setPropStr("USERINFO_NAME", "Tanker");
        sdk.setPropInt("USERINFO_GRADE", 12);
        sdk.setPropStr("USERINFO_HOSTID", "host1");
        sdk.setPropStr("USERINFO_HOSTNAME", "East");
        sdk.setPropStr("USERINFO_CHAPTER", "c3");
        sdk.setPropStr("USERINFO_EXT", "{\"power\":100}");

        sdk.upLoadUserInfo();
        assertEquals("doReportUserGameInfoData[ReportUserGameInfoParam{roleId=role1, roleName=Tanker, roleLevel=12, "
                + "realmId=host1, realmName=East, chapter=c3, ext={power=100}}]", lastCall("doReportUserGameInfoData"));

        // An empty role name means no report at all, so the call count must not change.
        sdk.setPropStr("USERINFO_NAME", "");
        int calls = center.getCalls().size();
        sdk.upLoadUserInfo();
        assertEquals(calls, center.getCalls().size());
    }

    @Test
    public void exitComesAtOnceBeforeTheChannelInitAndThroughItsDialogAfter() {
        // sInit is static, so it is cleared to make this init start as though the channel had
        // never been initialised.
        GameCenterSDK.reset();
        SdkOPPO.sInit = false;
        // With OPPO_NO_INIT 1, init answers 0 without touching the channel, and openExitView goes
        // straight to exitDone.
        sdk.setPropInt("OPPO_NO_INIT", 1);
        sdk.init(code -> events.add("finishInit " + code));
        sdk.openExitView();
        assertEquals(List.of("finishInit 0", "exitDone"), events);
        assertEquals(Collections.emptyList(), GameCenterSDK.getInstance().getCalls());

        // Once the channel is initialised, exit goes through onExit. events[2] is the second
        // finishInit and events[3] is the exit.
        sdk.setPropInt("OPPO_NO_INIT", 0);
        sdk.init(code -> events.add("finishInit " + code));
        sdk.openExitView();
        assertEquals(List.of("init[null]", "onExit[]"), GameCenterSDK.getInstance().getCalls());
        assertEquals("exitDone", events.get(3));
    }

    @Test
    public void initStartsTheChildrenMonitorOnlyInTheMainProcess() {
        // With OPPO_CHILDRENMONITOR "1", init starts the monitor, and the activity forwards each
        // touch's action to touchMonitor. ACTION_DOWN is 0.
        sdk.setPropStr("OPPO_CHILDRENMONITOR", "1");
        sdk.init(code -> events.add("finishInit " + code));
        assertTrue(center.getCalls().contains("startChildrenMonitor[]"));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("touchMonitor[0]", lastCall("touchMonitor"));

        // With this pid listed under a ":push" name, init answers 1 and makes no channel call.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
        other.processName = "net.galderex.wot.blitz:push";
        other.pid = Process.myPid();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(other));
        GameCenterSDK.reset();
        sdk.init(code -> events.add("finishInit " + code));
        assertEquals(List.of("finishInit 0", "finishInit 1"), events);
        assertEquals(Collections.emptyList(), GameCenterSDK.getInstance().getCalls());
    }

    @Test
    public void extendFuncRepliesWithTheChannelsAnswer() throws Exception {
        // The channel's success text comes back as resultMsg with respCode 0.
        center.setSuccess("doGetVerifiedInfo", "16");
        sdk.extendFunc("{\"methodId\":\"doGetVerifiedInfo\",\"channel\":\"oppo\"}");
        assertEquals("16", lastReply().getString("resultMsg"));
        assertEquals(0, lastReply().getInt("respCode"));

        // showRealnameDialog gives result 1 for "16" and 0 for "verified". On failure it gives
        // result 0 with respCode 10000.
        sdk.extendFunc("{\"methodId\":\"showRealnameDialog\",\"channel\":\"oppo\"}");
        assertEquals(1, lastReply().getInt("result"));
        center.setSuccess("doGetVerifiedInfo", "verified");
        sdk.extendFunc("{\"methodId\":\"showRealnameDialog\",\"channel\":\"oppo\"}");
        assertEquals(0, lastReply().getInt("result"));
        assertEquals(0, lastReply().getInt("respCode"));

        center.setFailure("doGetVerifiedInfo", "down", 2);
        sdk.extendFunc("{\"methodId\":\"showRealnameDialog\",\"channel\":\"oppo\"}");
        assertEquals(0, lastReply().getInt("result"));
        assertEquals(10000, lastReply().getInt("respCode"));

        center.setSuccess("doGetForumUrl", "https://forum.example");
        sdk.extendFunc("{\"methodId\":\"doGetForumUrl\",\"channel\":\"oppo\"}");
        assertEquals("https://forum.example", lastReply().getString("resultMsg"));

        // The request is built from SESSION and UIN. With no answer primed, the reply names
        // onFailure and carries NO_ANSWER.
        sdk.setPropStr("SESSION", "tok");
        sdk.setPropStr("UIN", "uid1");
        sdk.extendFunc("{\"methodId\":\"doGetUserInfo\",\"channel\":\"oppo\"}");
        assertEquals("doGetUserInfo[ReqUserInfoParam{token=tok, ssoid=uid1}]", lastCall("doGetUserInfo"));
        assertEquals("onFailure", lastReply().getString("callback"));
        assertEquals(GameCenterSDK.NO_ANSWER, lastReply().getInt("resultCode"));

        center.setSuccess("checkFaceScanSupport", "supported");
        sdk.extendFunc("{\"methodId\":\"checkChannelFaceDetectSupport\",\"channel\":\"oppo\"}");
        assertTrue(lastReply().getBoolean("result"));

        // oppoInit runs channel init on demand, so init must be the first call on the fresh
        // GameCenterSDK, and it leaves sInit set.
        GameCenterSDK.reset();
        SdkOPPO.sInit = false;
        sdk.extendFunc("{\"methodId\":\"oppoInit\",\"channel\":\"oppo\"}");
        assertEquals("oppoInit", lastReply().getString("methodId"));
        assertEquals(0, lastReply().getInt("respCode"));
        assertEquals("init[null]", GameCenterSDK.getInstance().getCalls().get(0));
        assertTrue(SdkOPPO.sInit);

        sdk.extendFunc("{\"methodId\":\"launchGameCenter\",\"channel\":\"oppo\"}");
        assertEquals("launchGameCenter[]", GameCenterSDK.getInstance().getCalls().get(1));
    }

    @Test
    public void extendFuncAnswersOnlyItsOwnChannel() throws Exception {
        // A request for another channel gets neither a reply nor a channel call.
        sdk.extendFunc("{\"methodId\":\"doGetForumUrl\",\"channel\":\"other\"}");
        assertEquals(Collections.emptyList(), events);
        assertNull(lastCall("doGetForumUrl"));

        // "OPPO" is answered, so channel matching ignores case. An unknown method gets one reply
        // with respCode 1.
        sdk.extendFunc("{\"methodId\":\"noSuchMethod\",\"channel\":\"OPPO\"}");
        assertEquals(1, lastReply().getInt("respCode"));
        assertEquals(1, events.size());
    }

    @Test
    public void channelFaceDetectFetchesASignedTicketAndScans() throws Exception {
        // The steps run in order: support check, a signed POST to query_channel_ticket under
        // UNISDK_JF_GAS3_URL, doFaceScan with the returned ticket, then the reply.
        String request = "{\"methodId\":\"channelFaceDetect\",\"channel\":\"oppo\",\"bizRule\":\"pay\"}";
        center.setSuccess("checkFaceScanSupport", "supported");
        center.setSuccess("doFaceScan", "{\"sessionTicket\":\"st1\"}");
        try (TicketServer server = new TicketServer()) {
            sdk.setPropStr("UNISDK_JF_GAS3_URL", server.getUrl());
            sdk.setPropStr("JF_LOG_KEY", "key1");

            sdk.extendFunc(request);
            assertEquals("POST /query_channel_ticket", server.getRequestLine());
            assertEquals("pay", new JSONObject(server.getBody()).getJSONObject("extra").getString("bizRule"));
            // The signature is HMAC-SHA256 keyed by JF_LOG_KEY over method, path and body joined
            // with no separator.
            assertEquals(Crypto.hmacSHA256Signature("key1", "POST/query_channel_ticket" + server.getBody()),
                    server.getHeader("X-Client-Sign"));
            assertEquals("doFaceScan[" + server.getTicket() + "]", lastCall("doFaceScan"));
            assertTrue(lastReply().getBoolean("result"));
            // doFaceScan's sessionTicket reaches only the next pay extras; the call after that no
            // longer has it.
            assertEquals("st1", sdk.getJfPaylMap(null).get("sessionTicket"));
            assertFalse(sdk.getJfPaylMap(null).containsKey("sessionTicket"));

            // A refused ticket request reports the failing step with the server's status and
            // message.
            server.refuse(403, "forbidden");
            sdk.extendFunc(request);
            assertEquals("queryChannelTicket", lastReply().getString("failedStep"));
            assertEquals(403, lastReply().getInt("errorCode"));
            assertEquals("forbidden", lastReply().getString("errorMsg"));

            // With FEATURE_HAS_INTERFACE_PROTECTION on, the same signature moves to X-Secure-Sign
            // and X-Client-Sign is not sent.
            SdkMgr.getInst().setFeature("FEATURE_HAS_INTERFACE_PROTECTION", true);
            sdk.extendFunc(request);
            assertNull(server.getHeader("X-Client-Sign"));
            assertEquals(Crypto.hmacSHA256Signature("key1", "POST/query_channel_ticket" + server.getBody()),
                    server.getHeader("X-Secure-Sign"));
        }
    }
}
