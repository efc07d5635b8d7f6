// Stand-in for the app's server, which can't be had: a small replacement on 127.0.0.1 that answers the app's
// verbs (POST /ApiService/<verb>, see Store) from the state in stubs/seed.json, serves the seed's images
// (/img/<name>, solid PNG shapes) and pages (/page/<name>), and records push audience tags
// (POST /PushService/AddSpecialValue, read back with GET /PushService/SpecialValues?DeviceToken=...).
package com.torbezo.ttec.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import javax.imageio.ImageIO;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public class StubServer {

	/** e.g. http://127.0.0.1:8089/; the app's LocalStatics.Host is base + "ApiService/". */
	public final String base;
	final HttpServer http;
	final Store store;
	final ObjectMapper mapper = new ObjectMapper();
	final Map<String, Map<String, String>> tags = new HashMap<String, Map<String, String>>();

	StubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		// The seed's URLs start with {base}, so they point at this server.
		String seed = new String(Files.readAllBytes(Paths.get("stubs", "seed.json")), "UTF-8");
		store = new Store(mapper.readValue(seed.replace("{base}", base), Store.Seed.class));
		http.createContext("/", this::handle);
		http.start();
	}

	/** Port 0 takes a free port. */
	public static StubServer start(int port) throws IOException {
		return new StubServer(port);
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws Exception {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("TTec server replacement: LocalStatics.Host = " + s.base + "ApiService/");
		Thread.currentThread().join();
	}

	/** The tags AddSpecialValue recorded for a device, e.g. UserType to EMPL; null if none. */
	public synchronized Map<String, String> specialValues(String deviceToken) {
		return tags.get(deviceToken);
	}

	/** One request at a time, so the state needs no other lock. API answers are always 200; a fault carries the HandsomeException header. */
	synchronized void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath(), type = "application/json; charset=utf-8", name = path.substring(path.lastIndexOf('/') + 1);
		Scanner in = new Scanner(x.getRequestBody(), "UTF-8").useDelimiter("\\A");
		String body = in.hasNext() ? in.next() : "";
		byte[] out;
		try {
			if (path.startsWith("/ApiService/")) {
				JsonNode q = mapper.readTree(body.isEmpty() ? "{}" : body).get("request");
				if (q == null)
					throw new IllegalArgumentException("request yok");
				out = mapper.writeValueAsBytes(Collections.singletonMap(name + "Result", store.call(name, q)));
			} else if (path.equals("/PushService/AddSpecialValue")) {
				out = addSpecialValue(body);
			} else if (path.equals("/PushService/SpecialValues")) {
				String q = x.getRequestURI().getQuery();
				out = mapper.writeValueAsBytes(q == null ? tags : specialValues(q.substring(q.indexOf('=') + 1)));
			} else if (path.startsWith("/img/") && store.seed.images.containsKey(name)) {
				out = png(store.seed.images.get(name));
				type = "image/png";
			} else if (path.startsWith("/page/") && store.seed.pages.containsKey(name)) {
				out = store.seed.pages.get(name).getBytes("UTF-8");
				type = "text/html; charset=utf-8";
			} else {
				x.sendResponseHeaders(404, -1);
				x.close();
				return;
			}
		} catch (Exception e) {
			x.getResponseHeaders().add("HandsomeException", e.getClass().getSimpleName());
			out = mapper.writeValueAsBytes(Collections.singletonMap("Error", e.getMessage() != null ? e.getMessage() : e.toString()));
		}
		x.getResponseHeaders().add("Content-Type", type);
		x.sendResponseHeaders(200, out.length);
		x.getResponseBody().write(out);
		x.close();
	}

	/** The app's single-quoted {'SpecialValue':{'DeviceToken':..,'SpecialKeys':[..],'SpecialValues':[..]}}, raw or form-encoded. */
	byte[] addSpecialValue(String body) throws IOException {
		if (!body.trim().startsWith("{"))
			body = URLDecoder.decode(body, "UTF-8");
		JsonNode v = new ObjectMapper().configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true)
				.readTree(body.substring(body.indexOf('{'))).path("SpecialValue");
		String device = v.path("DeviceToken").getTextValue();
		if (device == null)
			throw new IllegalArgumentException("DeviceToken yok");
		if (!tags.containsKey(device))
			tags.put(device, new LinkedHashMap<String, String>());
		for (int i = 0; i < v.path("SpecialKeys").size(); i++)
			tags.get(device).put(v.path("SpecialKeys").get(i).asText(), v.path("SpecialValues").path(i).asText());
		return mapper.writeValueAsBytes(Collections.singletonMap("AddSpecialValueResult", true));
	}

	/** "RRGGBB WxH": one solid rounded shape in that colour on white. */
	static byte[] png(String spec) throws IOException {
		String[] a = spec.split("[ x]");
		int w = Integer.parseInt(a[1]), h = Integer.parseInt(a[2]);
		BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = im.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, w, h);
		g.setColor(new Color(Integer.parseInt(a[0], 16)));
		g.fillRoundRect(w / 10, h / 10, w * 4 / 5, h * 4 / 5, w / 8, h / 8);
		g.dispose();
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		ImageIO.write(im, "png", o);
		return o.toByteArray();
	}
}
