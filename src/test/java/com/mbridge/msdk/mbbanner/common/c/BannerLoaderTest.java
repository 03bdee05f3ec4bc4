/*
 * Feeds JSON campaign responses, read from temporary files whose paths are passed as the URL, to b
 * through its a call. The test then checks the order of the entries recorded in reports. The three
 * reporter overrides and the end lambda each append a labelled entry, so one list captures both
 * what was reported and when each load ended. The expected results cover an HTML campaign saved
 * under its MD5 name, image campaigns whose image path exists or not, responses with nothing
 * showable, and a missing response file.
 */
package com.mbridge.msdk.mbbanner.common.c;

import static org.junit.Assert.assertEquals;

import com.mbridge.msdk.foundation.same.b.e;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.mbbanner.common.a.c;
import com.mbridge.msdk.mbbanner.common.util.a;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerLoaderTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final List<String> reports = new ArrayList<>();
    /**
     * Each override adds its unit id behind its own label, so the expected lists tell ready,
     * failure and resource failure apart by text alone.
     */
    private final a reporter = new a() {
        @Override
        public void a(com.mbridge.msdk.mbbanner.common.b.b callback, String message, String unitId) {
            reports.add("failed " + unitId);
        }

        @Override
        public void a(com.mbridge.msdk.mbbanner.common.b.b callback, String unitId) {
            reports.add("ready " + unitId);
        }

        @Override
        public void b(com.mbridge.msdk.mbbanner.common.b.b callback, String unitId) {
            reports.add("resource failed " + unitId);
        }
    };

    /**
     * Writes the text to a new file in the rule's temporary folder and returns its path.
     */
    private String file(String text) throws Exception {
        File file = dir.newFile();
        Files.write(file.toPath(), text.getBytes());
        return file.getPath();
    }

    private void load(String url) {
        // A fresh b is built for every load, with c given 10 and a null third argument.
        new b(RuntimeEnvironment.getApplication(), new c(10), null, reporter).a("placement", "unit",
                new com.mbridge.msdk.mbbanner.common.a.b(url), unitId -> reports.add("ended " + unitId));
    }

    @Test
    public void htmlCampaignIsWrittenToFileAndReportedReadyOnce() throws Exception {
        load(file("{\"session_id\":\"s1\",\"ads\":[{\"banner_html\":\"<html>ad</html>\"}]}"));
        assertEquals(List.of("ready unit", "ended unit"), reports);
        // The expected file lies in the folder e.b returns for MBRIDGE_700_HTML and is named by
        // the MD5 of the markup plus .html.
        File html = new File(e.b(com.mbridge.msdk.foundation.same.b.c.MBRIDGE_700_HTML),
                SameMD5.getMD5("<html>ad</html>") + ".html");
        assertEquals("<html>ad</html>", new String(Files.readAllBytes(html.toPath())));
    }

    @Test
    public void imageCampaignIsReadyOnlyOnceItsImageLoads() throws Exception {
        String image = file("png");
        // An existing image is expected to make the unit ready, while a missing one gives a
        // resource failure. The third load shows that a banner_html alongside a missing image
        // still fails the same way.
        load(file("{\"ads\":[{\"image_url\":\"" + image + "\"}]}"));
        load(file("{\"ads\":[{\"image_url\":\"" + image + ".missing\"}]}"));
        load(file("{\"ads\":[{\"banner_html\":\"<html/>\",\"image_url\":\"" + image + ".missing\"}]}"));
        assertEquals(List.of("ready unit", "ended unit", "resource failed unit", "ended unit",
                "resource failed unit", "ended unit"), reports);
    }

    @Test
    public void noShowableCampaignOrLoaderFailureReportsFailure() throws Exception {
        // Counts the Timer- threads first, so the end of the test can check that the count returns
        // to this baseline.
        long timers = timerThreads();
        // Neither campaign is expected to be showable: one has offer_type 99, and the other has
        // only a package_name.
        load(file("{\"ads\":[{\"offer_type\":99,\"banner_html\":\"<html/>\"},{\"package_name\":\"x\"}]}"));
        load(dir.getRoot() + "/missing.json");
        assertEquals(List.of("failed unit", "ended unit", "failed unit", "ended unit"), reports);
        // Polls up to 100 times at 10 ms, about one second, because extra timer threads may end
        // only after the reports arrive.
        for (int i = 0; i < 100 && timerThreads() > timers; i++) {
            Thread.sleep(10);
        }
        assertEquals(timers, timerThreads());
    }

    private static long timerThreads() {
        // java.util.Timer names its threads Timer- followed by a number by default, which is what
        // this filter counts.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }
}
