package poemservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the remote poem service, which can't be had here: a small HTTP server on a free
 * loopback port that answers the GET requests of HttpUtils by their "method" parameter, from the
 * data file stubs/poemservice/data.json. Lists come as {"rows":[...]}, filtered by "key" (an
 * empty key matches every row, another the rows whose shown title holds it) and paged by the
 * 0-based "pageindex" and "pagesize"; single lookups come as the object itself. Image addresses
 * in the data are paths of files beside it, which it serves too.
 */
public class PoemServer implements HttpHandler {
	private final File folder;
	private final JSONObject data;
	private final HttpServer server;

	public PoemServer(File dataFile) throws IOException, JSONException {
		folder = dataFile.getParentFile();
		data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/**
	 * The address to give HttpUtils.serviceUrl.
	 */
	public String url() {
		return base() + "ipoem";
	}

	private String base() {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":"
				+ server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = null;
		String type = "application/json; charset=utf-8";
		try {
			if (path.startsWith("/img/")) {
				File image = new File(folder, path.substring("/img/".length()));
				if (image.isFile()) {
					body = Files.readAllBytes(image.toPath());
					type = "image/png";
				}
			} else {
				Object answer = answer(query(exchange.getRequestURI().getRawQuery()));
				if (answer != null) {
					body = answer.toString().getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (JSONException e) {
			body = null;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			OutputStream os = exchange.getResponseBody();
			os.write(body);
			os.close();
		}
		exchange.close();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> params = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	/**
	 * The answer to one request, or null for an unknown method or id.
	 */
	private Object answer(Map<String, String> p) throws JSONException {
		String method = String.valueOf(p.get("method"));
		String key = p.get("key");
		switch (method) {
		case "home":
			return page(rows("home", null, null, "Title", null), p);
		case "linkarticle":
			return find("home", "ArtID", p.get("artid"));
		case "authorlist":
			return page(rows("authors", null, null, "AuthorName", key), p);
		case "authoralllist":
			return dynasties();
		case "poemlist":
			return page(rows("poems", "AuthorID", p.get("authorid"), "Title", key), p);
		case "linkpoem":
			return find("poems", "PoemID", p.get("pid"));
		case "rhymetypequery":
			return new JSONObject().put("rows", rows("rhymetypes", null, null, "TypeName", null));
		case "rhymequery":
			return page(rows("rhymes", "TypeID", p.get("type"), "RhyHead", key), p);
		case "linkrhyme":
			return find("rhymes", "RhyID", p.get("rhyid"));
		case "melodylist":
			return page(rows("melodies", null, null, "Name", key), p);
		case "kxquery":
			return page(rows("kx", null, null, "DicKXHead", key), p);
		case "faqlist":
			return page(rows("faqs", "Type", "1", "Question", key), p);
		case "articlelist":
			return page(rows("faqs", "Type", "2", "Question", key), p);
		case "linkfaq":
			return find("faqs", "FID", p.get("fid"));
		default:
			return null;
		}
	}

	/**
	 * The rows of a table whose field equals value (every row when field is null) and whose shown
	 * title holds key (every row when key is empty), with their image paths made addresses and
	 * authors given their number of poems.
	 */
	private JSONArray rows(String table, String field, String value, String title, String key)
			throws JSONException {
		JSONArray all = data.getJSONArray(table);
		JSONArray found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject row = all.getJSONObject(i);
			if ((field == null || row.getString(field).equals(value))
					&& (key == null || row.getString(title).contains(key))) {
				found.put(shown(table, row));
			}
		}
		return found;
	}

	private JSONObject shown(String table, JSONObject row) throws JSONException {
		JSONObject copy = new JSONObject(row.toString());
		for (String image : new String[] { "ImgSrc", "TypeImg" }) {
			if (copy.optString(image).length() > 0) {
				copy.put(image, base() + copy.getString(image));
			}
		}
		if (table.equals("authors")) {
			copy.put("PoemCount", "" + rows("poems", "AuthorID", copy.getString("AuthorID"), null, null).length());
		}
		return copy;
	}

	private JSONObject page(JSONArray rows, Map<String, String> p) throws JSONException {
		int size = Integer.parseInt(p.get("pagesize"));
		int from = Integer.parseInt(p.get("pageindex")) * size;
		JSONArray page = new JSONArray();
		for (int i = from; i < rows.length() && i < from + size; i++) {
			page.put(rows.get(i));
		}
		return new JSONObject().put("rows", page);
	}

	private JSONObject find(String table, String field, String id) throws JSONException {
		JSONArray found = rows(table, field, id, null, null);
		return found.length() > 0 ? found.getJSONObject(0) : null;
	}

	/**
	 * Each dynasty with its authors, written as a JSON array inside a string.
	 */
	private JSONObject dynasties() throws JSONException {
		JSONArray all = data.getJSONArray("dynasties");
		JSONArray result = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject dynasty = new JSONObject(all.getJSONObject(i).toString());
			dynasty.put("Authors", rows("authors", "DynID", dynasty.getString("DynID"), null, null).toString());
			result.put(dynasty);
		}
		return new JSONObject().put("rows", result);
	}
}
