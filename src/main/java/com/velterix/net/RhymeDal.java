/*
 * Fetches rhyme-group records and rhyme-type names over HTTP GET and maps the JSON replies to
 * RhymeEntity and RhymeTypeEntity objects. Each of the three public methods fills a parameter map
 * with a "method" query name plus its arguments, calls HttpUtils.sendGetMessage with UTF-8, and
 * passes the reply text to a matching private parser. Both list parsers read a "rows" array, and
 * the single parser reads five rhyme fields from the top-level object. On JSONException the lists
 * keep the entries built so far, while the single lookup returns null.
 */
package com.velterix.net;

import com.velterix.entity.RhymeEntity;
import com.velterix.entity.RhymeTypeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 韵部数据层
 */
public class RhymeDal {
	//构造url地址
	private String getUrlByPage(String pageIndex,String pageSize){
		String url = "";
		return url;
	}

	/**
	 * 根据 页码 获取韵部数据列表
	 */
	public List<RhymeEntity> getListByPage(int pageIndex,int pageSize, String type, String key){
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "rhymequery");
		params.put("type", type);
		// type and key are passed through unchanged, and pageIndex 1 with pageSize 20 are sent as
		// "1" and "20".
		params.put("pageindex", pageIndex+"");
		params.put("pagesize", pageSize+"");
		params.put("key", key);
		String result = HttpUtils.sendGetMessage(params, "utf-8");
		return parseJsonMulti(result);
	}


	/**
	 * 解析多个JSON数据
	 */
	private List<RhymeEntity> parseJsonMulti(String strResult) {
		// The list is allocated first, so a bad reply gives an empty list instead of null, and an
		// error mid-array keeps the earlier rows.
		List<RhymeEntity> pList = new ArrayList<RhymeEntity>();
		try {
			JSONObject jsonObj = new JSONObject(strResult);
			JSONArray jsonObjs = jsonObj.getJSONArray("rows");
			for(int i = 0; i < jsonObjs.length() ; i++){
				RhymeEntity p = new RhymeEntity();
				JSONObject jsonObj2 = jsonObjs.getJSONObject(i);

				// All five keys must be present in each row, because getString throws on a missing
				// key and stops the loop.
				p.setRhyID(jsonObj2.getString("RhyID"));
				p.setRhyHead(jsonObj2.getString("RhyHead"));
				p.setRhyMother(jsonObj2.getString("RhyMother"));
				p.setRhyContent(jsonObj2.getString("RhyContent"));
				p.setRhyNote(jsonObj2.getString("RhyNote"));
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
	 * 根据 pid 获取 韵部 数据
	 */
	public RhymeEntity getRhymeEntityByPage(int pid){
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "linkrhyme");
		// The int argument is sent under "rhyid", unlike the "pid" key PoemDal uses.
		params.put("rhyid", pid+"");
		String result = HttpUtils.sendGetMessage(params, "utf-8");
		return parseJsonSingle(result);
	}

	/**
	 * 解析一个JSON数据，失败时返回 null
	 */
	private RhymeEntity parseJsonSingle(String strResult) {
		RhymeEntity p = new RhymeEntity();
		try {
			JSONObject jsonObj = new JSONObject(strResult);

			p.setRhyID(jsonObj.getString("RhyID"));
			p.setRhyHead(jsonObj.getString("RhyHead"));
			p.setRhyMother(jsonObj.getString("RhyMother"));
			p.setRhyContent(jsonObj.getString("RhyContent"));
			p.setRhyNote(jsonObj.getString("RhyNote"));

		} catch (JSONException ex) {
			// 异常处理代码
			System.out.println("Jsons parse error !");
			ex.printStackTrace();
			// Returns null instead of an entity with only some of its five fields filled.
			p = null;
		}
		return p;
	}

	/**
	 * 获取韵部名称数据列表
	 */
	public List<RhymeTypeEntity> getRhymeTypeListByPage(){
		Map<String, String> params = new HashMap<String, String>();
		// No paging or filter parameters are sent, so the list holds every row the server returns
		// for this query.
		params.put("method", "rhymetypequery");
		String result = HttpUtils.sendGetMessage(params, "utf-8");
		return parseRhymeTypeJsonMulti(result);
	}


	/**
	 * 解析多个JSON数据
	 */
	private List<RhymeTypeEntity> parseRhymeTypeJsonMulti(String strResult) {
		List<RhymeTypeEntity> pList = new ArrayList<RhymeTypeEntity>();
		try {
			JSONObject jsonObj = new JSONObject(strResult);
			JSONArray jsonObjs = jsonObj.getJSONArray("rows");
			for(int i = 0; i < jsonObjs.length() ; i++){
				RhymeTypeEntity p = new RhymeTypeEntity();
				JSONObject jsonObj2 = jsonObjs.getJSONObject(i);

				// Each row needs all four type keys, or parsing stops at that row.
				p.setTypeID(jsonObj2.getString("TypeID"));
				p.setTypeName(jsonObj2.getString("TypeName"));
				p.setTypeDetail(jsonObj2.getString("TypeDetail"));
				p.setTypeImg(jsonObj2.getString("TypeImg"));

				pList.add(p);
			}
		} catch (JSONException ex) {
			// 异常处理代码
			System.out.println("Jsons parse error !");
			ex.printStackTrace();
		}
		return pList;
	}
}
