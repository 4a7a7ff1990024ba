/*
 * Part of the stand-in SOAP server (see StandInServer): uploads in chunks, merged into images that
 * it serves at /img/<id>.
 */
package com.search.kdy.server;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class FileMethods {
	/** Chunks by file, by ItemNum. */
	private final Map<String, TreeMap<Integer, byte[]>> chunks = new HashMap<String, TreeMap<Integer, byte[]>>();

	/** HttpFileUs: one chunk {ItemNum, FileID, FileName, fileBtStr}. */
	public Object FileUpload5(Call c) {
		c.user();
		chunk(c.p.getString("FileID"), c);
		return StandInServer.ok("上传成功");
	}

	/** HttpFileUs {FileID, FileName, FileTitle, UserID}: GroupID echoes FileID, Count is the image id. */
	public Object MergerFile7(Call c) {
		c.user();
		int id = StandInServer.nextId();
		StandInServer.images.put(String.valueOf(id), merge(c.p.getString("FileID")));
		return StandInServer.ok("上传成功").fluentPut("Count", id).fluentPut("GroupID", c.p.getString("FileID"));
	}

	/** ImageActivity.callWS: one chunk {CaseNum, ItemNum, fileName, UserID, FileID, fileBtStr}. */
	public Object FileUpload(Call c) {
		c.user();
		chunk(c.p.getString("CaseNum"), c);
		return result("上传成功");
	}

	/** ImageActivity.callWS {CaseNum, fileName, Name, Content, UserID, FileID}: the image id is CaseNum. */
	public Object MergerFile(Call c) {
		c.user();
		StandInServer.images.put(c.p.getString("CaseNum"), merge(c.p.getString("CaseNum")));
		return result("合并成功");
	}

	private void chunk(String file, Call c) {
		if (!chunks.containsKey(file)) {
			chunks.put(file, new TreeMap<Integer, byte[]>());
		}
		chunks.get(file).put(c.p.getIntValue("ItemNum"), Base64.getDecoder().decode(c.p.getString("fileBtStr")));
	}

	private byte[] merge(String file) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TreeMap<Integer, byte[]> parts = chunks.remove(file);
		if (parts != null) {
			for (byte[] part : parts.values()) {
				out.write(part, 0, part.length);
			}
		}
		return out.toByteArray();
	}

	/** The old reply form: child elements Result and Message. */
	private static Map<String, Object> result(String message) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("Result", 1);
		r.put("Message", message);
		return r;
	}
}
