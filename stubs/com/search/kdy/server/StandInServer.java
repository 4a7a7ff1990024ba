/*
 * Stand-in for the maker's SOAP server behind Deploy.URL and Deploy.URLFile (not part of the app).
 * A plain HTTP server on a loopback port: SOAP 1.0/1.1 posts at PATH, each answered by the handler
 * registered under the method's name, GET /img/<id> for the images uploaded to it, and GET
 * /reply, /report and /answer for what reaches the maker's server from outside (see outside). It
 * sends no SMS. It keeps every user's data in memory only: accounts in users, rows of a kind in
 * list(user, kind). What only the maker knows is read from data.json beside this file (path
 * relative to the project root) into data. Requests are served one at a time, so handlers need
 * no locks.
 *
 * Adding methods: write a class per area (like AccountMethods) with one public method per SOAP
 * method, named exactly like it, taking a Call and returning its reply, and add it to AREAS.
 * A reply is a JSONObject from ok/fail/rows/Call.page (sent as the JSON text the app parses), any
 * other Map (sent as child elements, the old callWS form), or a String (sent as it is).
 * Throwing Refused answers ResultNum 0 with its message; any other throwable is a SOAP fault.
 */
package com.search.kdy.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StandInServer implements HttpHandler {
	/** The path of Deploy.URL and Deploy.URLFile. */
	static final String PATH = "/WeiXinWs.asmx";
	static final String DATA = "stubs/com/search/kdy/server/data.json";
	private static final Object[] AREAS = { new AccountMethods(), new FileMethods(), new HomeMethods(), new SmsMethods(),
			new TemplateMethods(), new RecordMethods(), new CustomerMethods(), new ScanMethods(), new OtherMethods() };

	private static final Map<String, Object[]> methods = new ConcurrentHashMap<String, Object[]>();
	private static String url;
	private static int lastId = 10000;

	/** What only the maker's server knows, from data.json. */
	public static JSONObject data;
	/** Accounts by login name; each holds the fields GetUserInfo answers, plus pwd. */
	static final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
	/** Uploaded images by id, served at /img/<id>. */
	public static final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private static final Map<String, JSONArray> lists = new HashMap<String, JSONArray>();

	/** Starts once on a free port; returns the SOAP URL for Deploy.URL and Deploy.URLFile. */
	public static String start() throws IOException {
		return start(0);
	}

	public static void main(String[] args) throws IOException {
		System.out.println(start(Integer.parseInt(args[0])));
	}

	private static synchronized String start(int port) throws IOException {
		if (url == null) {
			data = JSON.parseObject(new String(Files.readAllBytes(new File(DATA).toPath()), "UTF-8"));
			for (Object account : data.getJSONArray("users")) {
				users.put(((JSONObject) account).getString("UserId"), (JSONObject) account);
			}
			for (Object area : AREAS) {
				register(area);
			}
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			server.createContext("/", new StandInServer());
			server.start();
			url = "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
		}
		return url;
	}

	/** Adds every public method of area that takes a Call, under its own name. */
	public static void register(Object area) {
		for (Method m : area.getClass().getMethods()) {
			if (m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == Call.class) {
				methods.put(m.getName(), new Object[] { area, m });
			}
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int status = 200;
		byte[] out;
		if (path.startsWith("/img/")) {
			out = images.get(path.substring(5));
			if (out == null) {
				status = 404;
				out = new byte[0];
			}
		} else if (path.matches("/(reply|report|answer)")) {
			out = outside(path.substring(1), exchange.getRequestURI().getRawQuery()).getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		} else {
			String name = "";
			String answer;
			try {
				DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
				f.setNamespaceAware(true);
				Element body = (Element) f.newDocumentBuilder().parse(exchange.getRequestBody())
						.getElementsByTagNameNS("*", "Body").item(0);
				Element request = next(body.getFirstChild());
				name = request.getLocalName();
				JSONObject p = new JSONObject();
				for (Element e = next(request.getFirstChild()); e != null; e = next(e.getNextSibling())) {
					p.put(e.getLocalName(), e.getTextContent());
				}
				answer = "<" + name + "Result>" + text(call(name, new Call(p))) + "</" + name + "Result>";
				answer = "<" + name + "Response xmlns=\"http://tempuri.org/\">" + answer + "</" + name + "Response>";
			} catch (Throwable e) {
				e.printStackTrace();
				status = 500;
				answer = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(name + ": " + e)
						+ "</faultstring></soap:Fault>";
			}
			out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
					+ answer + "</soap:Body></soap:Envelope>").getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		}
		exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	/**
	 * What the SMS network and the maker's staff hand the server, for the account whose login is
	 * user: reply {phone, text} a customer's unseen reply; report {phone, status} the delivery
	 * status (RecordMethods' codes) of the newest message to phone, on each channel it went by;
	 * answer {text} support's unseen answer to the newest support message. Says what it stored.
	 */
	private static String outside(String entry, String query) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
		}
		JSONObject user = users.get(q.get("user"));
		for (String name : entry.equals("reply") ? new String[] { "phone", "text" }
				: entry.equals("report") ? new String[] { "phone", "status" } : new String[] { "text" }) {
			if (q.get(name) == null) {
				return "needs " + name + "\n";
			}
		}
		if (user == null) {
			return "no account " + q.get("user") + "\n";
		}
		if (entry.equals("reply")) {
			list(user, "replies").add(new JSONObject().fluentPut("PhoneNum", q.get("phone")).fluentPut("HFContent", q.get("text"))
					.fluentPut("HFDATE", now()).fluentPut("isSee", "0"));
			return "reply from " + q.get("phone") + " stored, unseen\n";
		}
		if (entry.equals("answer")) {
			JSONArray complaints = list(user, "complaints");
			if (complaints.isEmpty()) {
				return "no support message from " + q.get("user") + "\n";
			}
			complaints.getJSONObject(0).fluentPut("HFContent", q.get("text")).fluentPut("HFDate", now()).fluentPut("HFIMGURL", "")
					.put("IsSee", "0");
			return "answer stored to the support message of " + complaints.getJSONObject(0).getString("FSDate") + "\n";
		}
		if (!q.get("status").matches("[0-5]")) {
			return "status is one of 0 sending, 1 submitted, 2 submit failed, 3 delivered, 4 failed, 5 void\n";
		}
		JSONArray messages = list(user, "messages");
		for (int i = messages.size() - 1; i >= 0; i--) {
			JSONObject m = messages.getJSONObject(i);
			if (q.get("phone").equals(m.getString("PhoneNum"))) {
				for (String[] channel : RecordMethods.CHANNELS) {
					if ("1".equals(m.getString(channel[0]))) {
						m.put(channel[1], q.get("status"));
					}
				}
				return "status " + q.get("status") + " stored for message " + m.getString("ID") + " of " + m.getString("SendDate") + "\n";
			}
		}
		return "no message to " + q.get("phone") + "\n";
	}

	private static Object call(String name, Call c) throws Throwable {
		Object[] handler = methods.get(name);
		if (handler == null) {
			throw new NoSuchMethodException(name);
		}
		try {
			return ((Method) handler[1]).invoke(handler[0], c);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Refused) {
				return fail(e.getCause().getMessage());
			}
			throw e.getCause();
		}
	}

	private static String text(Object reply) {
		if (reply instanceof JSONObject || !(reply instanceof Map)) {
			return escape(reply);
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<?, ?> e : ((Map<?, ?>) reply).entrySet()) {
			sb.append('<').append(e.getKey()).append('>').append(escape(e.getValue())).append("</").append(e.getKey()).append('>');
		}
		return sb.toString();
	}

	private static Element next(Node n) {
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	private static String escape(Object value) {
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** A handler throws this to answer ResultNum 0 with the message. */
	public static class Refused extends RuntimeException {
		public Refused(String message) {
			super(message);
		}
	}

	/** The reply the app parses, every field present: ResultNum 1. */
	public static JSONObject ok(String message) {
		return fail(message).fluentPut("ResultNum", 1);
	}

	/** The reply the app parses, every field present: ResultNum 0. */
	public static JSONObject fail(String message) {
		JSONObject r = new JSONObject(true);
		r.put("ResultNum", 0);
		r.put("Message", message);
		r.put("Count", 0);
		r.put("Dt", "[]");
		r.put("JsonStr", "");
		r.put("ResultNum2", 0);
		r.put("GroupID", "");
		return r;
	}

	/** ok(message) with Dt holding rows as a JSON array in a string. */
	static JSONObject rows(String message, Object rows) {
		return ok(message).fluentPut("Dt", JSON.toJSONString(rows));
	}

	/** The user's rows of one kind (templates, blacklist, ...), created empty. */
	public static JSONArray list(JSONObject user, String kind) {
		String key = user.getString("UserId") + "/" + kind;
		if (!lists.containsKey(key)) {
			lists.put(key, new JSONArray());
		}
		return lists.get(key);
	}

	/**
	 * Takes texts from the account's usableNum and voices from its usableNum2 (what GetUserInfo
	 * answers); a send that either does not cover is refused as a whole. Nothing here adds credit.
	 */
	static void charge(JSONObject user, int texts, int voices) {
		if (user.getIntValue("usableNum") < texts) {
			throw new Refused("短信余额不足，请充值");
		}
		if (user.getIntValue("usableNum2") < voices) {
			throw new Refused("语音余额不足，请充值");
		}
		user.put("usableNum", String.valueOf(user.getIntValue("usableNum") - texts));
		user.put("usableNum2", String.valueOf(user.getIntValue("usableNum2") - voices));
	}

	/** The time now, as the app shows dates. */
	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** A new id, unique across the server. */
	static int nextId() {
		return ++lastId;
	}
}
