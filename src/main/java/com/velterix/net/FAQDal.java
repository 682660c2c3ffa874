/*
 * Loads question-and-answer records from the remote service through two paged queries and one
 * lookup by id. The two paged queries differ only in the method parameter: "faqlist" or
 * "articlelist". Each request is a parameter map sent with HttpUtils.sendGetMessage in UTF-8, and
 * the reply goes to a private parser. List replies are read from a "rows" array, while the single
 * lookup first trims the reply to its outermost braces. Every result is a FAQEntity with the same
 * seven fields.
 */
package com.velterix.net;

import com.velterix.entity.FAQEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FAQDal {
	private String getUrlByPage(String pageIndex, String pageSize){
		String url = "";
		return url;
	}
	/**
	 * Returns one page of FAQ records filtered by key; pageIndex and pageSize are sent as decimal
	 * strings.
	 */
	public List<FAQEntity> getFaqListByPage(int pageIndex, int pageSize, String key) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "faqlist");
		params.put("pageindex", pageIndex + "");
		params.put("pagesize", pageSize + "");
		params.put("key", key);
		String result = HttpUtils.sendGetMessage(params, "utf-8");
		return parseJsonMulti(result);
	}
	
	/**
	 * Same request and parsing as getFaqListByPage except the method is "articlelist". The rows
	 * therefore have to carry the FAQ field names for anything to be read.
	 */
	public List<FAQEntity> getArticleListByPage(int pageIndex, int pageSize, String key) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "articlelist");
		params.put("pageindex", pageIndex + "");
		params.put("pagesize", pageSize + "");
		params.put("key", key);
		String result = HttpUtils.sendGetMessage(params, "utf-8");
		return parseJsonMulti(result);
	}

	/**
	 * Turns each "rows" element into a FAQEntity in array order. A row missing any of the seven
	 * keys throws, and the catch returns only the rows added before it. A reply without a "rows"
	 * array yields an empty list.
	 */
	private List<FAQEntity> parseJsonMulti(String strResult) {
		FAQEntity entity;
		List<FAQEntity> list = new ArrayList<FAQEntity>();
		try {
			JSONArray jsonObjs = new JSONObject(strResult).getJSONArray("rows");
			for (int i = 0; i < jsonObjs.length(); i++) {
				entity = new FAQEntity();
				JSONObject jsonObj = jsonObjs.getJSONObject(i);
				entity.setFID(jsonObj.getString("FID"));
				entity.setQuestion(jsonObj.getString("Question"));
				entity.setAuthor(jsonObj.getString("Author"));
				entity.setAnswer(jsonObj.getString("Answer"));
				entity.setType(jsonObj.getString("Type"));
				entity.setCDate(jsonObj.getString("CDate"));
				entity.setUDate(jsonObj.getString("UDate"));
				list.add(entity);
			}
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Fetches one record by fid. Returns null when the reply holds no braced object or its fields
	 * cannot be read.
	 */
	public FAQEntity getFAQEntity(String fid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "linkfaq");
		params.put("fid", fid);
		String result = HttpUtils.sendGetMessage(params, "utf-8");
		// Keeps only the text from the first '{' to the last '}', dropping anything wrapped around
		// the object. A response without both braces, such as the empty text of a failed request,
		// gives null.
		if (result.indexOf("{") < 0 || result.lastIndexOf("}") < result.indexOf("{")) {
			return null;
		}
		// For a reply like xx{"FID":"7"}yy this leaves {"FID":"7"}. The +1 keeps the closing
		// brace, since substring excludes its end index.
		result = result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1);
		return parseJsonSingle(result);
	}
	
	/**
	 * Reads all seven fields of one object. Any missing key makes the whole result null rather
	 * than a partly filled entity.
	 */
	private FAQEntity parseJsonSingle(String strResult) {
		FAQEntity entity = new FAQEntity();
		try {
			JSONObject jsonObj = new JSONObject(strResult);
			entity.setFID(jsonObj.getString("FID"));
			entity.setQuestion(jsonObj.getString("Question"));
			entity.setAuthor(jsonObj.getString("Author"));
			entity.setAnswer(jsonObj.getString("Answer"));
			entity.setType(jsonObj.getString("Type"));
			entity.setCDate(jsonObj.getString("CDate"));
			entity.setUDate(jsonObj.getString("UDate"));
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			e.printStackTrace();
			entity = null;
		}
		return entity;
	}
}
