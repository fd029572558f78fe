/*
 * Robolectric check of the feedback dialog opened by AppHelper.openFeedback. Sending an empty form
 * must toast a prompt. Sending a non-empty one must show the success state and deliver a report to
 * the address stored as "api_url". A loopback HTTP server puts each URL-decoded request body into
 * a queue, which the test then drains.
 */
package android.app.ui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.app.video.AppHelper;
import com.app.video.PrefsHelper;
import com.app.video.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FeedbackServiceTest {

    @Test
    public void emptyTextIsRefusedAndATextGoesToTheReportPath() throws Exception {
        final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which getAddress later returns when api_url is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            reports.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8"));
            // -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            PrefsHelper.put(RuntimeEnvironment.getApplication(), "api_url", "http://localhost:" + server.getAddress().getPort() + "/");
            AppHelper.openFeedback(Robolectric.setupActivity(Activity.class));
            AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
            form.findViewById(R.id.btn_feedback_send).performClick();
            assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

            ((EditText) form.findViewById(R.id.et_feedback)).setText("导出太慢");
            form.findViewById(R.id.btn_feedback_send).performClick();
            assertEquals("反馈已提交，感谢您的支持！", ((TextView) form.findViewById(R.id.tv_feedback_state)).getText().toString());
            String report;
            // Other reports may arrive first, so polling goes on until the feedback text shows up;
            // any wait of 10 seconds with no request fails the test.
            do {
                report = reports.poll(10, TimeUnit.SECONDS);
                assertNotNull("no feedback report reached the server", report);
            } while (!report.contains("feedback:导出太慢"));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the port bound.
            server.stop(0);
        }
    }
}
