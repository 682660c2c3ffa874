/*
 * Queries the remote service's dictionary entries page by page with a search key and turns the
 * JSON reply into KXEntity objects. The request map goes through HttpUtils.sendGetMessage in
 * UTF-8, and the private parser reads the reply's "rows" array.
 */
package com.velterix.net;

import com.velterix.entity.KXEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KXDal {
	private String getUrlByPage(String pageIndex, String pageSize){
		String url = "";
		return url;
	}
	
	/**
	 * Sends method "kxquery" with the page index, page size and key, the ints converted to decimal
	 * text.
	 */
	public List<KXEntity> getListByPage(int pageIndex, int pageSize, String key) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "kxquery");
		params.put("pageindex", pageIndex + "");
		params.put("pagesize", pageSize + "");
		params.put("key", key);
		String result = HttpUtils.sendGetMessage(params, "utf-8");
		return parseJsonMulti(result);
	}
	
	/**
	 * Builds one KXEntity per row in array order. If a row lacks one of the five keys, the catch
	 * returns the entries parsed before it. A reply that is not an object with "rows" returns an
	 * empty list.
	 */
	private List<KXEntity> parseJsonMulti(String strResult) {
		KXEntity entity;
		List<KXEntity> list = new ArrayList<KXEntity>();
		try {
			JSONArray jsonObjs = new JSONObject(strResult).getJSONArray("rows");
			for (int i = 0; i < jsonObjs.length(); i++) {
				entity = new KXEntity();
				JSONObject jsonObj = jsonObjs.getJSONObject(i);
				entity.setDicID(jsonObj.getString("DicID"));
				entity.setDicHanHead(jsonObj.getString("DicHanHead"));
				entity.setDicContent(jsonObj.getString("DicContent"));
				entity.setDicKXHead(jsonObj.getString("DicKXHead"));
				entity.setDicPath(jsonObj.getString("DicPath"));
				list.add(entity);
			}
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			e.printStackTrace();
		}
		return list;
	}

}
