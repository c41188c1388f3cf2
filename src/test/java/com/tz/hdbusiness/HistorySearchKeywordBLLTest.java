/*
 * Checks the keyword history store on a Robolectric application: keywords are saved, read back
 * newest first with each keyword once, deleted one at a time and then all at once. The store
 * answers through callbacks, and the anonymous subclass below turns each callback into one entry
 * on a blocking queue. Every call to the store must therefore be followed by exactly one await()
 * before the next call, or a later await() picks up an earlier answer.
 */
package com.tz.hdbusiness;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tz.decoration.commondata.internal.beans.HistorySearchKeywordEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HistorySearchKeywordBLLTest {
    /**
     * Holds one entry per callback; save and delete answers arrive as empty lists, so only
     * findAll's entries carry data.
     */
    private final LinkedBlockingQueue<List<HistorySearchKeywordEntity>> done = new LinkedBlockingQueue<List<HistorySearchKeywordEntity>>();
    private final HistorySearchKeywordBLL bll = new HistorySearchKeywordBLL() {
        @Override
        public void OnSuccessful(List<HistorySearchKeywordEntity> list) {
            done.add(list);
        }

        @Override
        public void OnSaveSuccessful() {
            done.add(new ArrayList<HistorySearchKeywordEntity>());
        }

        @Override
        public void OnDelSuccessful() {
            done.add(new ArrayList<HistorySearchKeywordEntity>());
        }
    };

    private List<HistorySearchKeywordEntity> await() throws InterruptedException {
        // Returns null when no callback comes within 10 seconds; keywords() and the index in the
        // test then fail with a NullPointerException instead of hanging.
        return done.poll(10, TimeUnit.SECONDS);
    }

    /**
     * Runs findAll and joins the keywords with a ';' after each, so an empty history gives "" and
     * "sofa" then "lamp" gives "sofa;lamp;".
     */
    private String keywords() throws InterruptedException {
        bll.findAll(context());
        StringBuilder sb = new StringBuilder();
        for (HistorySearchKeywordEntity e : await()) {
            sb.append(e.getKeyword()).append(';');
        }
        return sb.toString();
    }

    private Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void savedKeywordsComeBackNewestFirstOnceEachAndDelete() throws Exception {
        // Saving "sofa" twice checks that a repeated keyword comes back once, at the place of its
        // latest save.
        for (String k : new String[]{"sofa", "it's lamp", "sofa"}) {
            bll.save(context(), k);
            await();
            // Spaces the saves apart in time, so the second "sofa" is clearly newer than "it's
            // lamp".
            Thread.sleep(5);
        }
        assertEquals("sofa;it's lamp;", keywords());
        bll.findAll(context());
        // The first entry of the list is the newest one, "sofa", so deleting its id should leave
        // only "it's lamp;".
        bll.deleteById(context(), await().get(0).getId());
        await();
        assertEquals("it's lamp;", keywords());
        bll.deleteAll(context());
        await();
        assertEquals("", keywords());
    }
}
