/*
 * Tests the template detail screen against a loopback HTTP server, built on a plain socket, that
 * serves a generated zip at /t.zip. Each test builds an AEBean, opens AEDetailActivity with it as
 * the "data" extra, and pumps the main looper. The demo video is faked through ShadowMediaPlayer,
 * while the download runs for real on Aria's threads. The hits counter records requests that
 * reached the zip, so the second tap can be shown not to download again.
 */
package com.valsavia.xmb_ae.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.video.StoragePath;
import com.valsavia.xmb_ae.R;
import com.valsavia.xmb_ae.bean.AEBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AEDetailActivityTest {

    private ServerSocket server;
    private String base;
    /**
     * Counts only requests for /t.zip, not 404 answers. It is atomic because the server thread
     * writes it while the test thread reads it.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * One entry of 20000 zero bytes, deflated by default, so the length is known only after
     * building; the download test compares the saved file against this array.
     */
    private byte[] zip;

    /**
     * A loopback server for /t.zip that answers Range requests with 206, as Aria needs; other paths get 404.
     * A plain socket: Aria reads "Content-Length" case-sensitively, which com.sun.net.httpserver renames.
     */
    @Before
    public void serve() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("data.json"));
            out.write(new byte[20000]);
        }
        zip = bytes.toByteArray();
        // Bound to loopback only, with a backlog of 50, on a free port chosen by the OS.
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            // Serves one connection at a time until stop closes the socket. accept then throws,
            // the catch swallows it, and the loop sees isClosed and ends. A malformed request also
            // lands in the catch and drops only that connection.
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    answer(socket);
                } catch (Exception ignored) {
                }
            }
        });
        // A daemon thread, so one left blocked in accept can't keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getLocalPort();
        // as on a device: INTERNET granted at install, free space where the zip goes (Aria checks both)
        ShadowStatFs.registerStats(StoragePath.getDir(), 10000, 10000, 10000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void answer(Socket socket) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        // The request line is "METHOD PATH VERSION", so index 1 is the path. Headers are then read
        // up to the blank line, keeping the Range value after the 13-character "range: bytes="
        // prefix, which is matched case-insensitively.
        String path = in.readLine().split(" ")[1], range = null, line;
        while (!(line = in.readLine()).isEmpty()) {
            if (line.toLowerCase().startsWith("range: bytes=")) range = line.substring(13);
        }
        OutputStream out = socket.getOutputStream();
        // Any other path, such as /missing.zip, gets an empty 404 so that download fails.
        if (!path.equals("/t.zip")) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
            return;
        }
        hits.incrementAndGet();
        // Without Range, the whole array is sent, from 0 to zip.length - 1.
        int from = 0, to = zip.length - 1;
        if (range != null) {
            // Limit -1 keeps a trailing empty part, so "100-" splits into "100" and "" and runs to
            // the last byte, and an end past the file is cut to zip.length - 1. For a 500-byte
            // zip, "bytes=100-" gives "Content-Range: bytes 100-499/500" and Content-Length 400.
            String[] r = range.split("-", -1);
            from = Integer.parseInt(r[0]);
            if (!r[1].isEmpty()) to = Math.min(to, Integer.parseInt(r[1]));
        }
        // Content-Length is always to - from + 1, matching the slice written next.
        out.write(((range == null ? "HTTP/1.1 200 OK" : "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes "
                + from + "-" + to + "/" + zip.length) + "\r\nContent-Length: " + (to - from + 1)
                + "\r\nAccept-Ranges: bytes\r\nConnection: close\r\n\r\n").getBytes());
        out.write(zip, from, to - from + 1);
        out.flush();
    }

    @After
    public void stop() throws Exception {
        // Closing makes the blocked accept throw, which ends the server loop.
        server.close();
    }

    /**
     * setup() runs create, start, resume and visible, so the screen is fully shown on return.
     */
    private static ActivityController<AEDetailActivity> open(AEBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AEDetailActivity.class).putExtra("data", bean);
        return Robolectric.buildActivity(AEDetailActivity.class, intent).setup();
    }

    private static AEBean bean(String zip, String demo) {
        AEBean bean = new AEBean();
        bean.setTemplate_name("生日快乐");
        bean.setTemplate_des("三段文字的生日模板");
        bean.setTemplate_zip(zip);
        bean.setTemplate_demo_video(demo);
        return bean;
    }

    /** Lets Aria's threads run and its callbacks reach the main looper until the make-up screen is started. */
    private static Intent waitForStart(AEDetailActivity activity) throws Exception {
        // Up to 500 rounds of 20 ms, about ten seconds; null means no activity was started in that
        // time.
        for (int i = 0; i < 500; i++) {
            // Callbacks posted to the main looper run only when it is idled, so each round idles
            // before checking.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void showsTheTemplateAndPlaysItsDemo() {
        String demo = base + "/demo.mp4";
        // Registers a 5000 ms duration with no preparation delay for exactly this data source, so
        // ShadowMediaPlayer can prepare the demo.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(demo), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ActivityController<AEDetailActivity> controller = open(bean(base + "/t.zip", demo));
        AEDetailActivity activity = controller.get();
        // Lets the player's prepare and start callbacks run before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("生日快乐", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("三段文字的生日模板", ((TextView) activity.findViewById(R.id.tv_desc)).getText().toString());
        // the cover goes when the demo plays (state 3) and the play button shows when the screen pauses it
        assertEquals(View.GONE, activity.findViewById(R.id.iv_cover).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_play).getVisibility());
        controller.pause();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void makeDownloadsOnceThenOpensTheMakeUpScreen() throws Exception {
        // A null demo keeps this test to the download alone.
        AEDetailActivity activity = open(bean(base + "/t.zip", null)).get();

        activity.findViewById(R.id.btn_make).performClick();
        Intent next = waitForStart(activity);
        assertNotNull(next);
        assertEquals(AEMakeUpActivity.class.getName(), next.getComponent().getClassName());
        File zip = new File(next.getStringExtra("zip"));
        // The zip must land under StoragePath.getDir(), complete: its size equals the served
        // array.
        assertEquals(new File(StoragePath.getDir()), zip.getParentFile());
        assertEquals(this.zip.length, zip.length());
        // The count itself is not asserted, only that the second tap leaves it unchanged.
        int served = hits.get();

        // the second tap finds the zip and opens the screen at once, without asking the server
        activity.findViewById(R.id.btn_make).performClick();
        // No waiting here: the start must happen within the click itself.
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AEMakeUpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(served, hits.get());
    }

    @Test
    public void failedDownloadSaysSoAndLeavesNoFile() throws Exception {
        AEDetailActivity activity = open(bean(base + "/missing.zip", null)).get();

        activity.findViewById(R.id.btn_make).performClick();
        // Polls up to 500 times, 20 ms apart, idling the main looper each round, until the failure
        // toast shows.
        for (int i = 0; i < 500 && !"下载失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        // The test expects the download at the URL's hashCode plus ".zip", and checks that no
        // partial file is left there.
        assertFalse(new File(StoragePath.getDir(), (base + "/missing.zip").hashCode() + ".zip").exists());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
