/*
 * Fetches melody records from the remote service, either as a paged, key-filtered list or as one
 * record by numeric id. Requests go out as parameter maps through HttpUtils.sendGetMessage in
 * UTF-8. The list parser reads a "rows" array, and the single parser reads the whole reply as one
 * object. Both fill the same seven MelodyEntity fields.
 */
package com.velterix.net;

import com.velterix.entity.MelodyEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MelodyDal {
	private String getUrlByPage(String pageIndex, String pageSize){
		String url = "";
		return url;
	}
	
	/**
	 * Sends method "melodylist" with the page index and size as decimal strings.
	 */
	public List<MelodyEntity> getListByPage(int pageIndex, int pageSize, String key) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "melodylist");
		params.put("pageindex", pageIndex + "");
		params.put("pagesize", pageSize + "");
		params.put("key", key);
		String result = HttpUtils.sendGetMessage(params, "utf-8");
		return parseJsonMulti(result);
	}

	/**
	 * Converts each "rows" element to a MelodyEntity in order. A missing key ends parsing through
	 * the catch, keeping the earlier entries. A reply without "rows" yields an empty list.
	 */
	private List<MelodyEntity> parseJsonMulti(String strResult) {
		MelodyEntity entity;
		List<MelodyEntity> list = new ArrayList<MelodyEntity>();
		try {
			JSONArray jsonObjs = new JSONObject(strResult).getJSONArray("rows");
			for (int i = 0; i < jsonObjs.length(); i++) {
				entity = new MelodyEntity();
				JSONObject jsonObj = jsonObjs.getJSONObject(i);
				entity.setMemID(jsonObj.getString("MemID"));
				entity.setMelody(jsonObj.getString("Melody"));
				entity.setName(jsonObj.getString("Name"));
				entity.setIntro(jsonObj.getString("Intro"));
				entity.setSample(jsonObj.getString("Sample"));
				entity.setNameDetail(jsonObj.getString("NameDetail"));
				entity.setMelodyNote(jsonObj.getString("MelodyNote"));
				list.add(entity);
			}
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * The int id is sent as text under "rhyid" with method "linkrhyme". The reply reaches the
	 * parser untrimmed, so it must start, after any whitespace, with '{' for a record to come
	 * back.
	 */
	public MelodyEntity getMelodyEntityByPage(int rhyid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "linkrhyme");
		params.put("rhyid", rhyid + "");
		String result = HttpUtils.sendGetMessage(params, "utf-8");
		return parseJsonSingle(result);
	}
	
	/**
	 * Yields null rather than a partly filled entity when the reply is not an object or lacks any
	 * of the seven keys.
	 */
	private MelodyEntity parseJsonSingle(String strResult) {
		MelodyEntity entity = new MelodyEntity();
		try {
			JSONObject jsonObj = new JSONObject(strResult);
			entity.setMemID(jsonObj.getString("MemID"));
			entity.setMelody(jsonObj.getString("Melody"));
			entity.setName(jsonObj.getString("Name"));
			entity.setIntro(jsonObj.getString("Intro"));
			entity.setSample(jsonObj.getString("Sample"));
			entity.setNameDetail(jsonObj.getString("NameDetail"));
			entity.setMelodyNote(jsonObj.getString("MelodyNote"));
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			e.printStackTrace();
			entity = null;
		}
		return entity;
	}
}
