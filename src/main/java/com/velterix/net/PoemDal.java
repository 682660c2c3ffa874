/*
 * Fetches poem records over HTTP GET and maps the JSON replies into PoemEntity objects. Each
 * public method fills a parameter map whose "method" entry names the server query, passes it to
 * HttpUtils.sendGetMessage with UTF-8, and hands the reply text to a private parser. The list
 * parser expects an object holding a "rows" array, while the single parser reads the poem fields
 * from the top-level object. Parse errors are printed and swallowed: the list keeps the entries
 * built so far, and the single lookup returns null.
 */
package com.velterix.net;

import com.velterix.entity.PoemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 古诗数据层
 */
public class PoemDal {
	//构造url地址
	private String getUrlByPage(String pageIndex,String pageSize){
		String url = "";
		return url;
	}
	
	/**
	 * 根据 页码 获取 相同作者 Poem 数据列表
	 */
	public List<PoemEntity> getListByPageWithAuthorID(String AuthorID, int pageIndex,int pageSize, String key){
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "poemlist");
		params.put("authorid", AuthorID);
		// Paging numbers go out as decimal strings, so pageIndex 2 and pageSize 20 become "2" and
		// "20".
		params.put("pageindex", pageIndex+"");
		params.put("pagesize", pageSize+"");
		params.put("key", key);
		String result = HttpUtils.sendGetMessage(params, "utf-8");
		return parseJsonMulti(result);
	}

	
	/**
	 * 解析多个JSON数据
	 */
	private List<PoemEntity> parseJsonMulti(String strResult) {
		// The list is created before parsing, so callers never get null. A malformed reply yields
		// an empty list, and a failure on the row at index 3 returns the three rows before it.
		List<PoemEntity> pList = new ArrayList<PoemEntity>();
		try {
			JSONObject jsonObj = new JSONObject(strResult);
			JSONArray jsonObjs = jsonObj.getJSONArray("rows");
			for(int i = 0; i < jsonObjs.length() ; i++){
				PoemEntity p = new PoemEntity();
				JSONObject jsonObj2 = jsonObjs.getJSONObject(i);
				
				// getString throws JSONException when a key is absent, so every row must carry all
				// ten fields. One missing field ends the loop at that row.
				p.setPoemID(jsonObj2.getString("PoemID"));
				p.setTitle(jsonObj2.getString("Title"));
				p.setBody(jsonObj2.getString("Body"));
				p.setAppreciation(jsonObj2.getString("Appreciation"));
				p.setAuthorID(jsonObj2.getString("AuthorID"));
				p.setPubAges(jsonObj2.getString("PubAges"));
				p.setAuthorName(jsonObj2.getString("AuthorName"));
				p.setWordNote(jsonObj2.getString("WordNote"));
				p.setTranslation(jsonObj2.getString("Translation"));
				p.setPoemEra(jsonObj2.getString("PoemEra"));
				pList.add(p);
			}
		} catch (JSONException ex) {
			// 异常处理代码
			System.out.println("Jsons parse error !");
			ex.printStackTrace();
		}
		return pList;
	}
	/**
	 * 根据 pid 获取 Poem 数据
	 */
	public PoemEntity getPoemEntityByPage(int pid){
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "linkpoem");
		// The poem id is sent under the key "pid".
		params.put("pid", pid+"");
		String result = HttpUtils.sendGetMessage(params, "utf-8");
		return parseJsonSingle(result);
	}

	/**
	 * 解析一个JSON数据，失败时返回 null
	 */
	private PoemEntity parseJsonSingle(String strResult) {
		PoemEntity p = new PoemEntity();
		try {
			JSONObject jsonObj = new JSONObject(strResult);

			p.setPoemID(jsonObj.getString("PoemID"));
			p.setTitle(jsonObj.getString("Title"));
			p.setBody(jsonObj.getString("Body"));
			p.setAppreciation(jsonObj.getString("Appreciation"));
			p.setAuthorID(jsonObj.getString("AuthorID"));
			p.setPubAges(jsonObj.getString("PubAges"));
			p.setAuthorName(jsonObj.getString("AuthorName"));
			p.setWordNote(jsonObj.getString("WordNote"));
			p.setTranslation(jsonObj.getString("Translation"));
			p.setPoemEra(jsonObj.getString("PoemEra"));
		} catch (JSONException ex) {
			// 异常处理代码
			System.out.println("Jsons parse error !");
			ex.printStackTrace();
			// Discards the partly filled entity so callers see null instead of a poem with only
			// some fields set.
			p = null;
		}
		return p;
	}
}
