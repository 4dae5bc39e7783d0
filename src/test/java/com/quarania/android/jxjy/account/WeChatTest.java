/*
 * Drives the app's two WeChat entry activities the way the WeChat app would. answer packs an SDK
 * response into a bundle, sends it through the SDK's message channel to the named entry class,
 * then opens the intent that the send started. The auth test hands a static listener a list, then
 * checks which codes reach it and which toast shows. The pay test registers an Events collector on
 * the default EventBus around three pay answers, then checks the posted codes and data in order.
 * Both tests undo their global hook in a finally block, so later tests do not see it.
 */
package com.quarania.android.jxjy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.quarania.android.jxjy.constants.AppThirdKey;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.wxapi.WXEntryActivity;
import com.quarania.android.jxjy.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J10 WeChat login (only the answer side exists), N5 the WeChat entry activities. */
public class WeChatTest extends AccountTestBase {

    /** Collects the pay results posted on EventBus while it is registered. */
    public static class Events {
        /**
         * Filled in posting order, so the pay test can check each answer's event by index.
         */
        final List<EventMessageBean<?>> seen = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMessageBean<?> message) {
            // Only these two codes are kept, so other events the app posts while the collector is
            // registered do not shift the indices the pay test reads.
            if (message.code == 212 || message.code == 290) {
                seen.add(message);
            }
        }
    }

    /** Opens the entry activity with an answer sent the way WeChat sends it (signed by the SDK). */
    private <T extends Activity> T answer(Class<T> entry, BaseResp resp) {
        Context app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The SDK on the receiving side looks for this token key before it parses the answer;
        // without it the entry activity would not hand the response on.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=" + AppThirdKey.WX_APP_ID;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        return open(entry, nextStarted());
    }

    @Test
    public void authAnswerIsShownAndHandedOn() {
        List<String> codes = new ArrayList<>();
        WXEntryActivity.setOnWxAuthListener(codes::add);
        try {
            SendAuth.Resp ok = new SendAuth.Resp();
            ok.errCode = BaseResp.ErrCode.ERR_OK;
            ok.code = "CODE-1";
            assertTrue(answer(WXEntryActivity.class, ok).isFinishing());
            assertEquals("授权成功", ShadowToast.getTextOfLatestToast());

            SendAuth.Resp denied = new SendAuth.Resp();
            denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
            answer(WXEntryActivity.class, denied);
            assertEquals("授权被拒绝", ShadowToast.getTextOfLatestToast());
            // a denied auth hands on no code
            assertEquals(1, codes.size());
            assertEquals("CODE-1", codes.get(0));
        } finally {
            // The listener is static, so it is cleared even when an assertion fails; otherwise
            // later tests would keep adding to this list.
            WXEntryActivity.setOnWxAuthListener(null);
        }
    }

    @Test
    public void payAnswersArePosted() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            int[] errCodes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM};
            for (int errCode : errCodes) {
                PayResp resp = new PayResp();
                resp.errCode = errCode;
                assertTrue(answer(WXPayEntryActivity.class, resp).isFinishing());
            }
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Three answers give three events in sending order. OK posts 212, while cancel and the
        // generic error both post 290 and are told apart only by their data: 2002 for the cancel
        // and none for the error.
        assertEquals(3, events.seen.size());
        assertEquals(212, events.seen.get(0).code);
        assertEquals(290, events.seen.get(1).code);
        assertEquals(2002, events.seen.get(1).data);
        assertEquals(290, events.seen.get(2).code);
        assertNull(events.seen.get(2).data);
    }
}
