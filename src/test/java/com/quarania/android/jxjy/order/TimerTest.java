/*
 * Robolectric tests that run the main looper forward and check that countdown texts drop by one
 * second for each tick MyTimerUtil sends. The tick helper puts a Ticks subscriber on the default
 * EventBus only while the looper idles, counts the tick events and checks that the count is
 * plausible. The seconds helper parses the "MM分钟SS秒" text back into seconds, so each test compares
 * the change in the text with the counted ticks instead of with wall time. The last two tests call
 * MyTimerUtil and TextCountDownView directly with fixed millisecond values.
 */
package com.quarania.android.jxjy.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.local.LocalExamPagerData;
import com.quarania.android.jxjy.entity.local.SPCacheEntity;
import com.quarania.android.jxjy.ui.learn.ExamActivity;
import com.quarania.android.jxjy.ui.mine.MyOrderListActivity;
import com.quarania.android.jxjy.util.MyTimerUtil;
import com.quarania.android.jxjy.weigit.TextCountDownView;
import com.jalrevio.easyandroid.weigit.dialog_default.MyAppDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** N8: MyTimerUtil's one-second ticks driving the unpaid orders' and the exam's countdowns. */
public class TimerTest extends OrderTestBase {
    /**
     * Each group needs exactly two digits, so an hours text such as "100小时05分钟" does not match and
     * seconds() fails on it.
     */
    private static final Pattern MINUTES_SECONDS = Pattern.compile("(\\d\\d)分钟(\\d\\d)秒");

    @Test
    public void unpaidOrderRowsCountDownTheThirtyMinutesToPay() throws Exception {
        loginZhangsan();
        String orderNo = createUnpaidOrder(ADDED_MAJOR_PRODUCT, null);
        MyOrderListActivity list = open(MyOrderListActivity.class, new Intent());
        RecyclerView orders = list.findViewById(R.id.mOrderListRecyclerView);
        // The test waits for more than one row before it reads row 0, which it expects to be the
        // order just created.
        waitUntil("the orders", () -> orders.getAdapter().getItemCount() > 1);
        assertEquals("订单号：" + orderNo, text(row(orders, 0), R.id.mOrderNoTextView));
        TextView countDown = row(orders, 0).findViewById(R.id.mCountDownView);
        int before = seconds(countDown);
        // A fresh order must show between 29 and 30 minutes, that is 1741 to 1800 seconds
        // inclusive.
        assertTrue("about 30 minutes left: " + countDown.getText(), before > 29 * 60 && before <= 30 * 60);
        // Java evaluates arguments left to right, so tick(5) runs the clock before seconds() reads
        // the view again; for example, 1795 before and 5 ticks expects 1790.
        assertEquals("a second off for each tick", before - tick(5), seconds(countDown));
    }

    @Test
    public void theExamCountsDownTenMinutesThenAsksToSubmit() throws Exception {
        loginZhangsan();
        // what the learning page caches before it opens the exam of chapter 1
        LocalExamPagerData exam = new LocalExamPagerData();
        // The ids are the ones the exam request is expected to use for chapter 1.
        exam.courseId = "R_YJ_001";
        exam.productCode = "P_YJ_001";
        exam.sectionId = "E_YJ1_1";
        SPCacheEntity cache = MyApplication.getInstance().getSpCacheEntity();
        cache.examPagerData = exam;
        // The cache is committed before the page opens, because the Intent is empty and the exam
        // can come only from this cache.
        cache.commit();

        ExamActivity page = open(ExamActivity.class, new Intent());
        waitUntil("the exam", () -> text(page, R.id.mExamTitleTextView).length() > 0);
        TextView countDown = page.findViewById(R.id.mCountDownView);
        assertEquals("10分钟00秒", countDown.getText().toString());
        // The text should be 600 seconds less the ticks counted in 60 s, for example 540 after 60
        // ticks.
        assertEquals(10 * 60 - tick(60), seconds(countDown));
        assertEquals(null, shownDialog(MyAppDialog.class));

        // Together with the earlier 60 s this makes 630 s, which passes the 600 s limit, so the
        // countdown stops at zero and the dialog appears.
        tick(9 * 60 + 30);
        MyAppDialog timeUp = shownDialog(MyAppDialog.class);
        // The title is looked up in the dialog's own window, using the dialog library's id.
        assertEquals("考试结束", text(timeUp.getWindow().getDecorView(), com.jalrevio.easyandroid.R.id.ea_dialog_title));
        assertEquals("00分钟00秒", countDown.getText().toString());
    }

    /** A row whose server time is later than the timer's base counts from the timer's clock alone. */
    @Test
    public void countDownIsTheDeadlineLessTheTimersClock() {
        MyTimerUtil.startTimer(1_000_000L);
        // The base is 1,000,000 ms, so the result is 1,060,000 − 1,000,000 = 60,000 and not
        // 1,060,000 − 1,005,000 = 55,000.
        assertEquals(60_000L, MyTimerUtil.getTimerValueByServerTime(1_005_000L, 1_060_000L));
    }

    /** A deadline days away shows all its hours. */
    @Test
    public void aCountdownOfDaysShowsAllItsHours() {
        TextCountDownView countDown = new TextCountDownView(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        MyTimerUtil.startTimer(now);
        // Starting the timer and the countdown at the same now makes the remaining span exactly
        // 100 h 5 min, which the view prints in hours rather than days.
        countDown.setStopTime(now, now + Duration.ofHours(100).plusMinutes(5).toMillis());
        assertEquals("100小时05分钟", countDown.getText().toString());
    }

    /** Lets the clock run; returns how many ticks (event 130) MyTimerUtil sent meanwhile, about one a second. */
    private static int tick(int seconds) {
        Ticks ticks = new Ticks();
        // The subscriber is registered only for this span, so ticks from earlier idling are not
        // counted.
        EventBus.getDefault().register(ticks);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        } finally {
            // Unregistering in finally keeps a failed idle from leaving the subscriber on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(ticks);
        }
        // This allows a tenth of the ticks to be missing, plus one more either way; for 5 s, 4 to
        // 6 ticks pass, and for 60 s, 53 to 61 pass.
        assertTrue(ticks.count + " ticks in " + seconds + " s", ticks.count >= seconds * 0.9 - 1 && ticks.count <= seconds + 1);
        return ticks.count;
    }

    public static class Ticks {
        int count;

        /**
         * MAIN mode delivers each event on the main looper, which idleFor drives, so counting
         * happens during the idle.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(EventMessageBean<?> event) {
            // The parameter takes message beans of any payload type, so every code reaches this
            // method and only 130 is counted.
            if (event.code == 130) {
                count++;
            }
        }
    }

    private static int seconds(TextView countDown) {
        Matcher m = MINUTES_SECONDS.matcher(countDown.getText());
        assertTrue(countDown.getText().toString(), m.matches());
        // For example, "07分钟30秒" gives 7 × 60 + 30 = 450.
        return Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2));
    }
}
