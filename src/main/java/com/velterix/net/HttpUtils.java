/*
 * Builds one query URL from the parameter map, sends it with HttpURLConnection, and reads the
 * whole body into memory. Every failure (bad encoding, network error, timeout or non-200 status)
 * collapses to an empty string, so callers cannot tell a failure from an empty body.
 */
package com.velterix.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends the GET requests of the Dal classes to the poem service.
 */
public class HttpUtils {
	/**
	 * The poem service's address. Its default is this machine; the replacement service under
	 * stubs/ answers there.
	 */
	public static String serviceUrl = "http://localhost:8080/ipoem";

	/**
	 * One GET of serviceUrl with params URL-encoded in encode; returns the body read in encode,
	 * or an empty string when the request fails.
	 */
	public static String sendGetMessage(Map<String, String> params, String encode) {
		try {
			// Every pair is followed by '&': {a=1} gives serviceUrl + "?a=1&", and an empty map
			// gives serviceUrl + "?".
			StringBuilder url = new StringBuilder(serviceUrl).append('?');
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Only values are encoded; keys go into the URL as they are.
				url.append(entry.getKey()).append('=')
						.append(URLEncoder.encode(entry.getValue(), encode)).append('&');
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
			// Five seconds to connect and ten per read; running past either throws and ends in the
			// catch below.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			// A non-200 answer is not read at all.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			// Reads until the stream ends, collecting every chunk into one buffer.
			while ((length = is.read(buffer)) > 0) {
				body.write(buffer, 0, length);
			}
			is.close();
			// The bytes are decoded with the same charset that encoded the parameters.
			return body.toString(encode);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
