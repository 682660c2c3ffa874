package com.velterix.ipoem;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.velterix.net.HttpUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.File;

import poemservice.PoemServer;

/**
 * Runs the replacement poem service on a free loopback port and points the app at it.
 */
public abstract class OnlineTestBase extends AppTestBase {
	static PoemServer server;

	@BeforeClass
	public static void startService() throws Exception {
		server = new PoemServer(new File("stubs/poemservice/data.json"));
		HttpUtils.serviceUrl = server.url();
	}

	@AfterClass
	public static void stopService() {
		server.stop();
	}

	static String html(WebView view) {
		return shadowOf(view).getLastLoadDataWithBaseURL().data;
	}

	/** Waits for the list to hold count rows, not counting its footer. */
	static void waitForRows(ListView list, int count) {
		waitFor(() -> list.getCount() - list.getFooterViewsCount() == count);
	}
}
